/*
 * Stand-in for the process engine, which is not here: it opens a project folder as the
 * repository and runs one activity file of it. It prints each config property that the
 * activity's config-props provider declares, and the same for each shared resource that the
 * activity's config names; where the activity's class is an event source, it configures,
 * initialises and activates it, prints each event handed on as one process job, and deactivates
 * and destroys it when the process stops.
 *
 * Usage: Engine <project folder> <activity file in it>
 */
package com.tibco.pe.core;

import com.tibco.bw.plugin.config.CommonProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.EventSource;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.share.util.Trace;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Engine {

	private static RepoAgent repoAgent;

	private Engine() {
	}

	public static RepoAgent getRepoAgent() {
		return repoAgent;
	}

	/** Opens the project folder as the engine's repository. */
	public static RepoAgent openProject(File projectFolder) {
		repoAgent = new RepoAgent(projectFolder);
		return repoAgent;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("Usage: Engine <project folder> <activity file in it>");
			System.exit(2);
		}
		new Trace("errorRole", System.err);
		RepoAgent agent = openProject(new File(args[0]));
		XiNode activity = (XiNode) agent.getObjectProvider().getObject(args[1], XiNode.class, false);
		if (activity == null) {
			System.err.println("No activity file " + args[1] + " in " + args[0]);
			System.exit(2);
		}
		ActivityDescriptor descriptor = new ActivityDescriptor(activity);
		System.out.println("Activity " + descriptor.getName() + " of type " + descriptor.getKindString());
		for (ConfigPropsProviderFactory factory : ServiceLoader.load(ConfigPropsProviderFactory.class)) {
			if (factory.getFactoryProviderType().equals(descriptor.getKindString())) {
				printProps(factory.getNewProvider(descriptor));
			}
		}
		XiNode config = descriptor.getConfigParms();
		for (XiNode setting : config.getChildren()) {
			for (SharedResourceConfigPropsProviderFactory factory : ServiceLoader.load(SharedResourceConfigPropsProviderFactory.class)) {
				if (setting.getStringValue().endsWith("." + factory.getFactoryProviderType())) {
					System.out.println("Shared resource " + setting.getStringValue());
					printProps(factory.getNewProvider(setting.getStringValue()));
				}
			}
		}
		String className = XiChild.getString(activity, ExpandedName.makeName("class"));
		Class<?> activityClass = className == null ? null : Class.forName(className);
		if (activityClass != null && EventSource.class.isAssignableFrom(activityClass)) {
			run((EventSource) activityClass.getDeclaredConstructor().newInstance(), config, agent);
		}
	}

	private static void printProps(ConfigPropsProvider provider) {
		if (provider == null) {
			System.out.println("  (not found)");
			return;
		}
		Map<Byte, String> ids = new TreeMap<Byte, String>();
		for (Class<?> type = provider.getClass(); type != null; type = type.getSuperclass()) {
			for (Class<?> props : type.getInterfaces()) {
				for (Field field : CommonProps.class.isAssignableFrom(props) ? props.getFields() : new Field[0]) {
					if (field.getType() == byte.class) {
						try {
							ids.put(field.getByte(null), field.getName());
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						}
					}
				}
			}
		}
		for (Map.Entry<Byte, String> id : ids.entrySet()) {
			String value;
			try {
				value = provider.getPropertyValueAsString(id.getKey());
			} catch (IllegalArgumentException e) {
				value = "(" + e.getMessage() + ")";
			}
			System.out.println("  " + id.getValue() + " (" + id.getKey() + ") = " + value);
		}
	}

	private static void run(EventSource source, XiNode config, RepoAgent agent) throws Exception {
		AtomicInteger jobs = new AtomicInteger();
		source.setConfigParms(config, agent, new ProcessDefinitionContext() {
		});
		source.init(output -> System.out.println("Process job " + jobs.incrementAndGet() + ":\n" + output));
		source.activate();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			source.deactivate();
			source.destroy();
		}));
		System.out.println("Event source activated; stop with Ctrl-C");
		Thread.currentThread().join();
	}
}
