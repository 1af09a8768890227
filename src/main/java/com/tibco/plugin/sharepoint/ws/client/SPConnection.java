package com.tibco.plugin.sharepoint.ws.client;

/**
 * The settings of one connection to a SharePoint web.
 */
public class SPConnection {

	private String url;
	private String userName;
	private String password;
	private String authenticationType;
	private long timeoutInMilliSeconds;

	public String getURL() {
		return url;
	}

	/**
	 * Joins the sub-web onto the site URL; a null or empty sub-web leaves the site URL as it is.
	 */
	public void setURL(String url, String subWeb) {
		if (subWeb == null || subWeb.length() == 0) {
			this.url = url;
			return;
		}
		String site = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		this.url = site + (subWeb.startsWith("/") ? subWeb : "/" + subWeb);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public long getTimeoutInMilliSeconds() {
		return timeoutInMilliSeconds;
	}

	public void setTimeoutInMilliSeconds(long timeoutInMilliSeconds) {
		this.timeoutInMilliSeconds = timeoutInMilliSeconds;
	}
}
