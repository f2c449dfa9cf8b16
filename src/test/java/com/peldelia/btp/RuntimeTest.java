/*
 * Exercises the runtime container. Each test builds a runtime from a class loader that sees files
 * written into a temporary folder. It then checks module start and stop order, module manager
 * events and errors, object lookup, event dispatch order, configuration entries and their
 * listeners, and XML file configurations. Activators report to the static LOG. After each test
 * both LOG and the static RuntimeRegistry are cleared.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.IRuntimeAware;
import com.peldelia.btp.api.core.runtime.RuntimeEvent;
import com.peldelia.btp.api.core.runtime.RuntimeFactory;
import com.peldelia.btp.api.core.runtime.RuntimeRegistry;
import com.peldelia.btp.api.core.runtime.Settings;
import com.peldelia.btp.api.core.runtime.cfg.ConfigurationEvent;
import com.peldelia.btp.api.core.runtime.cfg.IConfigurationManager;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.runtime.event.IEventListenerManager;
import com.peldelia.btp.impl.core.runtime.DefaultRuntime;
import com.peldelia.btp.impl.core.runtime.module.DefaultModule;
import com.peldelia.btp.spi.core.runtime.cfg.AbstractConfigurationEventListener;
import com.peldelia.btp.spi.core.runtime.cfg.xml.DefaultXmlEntryHandlerRegistry;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandler;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry;
import com.peldelia.btp.spi.core.runtime.cfg.xml.XmlFileConfiguration;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.IModuleActivator;
import com.peldelia.btp.spi.core.runtime.module.IModuleManager;
import com.peldelia.btp.spi.core.runtime.module.ModuleEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class RuntimeTest {

	/**
	 * Namespace of the configuration XML. The module file, the property elements and
	 * PropertyHandler all use it.
	 */
	static final String NS = "http://www.peldelia.com/btp/cfg";

	/**
	 * Static because activators are created from a class name in the module XML and have no
	 * reference to the test object.
	 */
	static final List<String> LOG = new ArrayList<String>();

	/**
	 * Public, static and with a no-argument constructor, so it can be instantiated from the
	 * activator attribute that module() writes.
	 */
	public static class RecordingActivator implements IModuleActivator {
		public void start(IModule module) {
			LOG.add("start " + module.getName());
		}

		public void stop(IModule module) {
			LOG.add("stop " + module.getName());
		}
	}

	public static class AwareObject implements IRuntimeAware {
		IRuntime runtime;

		public void setRuntime(IRuntime runtime) {
			this.runtime = runtime;
		}
	}

	/** Entries are Properties with a name and a value. */
	public static class PropertyHandler implements IXmlEntryHandler {
		private static final long serialVersionUID = 1L;

		/**
		 * Copies the name and value attributes of a property element into a Properties entry.
		 */
		public Serializable readFrom(Element element, IReadContext readContext) {
			Properties p = new Properties();
			p.setProperty("name", element.getAttribute("name"));
			p.setProperty("value", element.getAttribute("value"));
			return p;
		}

		/**
		 * The entry id is its name, so the file at 467 yields the ids "a" and "b".
		 */
		public String generateId(Serializable entry) {
			return ((Properties) entry).getProperty("name");
		}

		/**
		 * Builds the element in the parent's document but returns it without attaching it.
		 */
		public Element writeTo(Serializable entry, IWriteContext writeContext) {
			Element e = writeContext.getParentElement().getOwnerDocument().createElementNS(NS, "property");
			e.setAttribute("name", ((Properties) entry).getProperty("name"));
			e.setAttribute("value", ((Properties) entry).getProperty("value"));
			return e;
		}

		public QName getElementQName() {
			return new QName(NS, "property");
		}

		public Class<?> getEntryClass() {
			return Properties.class;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void clear() {
		RuntimeRegistry.clear();
		LOG.clear();
	}

	private void write(String path, String text) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		w.write(text);
		w.close();
	}

	/**
	 * The root is the temporary folder, so META-INF/btp files written by write() can be found as
	 * resources. The parent is the test's loader, so classes named in those files still resolve.
	 */
	private ClassLoader loader() throws Exception {
		return new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, getClass().getClassLoader());
	}

	/**
	 * Every module goes into one Module.btp.xml. Null settings leave the choice of defaults to the
	 * factory.
	 */
	private IRuntime runtimeWithModules(String modules) throws Exception {
		write("META-INF/btp/Module.btp.xml", "<configuration xmlns=\"" + NS + "\">" + modules + "</configuration>");
		return RuntimeFactory.createRuntime(null, loader());
	}

	/**
	 * For example, module("c", "b") gives <module name="c" dependency-modules="b"
	 * activator="...RecordingActivator"/>.
	 */
	private static String module(String name, String dependencies) {
		return "<module name=\"" + name + "\" dependency-modules=\"" + dependencies + "\" activator=\""
				+ RecordingActivator.class.getName() + "\"/>";
	}

	/**
	 * The module manager is stored in the object manager under its interface name.
	 */
	private static IModuleManager modules(IRuntime runtime) {
		return runtime.getObjectManager().getObject(IModuleManager.class.getName());
	}

	@Test
	public void lifecycleStartsDependenciesFirstAndStopsReferrersFirst() throws Exception {
		// Declared in the order c, a, b with the chain c→b→a. The start order a, b, c can
		// therefore only come from sorting by dependencies, not from declaration order.
		IRuntime runtime = runtimeWithModules(module("c", "b") + module("a", "") + module("b", "a"));
		assertTrue(runtime instanceof DefaultRuntime);
		final List<Integer> actions = new ArrayList<Integer>();
		// Added before init, so every runtime event from init to destroy is recorded in order.
		runtime.addRuntimeEventListener(new IEventListener<RuntimeEvent>() {
			public void onEvent(RuntimeEvent event) {
				actions.add(event.getAction());
			}
		});
		try {
			RuntimeRegistry.getRuntime();
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.RUNTIME_IS_NULL, e.getCode());
		}
		RuntimeRegistry.setRuntime(runtime);
		runtime.init();
		// After init, all three modules are known, but getRuntime still refuses because the
		// runtime is not running yet.
		assertEquals(3, modules(runtime).getModules().length);
		try {
			RuntimeRegistry.getRuntime();
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.RUNTIME_IS_NOT_RUNNING, e.getCode());
		}
		runtime.start();
		assertSame(runtime, RuntimeRegistry.getRuntime());
		// Only the first three entries are compared.
		assertEquals(LOG.subList(0, 3).toString(), "[start a, start b, start c]");
		LOG.clear();
		runtime.stop();
		// Stopping runs in reverse: a module stops before the modules it depends on.
		assertEquals("[stop c, stop b, stop a]", LOG.toString());
		runtime.destroy();
		assertEquals("[5, 0, 1, 2, 3, 6]", actions.toString());
	}

	@Test
	public void moduleManagerEventsAndErrors() throws Exception {
		IRuntime runtime = runtimeWithModules("");
		runtime.init();
		IModuleManager manager = modules(runtime);
		final List<Integer> actions = new ArrayList<Integer>();
		manager.addModuleEventListener(new IEventListener<ModuleEvent>() {
			public void onEvent(ModuleEvent event) {
				actions.add(event.getAction());
			}
		});
		manager.addModule(newModule(runtime, "a"));
		try {
			// A second module with the same name is refused by its name.
			manager.addModule(newModule(runtime, "a"));
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.DUPLICATED_MODULE_NAME, e.getCode());
		}
		manager.start(manager.getModule("a"));
		manager.stop(manager.getModule("a"));
		assertEquals("a", manager.removeModule("a").getName());
		assertEquals("[10, 0, 1, 2, 3, 11]", actions.toString());

		// Adding a module whose dependency is missing succeeds. The error only appears at start,
		// at 325.
		manager.addModule(newModule(runtime, "x", "missing"));
		try {
			manager.start(manager.getModule("x"));
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.NOT_FOUND_MODULE, e.getCode());
		}
		// p and q depend on each other, so starting either one must report a cycle rather than
		// loop.
		manager.addModule(newModule(runtime, "p", "q"));
		manager.addModule(newModule(runtime, "q", "p"));
		try {
			manager.start(manager.getModule("p"));
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.MODULE_CIRCULAR_DEPENDENCY, e.getCode());
		}
	}

	/**
	 * With no dependency arguments, the varargs give an empty array.
	 */
	private static DefaultModule newModule(IRuntime runtime, String name, String... dependencies) {
		DefaultModule module = new DefaultModule(runtime);
		module.setName(name);
		module.setDependencyModuleNames(dependencies);
		module.setModuleActivator(new RecordingActivator());
		return module;
	}

	@Test
	public void objectsAreFoundByIdPropertyResourceOrNotAtAll() throws Exception {
		// The file name is the object id. The line starting with # is skipped and the remaining
		// line names the class to create.
		write("META-INF/btp/test.resource.object", "# comment\n" + AwareObject.class.getName() + "\n");
		IRuntime runtime = RuntimeFactory.createRuntime(null, loader());
		Object plain = new Object();
		runtime.getObjectManager().addObject("plain", plain);
		assertSame(plain, runtime.getObjectManager().getObject("plain"));
		try {
			runtime.getObjectManager().addObject("plain", new Object());
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.DUPLICATED_OBJECT_NAME, e.getCode());
		}
		// removeObject returns the removed object, so the same id could be added again.
		assertSame(plain, runtime.getObjectManager().removeObject("plain"));

		// There is no explicit object with this id, so lookup falls back to the resource file. It
		// creates the class and injects the runtime, which the next line checks.
		AwareObject fromResource = runtime.getObjectManager().getObject("test.resource.object");
		assertSame(runtime, fromResource.runtime);
		// A system property named after the id and holding a class name is another source. It is
		// cleared in finally so it does not leak into other tests.
		System.setProperty("test.property.object", AwareObject.class.getName());
		try {
			assertTrue(runtime.getObjectManager().getObject("test.property.object") instanceof AwareObject);
		} finally {
			System.clearProperty("test.property.object");
		}
		try {
			// Without an explicit object, a property or a resource, lookup fails with
			// NOT_FOUND_OBJECT.
			runtime.getObjectManager().getObject("test.nothing");
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.NOT_FOUND_OBJECT, e.getCode());
		}

		// Even with explicit Settings and no class loader, the result is a DefaultRuntime that
		// goes through init, start and stop.
		IRuntime withoutLoader = RuntimeFactory.createRuntime(new Settings(), null);
		assertTrue(withoutLoader instanceof DefaultRuntime);
		withoutLoader.init();
		withoutLoader.start();
		withoutLoader.stop();
	}

	@Test
	public void eventsDispatchForwardAndReverseAndRefuseUndeclaredActions() throws Exception {
		IRuntime runtime = RuntimeFactory.createRuntime(null, loader());
		IEventListenerManager events = runtime.getEventListenerManager();
		final StringBuilder order = new StringBuilder();
		// Three listeners are registered under "module_event" in the order 1, 2, 3.
		for (final String id : new String[] { "1", "2", "3" }) {
			events.addEventListener("module_event", new IEventListener<ModuleEvent>() {
				public void onEvent(ModuleEvent event) {
					order.append(id);
				}
			});
		}
		ModuleEvent event = new ModuleEvent(newModule(runtime, "m"));
		event.setAction(ModuleEvent.ACTION_ADDED_MODULE);
		events.dispatchEvent(event);
		// Passing true dispatches in reverse, so the two calls together produce "123" then "321".
		events.dispatchEvent(event, true);
		assertEquals("123321", order.toString());
		IEventListener<?> first = events.getEventListeners("module_event")[0];
		events.removeEventListener(first);
		assertEquals(2, events.getEventListeners("module_event").length);
		try {
			// 7 is refused as an action for ModuleEvent, and setAction throws instead of storing
			// it.
			event.setAction(7);
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.INVALID_EVENT_ACTION, e.getCode());
		}
	}

	@Test
	public void configurationChangesReachListeners() throws Exception {
		IRuntime runtime = RuntimeFactory.createRuntime(null, loader());
		IConfigurationManager manager = runtime.getConfigurationManager();
		final List<String> seen = new ArrayList<String>();
		// isGoOn returning true lets every event reach onAdd, onRemove and onModify.
		manager.addConfigurationEventListener(new AbstractConfigurationEventListener() {
			protected boolean isGoOn(ConfigurationEvent event) {
				return true;
			}

			protected void onAdd(Serializable entry, ConfigurationEvent event) {
				seen.add("add " + entry);
			}

			protected void onRemove(Serializable entry, ConfigurationEvent event) {
				seen.add("remove " + entry);
			}

			protected void onModify(Serializable oldEntry, Serializable newEntry, ConfigurationEvent event) {
				seen.add("modify " + oldEntry + ">" + newEntry);
			}
		});
		// The file is never loaded or saved here. Entries are added in memory only.
		XmlFileConfiguration configuration = new XmlFileConfiguration("unused.xml", new PropertyHandler());
		configuration.addEntry("k1", "v1");
		manager.addConfiguration("cfg", configuration);
		manager.addEntry("cfg", "k2", "v2");
		try {
			// Entry ids must be unique across all configurations in the manager.
			manager.addEntry("cfg", "k2", "again");
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.DUPLICATED_CONFIGURATION_ENTRY, e.getCode());
		}
		assertEquals("v2", manager.getEntry(String.class, "k2"));
		assertEquals("cfg", manager.getConfigurationId(String.class, "k1"));
		XmlFileConfiguration clashing = new XmlFileConfiguration("unused.xml", new PropertyHandler());
		clashing.addEntry("k9", "v9");
		clashing.addEntry("k1", "v1c");
		try {
			manager.addConfiguration("other", clashing);
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.DUPLICATED_CONFIGURATION_ENTRY, e.getCode());
		}
		assertNull(manager.getEntry(String.class, "k9"));
		// updateEntry returns the previous value and fires a modify event.
		assertEquals("v1", manager.updateEntry("k1", "v1b"));
		assertEquals("v2", manager.removeEntry(String.class, "k2"));
		// Removing the configuration removes its remaining entry k1, now "v1b", with a remove
		// event.
		assertSame(configuration, manager.removeConfiguration("cfg"));
		assertNull(manager.getEntry(String.class, "k1"));
		assertEquals("[add v1, add v2, modify v1>v1b, remove v2, remove v1b]", seen.toString());
	}

	@Test
	public void xmlFileConfigurationRoundTripAndHandlerRegistryFromClassLoader() throws Exception {
		// The registry is built from this class-loader resource, which maps the element name to a
		// handler class.
		write("META-INF/btp/XmlEntryHandler.btp.properties", "property=" + PropertyHandler.class.getName() + "\n");
		// The root attributes become metadata, read through getMetadata at 483 and 493.
		write("in.xml", "<configuration xmlns=\"" + NS + "\" category=\"test\" author=\"me\" create-date=\"2026-12-17\""
				+ " version=\"1.0\"><property name=\"a\" value=\"1\"/><property name=\"b\" value=\"2\"/></configuration>");
		IRuntime runtime = RuntimeFactory.createRuntime(null, loader());
		IXmlEntryHandlerRegistry registry = runtime.getObjectManager().getObject(IXmlEntryHandlerRegistry.class.getName());
		assertTrue(registry.getHandler(new QName(NS, "property")) instanceof PropertyHandler);

		XmlFileConfiguration in = new XmlFileConfiguration(new File(folder.getRoot(), "in.xml").getPath(), registry);
		in.load();
		assertArrayEquals(new String[] { "a", "b" }, in.getEntryIds());
		String out = new File(folder.getRoot(), "out/out.xml").getPath();
		XmlFileConfiguration copy = new XmlFileConfiguration(out, registry);
		// Loading an empty root from a reader starts the copy with no entries, without reading the
		// output path, which does not exist yet.
		copy.load(new java.io.StringReader("<configuration xmlns=\"" + NS + "\"/>"));
		for (String id : in.getEntryIds()) {
			copy.addEntry(id, in.getEntry(id));
		}
		for (String name : new String[] { "category", "author", "create-date", "version" }) {
			copy.addMetadata(name, in.getMetadata(name));
		}
		// The out directory does not exist beforehand, so this test expects save to create it.
		copy.save();

		// A registry built by hand, with no class loader, shows the saved file can be read back
		// independently.
		DefaultXmlEntryHandlerRegistry own = new DefaultXmlEntryHandlerRegistry();
		own.addHandler(new PropertyHandler());
		XmlFileConfiguration back = new XmlFileConfiguration(out, own);
		back.load();
		// Entry order survives the save and reload.
		assertArrayEquals(new String[] { "a", "b" }, back.getEntryIds());
		assertEquals("2", ((Properties) back.getEntry("b")).getProperty("value"));
		assertEquals("me", back.getMetadata("author"));
		assertEquals("2026-12-17", back.getMetadata("create-date"));
	}
}
