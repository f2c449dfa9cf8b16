/*
 * Tests the logging layer by reading what it prints. Before each test System.out is swapped for an
 * in-memory buffer, and after each test the old stream is put back. The tests then search the
 * buffered text. They cover the default log4j-backed repository, the fallback when its config file
 * is missing, the bracketed lines of the engine loggers, and cached endpoint system loggers that
 * can be switched off.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldelia.btp.api.core.logger.BTPEngineLoggerFactory;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.ILoggerRepository;
import com.peldelia.btp.api.core.logger.ISystemLogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.btp.api.core.logger.SystemLoggerManager;
import com.peldelia.btp.impl.core.logger.EOSLoggerRepository;
import com.peldelia.btp.impl.core.logger.SimpleLoggerRepository;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingTest {

	/**
	 * Gives each test an empty directory. The fallback test points the config path at it so that
	 * log4j-btp-trace.xml cannot be found.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PrintStream stdout;
	/**
	 * JUnit builds a new test object for each method, so every test starts with an empty buffer.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureConsole() {
		stdout = System.out;
		// Autoflush is on so each printed line is already in the buffer when out.toString() reads
		// it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreConsole() {
		// Without this, output from later tests would keep going into this test's buffer instead
		// of the console.
		System.setOut(stdout);
	}

	@Test
	public void traceLoggerWritesFormattedLinesThroughLog4jConfig() {
		ILogger logger = LoggerFactory.getLogger(LoggingTest.class);
		assertTrue(LoggerFactory.getLoggerRepository() instanceof EOSLoggerRepository);
		// The assertion below expects MessageFormat-style handling: ''{0}'' renders as 'cfg.xml'
		// and {1} as 2.
		logger.info("Load ''{0}'' of {1}", new Object[] { "cfg.xml", 2 });
		logger.debug("hidden below info");
		assertTrue(logger.isWarnEnabled());
		String text = out.toString();
		assertTrue(text, text.contains("INFO  [com.peldelia.btp.LoggingTest] Load 'cfg.xml' of 2"));
		assertTrue(text, !text.contains("hidden"));
	}

	@Test
	public void missingConfigFallsBackToConsoleRepository() {
		// The old value is kept so the finally block can put it back for the other tests.
		String previous = System.getProperty("btp.app.config.path");
		System.setProperty("btp.app.config.path", folder.getRoot().getPath());
		try {
			new EOSLoggerRepository();
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("log4j-btp-trace.xml"));
		} finally {
			System.setProperty("btp.app.config.path", previous);
		}
		// A one-element array lets the anonymous subclass set a flag that the test can read
		// afterwards.
		final boolean[] destroyed = { false };
		ILoggerRepository recording = new SimpleLoggerRepository() {
			public void destroy() {
				destroyed[0] = true;
			}
		};
		ILoggerRepository original = LoggerFactory.getLoggerRepository();
		// Every getLogger call from here until the finally block goes through the recording
		// repository.
		LoggerFactory.setLoggerRepository(recording);
		try {
			LoggerFactory.getLogger("fallback").warn("x={0}", new Object[] { 1 });
			// Unlike the log4j pattern at 58, which has two spaces after INFO, this repository
			// writes one space after the level.
			assertTrue(out.toString(), out.toString().contains("WARN [fallback] x=1"));
		} finally {
			// recording.destroy() is never called directly, so the assertion at 89 expects
			// setLoggerRepository to destroy the repository it replaces.
			LoggerFactory.setLoggerRepository(new EOSLoggerRepository());
			original.destroy();
		}
		assertTrue(destroyed[0]);
	}

	@Test
	public void engineLoggerWritesPointLines() {
		BTPEngineLoggerFactory.getTransportEngineLogger().entry("req-1", "in");
		// An exit with a null result and an exception is expected to write an Exception line
		// carrying the stack trace.
		BTPEngineLoggerFactory.getTransportEngineLogger().exit("req-1", null, new IllegalStateException("bad"));
		BTPEngineLoggerFactory.getRouteEngineLogger().run("req-2", "go");
		String text = out.toString();
		// (?s) lets .* span newlines. The line must begin with [@@], give its fields as
		// [@tag][value] pairs (time, messageID, phase, operType), end with the payload and then
		// [$$].
		assertTrue(text, text.matches("(?s).*\\[@@\\]\\[@time\\]\\[\\d{4}-\\d\\d-\\d\\d [\\d:.]+\\]\\[@messageID\\]\\[req-1\\]"
				+ "\\[@phase\\]\\[TRANSPORT\\]\\[@operType\\]\\[Entry\\]\\[in\\]\\[\\$\\$\\].*"));
		assertTrue(text, text.contains("[req-1][@phase][TRANSPORT][@operType][Exception][@exception][<StackTrace> {"));
		assertTrue(text, text.contains("java.lang.IllegalStateException: bad"));
		assertTrue(text, text.contains("[@phase][ROUTE][@operType][Run][go][$$]"));
	}

	@Test
	public void systemLoggersWriteTaggedLinesAreCachedAndCanBeSilenced() {
		StringWriter lines = new StringWriter();
		// The appender goes straight onto the log4j logger with the layout %m%n, so lines holds
		// only the formatted message.
		Logger.getLogger(SystemLoggerManager.PRE_ENDPOINT_LOGGER_NAME + ".ep1")
				.addAppender(new WriterAppender(new PatternLayout("%m%n"), lines));
		ISystemLogger logger = SystemLoggerManager.INSTANCE.getEndpointSystemLogger("ep1");
		// Asking twice for "ep1" must return the same instance, so system loggers are cached by
		// endpoint name.
		assertSame(logger, SystemLoggerManager.INSTANCE.getEndpointSystemLogger("ep1"));
		// This name has to match the logger used at 108, otherwise the appender would receive
		// nothing.
		assertEquals("btp.syslog.endpoint.ep1", logger.getLoggerName());
		logger.enter("req-9", "two\nlines");
		// Expected form: [timestamp][request id][E][Begin][logger name][nK][nK][message]. The
		// newline in the message is turned into a space, so the entry stays on one line.
		assertTrue(lines.toString(), lines.toString().matches(
				"\\[[\\d: .-]+\\]\\[req-9\\]\\[E\\]\\[Begin\\]\\[btp.syslog.endpoint.ep1\\]\\[\\d+K\\]\\[\\d+K\\]\\[two lines\\]\\s*"));
		logger.setEnabled(false);
		logger.error("req-9", "hidden");
		assertTrue(!logger.isEnabled() && !lines.toString().contains("hidden"));
		// The logger is re-enabled because the cached instance outlives this test.
		logger.setEnabled(true);
	}
}
