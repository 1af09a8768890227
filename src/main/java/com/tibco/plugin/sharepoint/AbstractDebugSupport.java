/*
 * Sends plugin messages, looked up by message code in the SDK message bundle, to the Trace object
 * for the code's role, or to standard output with a timestamp when that role has none. The static
 * initializer registers the bundle under MessageCode's class name; any call to a static method
 * here loads the class first, so registration precedes every lookup. The exception variant writes
 * the text through the two-argument trace, then the stack trace.
 */
package com.tibco.plugin.sharepoint;

import com.tibco.sdk.MMessageBundle;
import com.tibco.share.util.Trace;

import java.util.Date;

public abstract class AbstractDebugSupport implements MessageCode {

    static {
        MMessageBundle.addResourceBundle("BW-SharePoint",
                MessageCode.class.getName());
    }

    public static boolean forceDebug = true;

    public static boolean isDebug() {
        return false;
    }

    public static void debug(String message) {
        if (AbstractDebugSupport.isDebug()) {
            AbstractDebugSupport.trace("BW-SharePoint-120000", message);
        }
    }

    public static void trace(String aMsgCode, Throwable exception,
            String... message) {
        AbstractDebugSupport.trace(aMsgCode, message);

        if (exception != null) {

            String role = MMessageBundle.getRole(aMsgCode);

            Trace trace = Trace.lookupTraceObject(role);

            // Without a Trace object the stack trace goes to standard error; the debugRole check
            // in the two-argument trace does not gate it.
            if (trace == null)
                exception.printStackTrace();
            else if (trace.isOn()) {
                trace.printStackTrace(exception);
            }
        }
    }

    public static void trace(String aMsgRef, String... params) {

        // see if we are supposed to output the message
        String role = MMessageBundle.getRole(aMsgRef);

        boolean trace = AbstractDebugSupport.isDebug();

        // Codes in the debugRole role pass only when isDebug is true; every other role, including
        // null, goes on to output.
        if (!"debugRole".equals(role) || trace) {

            // Without a trace object for the role, fall back to writing to
            // stdout
            Trace nTrace = Trace.lookupTraceObject(role);

            if (nTrace == null) {

                String timeStamp = new Date().toString();

                String nMessage = timeStamp + " - " + aMsgRef + " " + role
                        + " - " + AbstractDebugSupport.getMessage(aMsgRef, params);
                System.out.println(nMessage);

            } else if (nTrace.isOn()) {
                String category = MMessageBundle.getCategory(aMsgRef);
                nTrace.trace(aMsgRef, role, category,
                        MMessageBundle.getMessage(aMsgRef, params));
            }

        }

    }

    public static String getMessage(String aMsgRef, String[] params) {
        return MMessageBundle.getMessage(aMsgRef, params);
    }
}
