/*
 * Checks that the exception types carry a code, parameters and a cause, and build a readable
 * message from them, including after Java serialization. It also checks that every declared code
 * has message text, how unknown or blank codes fall back, and how ThrowableHelper formats the code
 * and message of a validation cause. Message text is looked up by code and filled with the
 * parameters. A local resource file can override that text.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peldelia.btp.api.core.exception.BTPApplicationException;
import com.peldelia.btp.api.core.exception.BTPApplicationRuntimeException;
import com.peldelia.btp.api.core.exception.BTPException;
import com.peldelia.btp.api.core.exception.BTPMsgValidateRuntimeException;
import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.exception.TimeoutException;
import com.peldelia.btp.api.core.utils.ThrowableHelper;
import com.peldelia.btp.spi.core.exception.ExceptionMessageHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class ExceptionTest {

	@Test
	public void exceptionsCarryCodeParamsCauseAndReadableMessage() throws Exception {
		IllegalStateException cause = new IllegalStateException("boom");
		// NOT_FOUND_OBJECT with parameter "svc" gives "Object svc not found.", and the cause is
		// returned by both getCause and getException.
		BTPRuntimeException e = new BTPRuntimeException(ExceptionCodes.NOT_FOUND_OBJECT, new Object[] { "svc" }, cause);
		assertEquals("2004008", e.getCode());
		assertEquals("svc", e.getParams()[0]);
		assertSame(cause, e.getCause());
		assertSame(cause, e.getException());
		assertEquals("Object svc not found.", e.getMessage());

		// An explicit message argument wins over the code's text; without one, the parameter fills
		// the template, as in "runtime is null.".
		assertEquals("given", new BTPException(ExceptionCodes.NULL_POINTER, new Object[] { "x" }, "given").getMessage());
		assertEquals("runtime is null.", new BTPException(ExceptionCodes.NULL_POINTER, new Object[] { "runtime" }).getMessage());
		assertEquals(ExceptionCodes.TIMEOUT_EXCEPTION, new TimeoutException("late").getCode());

		BTPApplicationRuntimeException app = new BTPApplicationRuntimeException(ExceptionCodes.VARIABLE_NAME_EXIST,
				new Object[] { "IP" }, cause);
		assertEquals("Variable IP already exists.", app.getMessage());
		assertSame(cause, app.getCause());

		// The parameters and the formatted message are still present after the exception is
		// written out and read back, for both the runtime and the checked application type.
		BTPApplicationRuntimeException read = roundTrip(app);
		assertEquals("IP", read.getParams()[0]);
		assertEquals("Variable IP already exists.", read.getMessage());
		BTPApplicationException checked = roundTrip(new BTPApplicationException(ExceptionCodes.NOT_FOUND_OBJECT, new Object[] { "svc" }));
		assertEquals(ExceptionCodes.NOT_FOUND_OBJECT, checked.getCode());
		assertEquals("Object svc not found.", checked.getMessage());
	}

	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(object);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void everyCodeHasAMessage() throws Exception {
		// Reflects over the public static String fields of ExceptionCodes and requires text for
		// each one, so a new code without a message fails here, named by its field.
		for (Field field : ExceptionCodes.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				assertNotNull(field.getName(), ExceptionMessageHelper.getMessage((String) field.get(null)));
			}
		}
	}

	@Test
	public void unknownAndBlankCodes() {
		// Unknown and blank codes have no text. The exception message then falls back to the code
		// itself, with the parameters appended in brackets when any are given.
		assertNull(ExceptionMessageHelper.getMessage("9999999"));
		assertNull(ExceptionMessageHelper.getMessage(" "));
		assertEquals("9999999 [a]", new BTPRuntimeException("9999999", new Object[] { "a" }).getMessage());
		assertEquals("9999999", new BTPApplicationRuntimeException("9999999").getMessage());
	}

	@Test
	public void codeMsgStackTraceOfValidateCause() {
		BTPMsgValidateRuntimeException cause = new BTPMsgValidateRuntimeException(ExceptionCodes.NOT_FOUND_MODULE,
				new Object[] { "a", "b" });
		// With a validation exception as the cause, the output ends in CRLF-terminated ErrorCode
		// and ErrorMsg lines. A blank code gives an empty message line, and a plain
		// BTPRuntimeException cause adds neither line.
		String text = ThrowableHelper.toCodeMsgStackTraceString(new RuntimeException(cause));
		assertTrue(text, text.endsWith("ErrorCode:2004010\r\nErrorMsg:Module a, required by module b, not found.\r\n"));

		String blank = ThrowableHelper.toCodeMsgStackTraceString(new RuntimeException(new BTPMsgValidateRuntimeException(" ")));
		assertTrue(blank, blank.endsWith("ErrorCode: \r\nErrorMsg:\r\n"));

		String plain = ThrowableHelper.toCodeMsgStackTraceString(new RuntimeException(new BTPRuntimeException("x")));
		assertTrue(plain.indexOf("ErrorCode:") < 0);
	}

	@Test
	public void platformResourceMessageComesFirst() {
		// src/test/resources/exception-messages.properties holds the platform's text of 2004021.
		assertEquals("Kein Runtime", ThrowableHelper.getLocalErrorMessage(ExceptionCodes.RUNTIME_IS_NULL));
		// A code with no entry in that resource gets its built-in English text.
		assertEquals("The runtime is not running.", ThrowableHelper.getLocalErrorMessage(ExceptionCodes.RUNTIME_IS_NOT_RUNNING));
	}
}
