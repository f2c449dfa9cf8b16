/*
 * Tests a set of runtime utilities. These cover XML load and write round trips for the
 * work-thread, object-pool and communication definitions, and the executors and resource pools
 * built from them. They also cover file depot paths resolved from system properties and from a
 * started runtime, plus a timeout manager, priority-ordered handlers, the message channel
 * registry, journal number generators, and byte, queue and date helpers. root gives a
 * namespace-aware parent element that the helpers write children into, and parse reads literal
 * fragments back. Tests that touch global state (system properties, RuntimeRegistry,
 * MessageChannelManager.INSTANCE, the registered generator) undo it in finally blocks or at their
 * end.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.handler.HandlerManager;
import com.peldelia.btp.api.core.handler.IHandler;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeFactory;
import com.peldelia.btp.api.core.runtime.RuntimeRegistry;
import com.peldelia.btp.api.core.utils.AnySizeLinkedBlockingQueue;
import com.peldelia.btp.api.core.utils.ByteTools;
import com.peldelia.btp.api.core.utils.DateTools;
import com.peldelia.btp.api.core.utils.ExtProperty;
import com.peldelia.btp.api.core.utils.ExtPropertyHelper;
import com.peldelia.btp.api.core.utils.FilePathUtils;
import com.peldelia.btp.api.core.utils.ObjectPoolDefinition;
import com.peldelia.btp.api.core.utils.ObjectPoolHelper;
import com.peldelia.btp.api.core.utils.WorkThreadsDefinition;
import com.peldelia.btp.api.core.utils.WorkThreadsHelper;
import com.peldelia.btp.spi.core.BusinessJournalNumberGenerateManager;
import com.peldelia.btp.spi.core.IBusinessJournalNumberGenerate;
import com.peldelia.btp.spi.core.communication.AcquireMode;
import com.peldelia.btp.spi.core.communication.AcquireSystemFieldDefinition;
import com.peldelia.btp.spi.core.communication.AcquireSystemFieldHelper;
import com.peldelia.btp.spi.core.communication.ExtHandlerDefinition;
import com.peldelia.btp.spi.core.communication.ExtHandlerHelper;
import com.peldelia.btp.spi.core.communication.FileTransmissionDefinition;
import com.peldelia.btp.spi.core.communication.FileTransmissionHelper;
import com.peldelia.btp.spi.core.communication.LengthAcquireMode;
import com.peldelia.btp.spi.core.communication.MessageEndingDefinition;
import com.peldelia.btp.spi.core.communication.MessageEndingHelper;
import com.peldelia.btp.spi.core.communication.MessageEndingMode;
import com.peldelia.btp.spi.core.model.ObjectFactory;
import com.peldelia.btp.spi.core.si.ChannelComponentType;
import com.peldelia.btp.spi.core.si.MessageChannelManager;
import com.peldelia.btp.spi.core.si.MessageChannelNameGenerator;
import com.peldelia.btp.spi.core.si.MessageChannelType;
import com.peldelia.btp.spi.core.timeout.ITimeoutManager;
import com.peldelia.btp.spi.core.timeout.ITimeoutResource;
import com.peldelia.btp.spi.core.timeout.TimeoutManagerFactory;
import com.peldelia.btp.spi.core.runtime.cfg.xml.XmlFileConfiguration;
import com.peldelia.components.api.resmgr.pool.IResourceFactory;
import com.peldelia.components.api.resmgr.pool.IResourcePool;
import com.peldelia.tip.org.springframework.integration.core.MessageChannel;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HelpersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Named by class in the rejected-policy element; the executor check below shows an instance of
	 * it gets installed.
	 */
	public static class Rejector extends ThreadPoolExecutor.DiscardPolicy {
	}

	/**
	 * Pool factory named by class name; each instance counts its creations, so the values r1, r2
	 * and so on reveal how many resources the pool made.
	 */
	public static class Counter implements IResourceFactory {
		int created;

		public Object create() {
			return "r" + (++created);
		}
	}

	/**
	 * The root is created in RuntimeTest.NS, so the namespace of written children can be checked
	 * against it.
	 */
	private static Element root() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().newDocument();
		return (Element) doc.appendChild(doc.createElementNS(RuntimeTest.NS, "root"));
	}

	private static Element parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml))).getDocumentElement();
	}

	@Test
	public void workThreadsAndObjectPools() throws Exception {
		// The input has min 8 above max 3 and queue 0. The loaded definition raises max to 8,
		// fills in a keep-alive of 60, and turns queue 0 into Integer.MAX_VALUE.
		WorkThreadsDefinition loaded = WorkThreadsHelper.load(parse("<w><min-size>8</min-size><max-size>3</max-size>"
				+ "<queue-size>0</queue-size><rejected-policy>" + Rejector.class.getName() + "</rejected-policy></w>"));
		assertEquals(8, loaded.getMaxSize());
		assertEquals(60L, loaded.getKeepAliveTime());
		assertEquals(Integer.MAX_VALUE, loaded.getQueueSize());
		Element root = root();
		// The queue is set to a bounded 5 before writing, so the round trip shows that a bounded
		// size survives.
		loaded.setQueueSize(5);
		WorkThreadsHelper.writeAsChild(loaded, root, "work-threads");
		WorkThreadsDefinition back = WorkThreadsHelper.load((Element) root.getFirstChild());
		assertEquals(Arrays.asList(8, 8, 60L, 5, Rejector.class.getName()), Arrays.asList(back.getMinSize(),
				back.getMaxSize(), back.getKeepAliveTime(), back.getQueueSize(), back.getRejectedPolicy()));
		// The name argument prefixes the thread names, so the first worker is "helpers-thread-1".
		ThreadPoolExecutor executor = WorkThreadsHelper.createExecutor(back, "helpers");
		try {
			assertTrue(executor.getRejectedExecutionHandler() instanceof Rejector);
			final String[] name = new String[1];
			executor.submit(new Runnable() {
				public void run() {
					name[0] = Thread.currentThread().getName();
				}
			}).get();
			assertEquals("helpers-thread-1", name[0]);
		} finally {
			executor.shutdown();
		}
		// With no definition and no name, the executor falls back to the JDK abort policy.
		assertTrue(WorkThreadsHelper.createExecutor(null, null).getRejectedExecutionHandler() instanceof ThreadPoolExecutor.AbortPolicy);

		// The factory class is passed to load separately but written by writeAsChild, so reading
		// back with null still yields Counter. Defaults give keep-alive 60 and increase size 1.
		ObjectPoolDefinition pool = ObjectPoolHelper.load(parse("<p><min-size>1</min-size><max-size>2</max-size>"
				+ "<checkout-timeout>1</checkout-timeout></p>"), Counter.class.getName());
		ObjectPoolHelper.writeAsChild(pool, root, "object-pool");
		ObjectPoolDefinition poolBack = ObjectPoolHelper.load((Element) root.getLastChild(), null);
		assertEquals(Arrays.asList(1, 2, 60, 1, 1, Counter.class.getName()), Arrays.asList(poolBack.getMinSize(),
				poolBack.getMaxSize(), poolBack.getKeepAliveTime(), poolBack.getIncreaseSize(), poolBack.getCheckoutTimeout(),
				poolBack.getFactoryClass()));
		assertNotNull(ObjectPoolHelper.convert(poolBack));
		IResourcePool resources = ObjectPoolHelper.create(poolBack);
		assertEquals("r1", resources.checkout());
		assertEquals("r2", resources.checkout());
		// With max size 2, the third checkout returns null once both resources are out.
		assertNull(resources.checkout());
		poolBack.setFactoryClass("no.such.Factory");
		// An unknown factory class makes create throw a RuntimeException whose cause is a
		// BTPRuntimeException with NOT_FOUND_CLASS.
		try {
			ObjectPoolHelper.create(poolBack);
			fail();
		} catch (RuntimeException e) {
			assertEquals(ExceptionCodes.NOT_FOUND_CLASS, ((BTPRuntimeException) e.getCause()).getCode());
		}
	}

	@Test
	public void communicationDefinitionsRoundTrip() throws Exception {
		// One extension entry, k = 42, is shared by the transmission and acquire definitions. The
		// handler names a JDK class so that loading can instantiate it.
		ExtProperty ext = new ExtProperty();
		ExtProperty.Entry entry = new ExtProperty.Entry();
		entry.setKey("k");
		entry.setValue("42");
		entry.setDescription("d");
		ext.addEntry(entry);
		ExtHandlerDefinition handler = new ExtHandlerDefinition();
		handler.setHandlerSeqNo(2);
		handler.setHandlerName("h");
		handler.setHandlerImpl("java.lang.StringBuilder");

		FileTransmissionDefinition transmission = new FileTransmissionDefinition();
		transmission.setTransmissionMode(1);
		transmission.setIp("127.0.0.1");
		transmission.setPort(2121);
		transmission.setUserName("u");
		transmission.setPassword("p");
		transmission.setFilePath("/in");
		transmission.setAgentId("a1");
		transmission.setDescription("desc");
		transmission.setExtProperty(ext);
		AcquireSystemFieldDefinition acquire = new AcquireSystemFieldDefinition();
		acquire.setMessageRef("msg.ref");
		acquire.setDescription("acq");
		acquire.setExtProperty(ext);
		acquire.setExtHandlers(Arrays.asList(handler));
		MessageEndingDefinition ending = new MessageEndingDefinition();
		ending.setMode(MessageEndingMode.ENDING_SYMBOL);
		ending.setLength(6);
		ending.setEndingSymbol("#");
		ending.setLengthAcquireMode(LengthAcquireMode.BCD);

		Element root = root();
		// Three children are written in order under one root, so items 0, 1 and 2 are the
		// transmission, the acquire field and the message ending.
		FileTransmissionHelper.writeAsChild(transmission, root, "file-transmission");
		AcquireSystemFieldHelper.writeAsChild(acquire, root, "acquire-system-field");
		MessageEndingHelper.writeAsChild(ending, root, "message-ending");

		// Written children are in the configuration namespace, so the JAXB model reads them too.
		Element written = (Element) root.getChildNodes().item(0);
		assertEquals(RuntimeTest.NS, written.getFirstChild().getNamespaceURI());
		// The extension property is written as the transmission element's last child.
		Element extElt = (Element) written.getLastChild();
		assertEquals(1, JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
				.unmarshal(extElt, com.peldelia.btp.spi.core.model.ExtProperty.class).getValue().getEntry().size());
		FileTransmissionDefinition t = FileTransmissionHelper.load(written);
		assertEquals(Arrays.asList(1, "127.0.0.1", 2121, "u", "p", "/in", "a1", "desc"), Arrays.asList(t.getTransmissionMode(),
				t.getIp(), t.getPort(), t.getUserName(), t.getPassword(), t.getFilePath(), t.getAgentId(), t.getDescription()));
		// The stored string "42" is read back as an int; 0 would be returned for a missing key.
		assertEquals(42, ExtPropertyHelper.getEntryValueAsInt(t.getExtProperty(), "k", 0));
		// A default definition round-trips with null ip, user and password. It is appended last,
		// after the three children above.
		FileTransmissionHelper.writeAsChild(new FileTransmissionDefinition(), root, "file-transmission");
		FileTransmissionDefinition empty = FileTransmissionHelper.load((Element) root.getLastChild());
		assertEquals(Arrays.asList(null, null, null), Arrays.asList(empty.getIp(), empty.getUserName(), empty.getPassword()));
		assertEquals("d", t.getExtProperty().getEntry("k").getDescription());
		AcquireSystemFieldDefinition a = AcquireSystemFieldHelper.load((Element) root.getChildNodes().item(1));
		assertEquals("msg.ref", a.getMessageRef());
		assertEquals("acq", a.getDescription());
		assertEquals("h", a.getExtHandlers().get(0).getHandlerName());
		// The handler instance is created from handler-impl by class name.
		assertTrue(a.getExtHandlers().get(0).getExtHandlerInstance() instanceof StringBuilder);
		assertEquals("42", ExtPropertyHelper.toProperties(a.getExtProperty()).getProperty("k"));
		MessageEndingDefinition m = MessageEndingHelper.load((Element) root.getChildNodes().item(2));
		// The offset was never set and comes back as 0.
		assertEquals(Arrays.asList(MessageEndingMode.ENDING_SYMBOL, 0, 6, LengthAcquireMode.BCD, "#"),
				Arrays.asList(m.getMode(), m.getOffset(), m.getLength(), m.getLengthAcquireMode(), m.getEndingSymbol()));
		// A null ending symbol is written and loads back as null.
		m.setEndingSymbol(null);
		MessageEndingHelper.writeAsChild(m, root, "message-ending");
		assertNull(MessageEndingHelper.load((Element) root.getLastChild()).getEndingSymbol());

		// Each fragment lacks one required attribute, and load rejects it with a message
		// containing "can't be empty".
		for (String bad : new String[] { "<a><ext-handler handler-impl='x'/></a>", "<a><ext-handler handler-seqno='1'/></a>" }) {
			try {
				ExtHandlerHelper.load(parse(bad));
				fail(bad);
			} catch (RuntimeException e) {
				assertTrue(e.getMessage().contains("can't be empty"));
			}
		}
		// Unknown "9" maps to AcquireMode.DEFAULT and blank to LengthAcquireMode.BINARY.
		// MessageEndingMode.valueof instead parses a number and throws NumberFormatException on
		// "x".
		assertEquals(AcquireMode.TAG, AcquireMode.valueof("6"));
		assertEquals(AcquireMode.DEFAULT, AcquireMode.valueof("9"));
		assertEquals(LengthAcquireMode.BINARY, LengthAcquireMode.valueof(" "));
		assertEquals(MessageEndingMode.FIXED_LENGTH, MessageEndingMode.valueof("2"));
		try {
			MessageEndingMode.valueof("x");
			fail();
		} catch (NumberFormatException e) {
			// expected
		}
	}

	@Test
	public void filePaths() throws Exception {
		String base = folder.getRoot().getPath();
		// The user property sets the depot base, and a trailing slash is appended.
		System.setProperty("btp.user.FileDepotBase.Default.Path", base + "/user");
		try {
			assertEquals(base + "/user/", FilePathUtils.getFileDepotBase());
			// The user-local property takes precedence over the user property and is trimmed.
			System.setProperty("btp.user-local.FileDepotBase.Default.Path", " " + base + "/local ");
			assertEquals(base + "/local/", FilePathUtils.getFileDepotBase());
			// Relative paths resolve against the depot base and absolute ones stay unchanged. The
			// two-argument form joins with the given base using File.separator, and the canonical
			// form collapses "x/..".
			assertEquals(base + "/local/in/a.txt", FilePathUtils.toAbsoluteIfRelative("in/a.txt"));
			assertEquals("/abs/a.txt", FilePathUtils.toAbsoluteIfRelative("/abs/a.txt"));
			assertEquals("/b" + File.separator + "a.txt", FilePathUtils.toAbsoluteIfRelative("a.txt", "/b"));
			assertEquals(base + "/local/a.txt", FilePathUtils.toCanonicalAbsoluteIfRelative("x/../a.txt"));
		} finally {
			System.clearProperty("btp.user.FileDepotBase.Default.Path");
			System.clearProperty("btp.user-local.FileDepotBase.Default.Path");
		}
		// With both properties cleared, the base falls back to "temp" under the
		// btp.server.work.dir system property.
		assertEquals(new File(System.getProperty("btp.server.work.dir"), "temp").getPath() + "/", FilePathUtils.getFileDepotBase());

		IRuntime runtime = RuntimeFactory.createRuntime(null, getClass().getClassLoader());
		// The configuration id lies under base/app/META-INF/trans, and the added paths below come
		// out as _channel and _hostgateway under base/app.
		String id = base + "/app/META-INF/trans/" + FilePathUtils.TRANS_SERVER_NAME;
		runtime.getConfigurationManager().addConfiguration(id, new XmlFileConfiguration(id, new RuntimeTest.PropertyHandler()));
		runtime.start();
		// FilePathUtils finds the runtime through the global registry. It is cleared and the
		// runtime destroyed in finally, so later tests do not see it.
		RuntimeRegistry.setRuntime(runtime);
		try {
			assertEquals(base + "/app/_channel/", FilePathUtils.getAddedTransportPath());
			assertEquals(base + "/app/_hostgateway/", FilePathUtils.getAddedEndpointPath());
			// Asking for the endpoint path also creates that directory.
			assertTrue(new File(base, "app/_hostgateway").isDirectory());
		} finally {
			RuntimeRegistry.clear();
			runtime.destroy();
		}
	}

	/**
	 * Reports a 200 ms timeout counted from its creation time; the latch opens when the manager
	 * calls onTimout.
	 */
	static class Resource implements ITimeoutResource {
		final long begin = System.currentTimeMillis();
		final CountDownLatch fired = new CountDownLatch(1);

		public long getTimeout() {
			return 200;
		}

		public long getBeginTime() {
			return begin;
		}

		public void onTimout(String id, ITimeoutManager manager) {
			fired.countDown();
		}
	}

	@Test
	public void timeouts() throws Exception {
		// Adding an id twice fails with DUPLICATED_TIMEOUT_RESOURCE. A removed resource is handed
		// back and never fires, while the kept one fires no earlier than 200 ms after its begin
		// time and then leaves the manager's map.
		ITimeoutManager<Resource> manager = TimeoutManagerFactory.create("test", new int[] { 50 });
		try {
			Resource kept = new Resource();
			Resource removed = new Resource();
			manager.add("kept", kept);
			manager.add("removed", removed);
			try {
				manager.add("kept", new Resource());
				fail();
			} catch (BTPRuntimeException e) {
				assertEquals(ExceptionCodes.DUPLICATED_TIMEOUT_RESOURCE, e.getCode());
			}
			assertSame(removed, manager.remove("removed"));
			assertTrue(kept.fired.await(2, TimeUnit.SECONDS));
			assertTrue(System.currentTimeMillis() - kept.begin >= 200);
			assertTrue(manager.toMap().isEmpty());
			// The removed resource is still silent after a further 300 ms wait.
			assertFalse(removed.fired.await(300, TimeUnit.MILLISECONDS));
		} finally {
			manager.destroy();
		}
	}

	/**
	 * Handler type the manager is built with; the manager also takes its Class object.
	 */
	public interface Named extends IHandler {
	}

	private static Named handler(final String id, final int priority) {
		return new Named() {
			public String getId() {
				return id;
			}

			public int getPriority() {
				return priority;
			}
		};
	}

	@Test
	public void handlersByDescendingPriority() {
		// list returns handlers by descending priority: high (9) before low (1). Then top (20)
		// comes first, and removing low leaves two.
		HandlerManager<Named> manager = new HandlerManager<Named>(Named.class);
		Named low = handler("low", 1);
		manager.add(low);
		manager.add(handler("high", 9));
		assertEquals("high", manager.list()[0].getId());
		manager.add(handler("top", 20));
		manager.remove(low);
		Named[] list = manager.list();
		assertEquals(2, list.length);
		assertEquals("top", list[0].getId());
	}

	private static MessageChannel channel(final String name) {
		return new MessageChannel() {
			public String getName() {
				return name;
			}
		};
	}

	@Test
	public void messageChannels() {
		MessageChannelManager manager = MessageChannelManager.INSTANCE;
		// For TRANSPORT, "t1" and IN_REQUEST, the generated name is
		// "transport.t1.in.request.channel".
		String name = MessageChannelNameGenerator.generateName(ChannelComponentType.TRANSPORT, "t1", MessageChannelType.IN_REQUEST);
		assertEquals("transport.t1.in.request.channel", name);
		MessageChannel channel = channel(name);
		manager.addChannel(channel);
		assertSame(channel, manager.getChannel(name));
		// A null name and a duplicate name are both rejected; the check accepts either code for
		// each case.
		for (MessageChannel bad : new MessageChannel[] { channel(null), channel(name) }) {
			try {
				manager.addChannel(bad);
				fail();
			} catch (BTPRuntimeException e) {
				assertTrue(e.getCode().equals(ExceptionCodes.NULL_POINTER) || e.getCode().equals(ExceptionCodes.DUPLICATED_MESSAGE_CHANNEL));
			}
		}
		assertSame(channel, manager.removeChannel(name));
		// Re-adding and then calling removeAll empties the shared singleton, so getChannel returns
		// null and other tests start clean.
		manager.addChannel(channel);
		manager.removeAll();
		assertNull(manager.getChannel(name));
	}

	@Test
	public void businessJournalNumbers() {
		// A registered generator replaces the default one. After unregistering, the default
		// returns a 36-character string of hex digits and dashes.
		BusinessJournalNumberGenerateManager.regiestGenerate(new IBusinessJournalNumberGenerate() {
			public String generate() {
				return "fixed";
			}
		});
		assertEquals("fixed", BusinessJournalNumberGenerateManager.getGenerate().generate());
		BusinessJournalNumberGenerateManager.unRegiestGenerate();
		assertTrue(BusinessJournalNumberGenerateManager.getGenerate().generate().matches("[0-9a-f-]{36}"));
	}

	@Test
	public void smallUtilities() throws Exception {
		// BCD packs two ASCII hex digits into each byte, so "1Fab" becomes 0x1F 0xAB; unpacking
		// returns uppercase "1FAB".
		assertArrayEquals(new byte[] { (byte) 0xC3, (byte) 0xA9 }, ByteTools.getBytes("é", "UTF-8"));
		assertArrayEquals(new byte[] { 0x1F, (byte) 0xAB }, ByteTools.ASCII_to_BCD("1Fab".getBytes("US-ASCII")));
		assertEquals("1FAB", new String(ByteTools.BCD_to_ASCII(new byte[] { 0x1F, (byte) 0xAB }), "US-ASCII"));
		try {
			// An odd digit count, here 3, cannot fill whole bytes and is rejected.
			ByteTools.ASCII_to_BCD("123".getBytes("US-ASCII"));
			fail();
		} catch (RuntimeException e) {
			// odd length
		}
		// Capacity 0 refuses every offer, timed or not; capacity 1 takes one element and refuses
		// the next.
		AnySizeLinkedBlockingQueue<String> none = AnySizeLinkedBlockingQueue.create(0);
		assertFalse(none.offer("a"));
		assertFalse(none.offer("a", 1, TimeUnit.MILLISECONDS));
		AnySizeLinkedBlockingQueue<String> one = AnySizeLinkedBlockingQueue.create(1);
		assertTrue(one.offer("a"));
		assertFalse(one.offer("b"));
		// getNow gives date and time, and getNowDate gives the date alone, both zero-padded.
		assertTrue(DateTools.getNow().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(DateTools.getNowDate().matches("\\d{4}-\\d\\d-\\d\\d"));
	}
}
