/*
 * Checks that the task XML documents under /model/ bind to the JAXB model classes and marshal back
 * unchanged. Each document is unmarshalled and spot-checked through its getters. It is then
 * marshalled again, and both texts are compared after the whitespace between tags is removed.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelia.btp.spi.core.model.CheckaccountTask;
import com.peldelia.btp.spi.core.model.Entry;
import com.peldelia.btp.spi.core.model.ImportDataSource;
import com.peldelia.btp.spi.core.model.ObjectFactory;
import com.peldelia.btp.spi.core.model.TaskType;
import com.peldelia.btp.spi.core.model.TransferTask;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class TaskModelTest {

	private static String resource(String name) throws Exception {
		// The path is absolute on the classpath, so the files must sit in a model folder at the
		// resource root.
		InputStream in = TaskModelTest.class.getResourceAsStream("/model/" + name);
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
		}
	}

	private static String marshal(JAXBContext context, Object value) throws Exception {
		Marshaller marshaller = context.createMarshaller();
		// Formatted output adds line breaks and indentation between tags, which normalize()
		// removes before comparing.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		StringWriter out = new StringWriter();
		marshaller.marshal(value, out);
		return out.toString();
	}

	/**
	 * Only whitespace between a > and the next < is removed. For example, "<a>\n  <b/>" becomes
	 * "<a><b/>", while whitespace inside text content stays.
	 */
	private static String normalize(String xml) {
		return xml.replaceAll(">\\s+<", "><").trim();
	}

	@Test
	public void taskDocumentsBindAndMarshalBack() throws Exception {
		// A context built from ObjectFactory covers the generated classes that it references.
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);

		String checkXml = resource("checkaccount-task.xml");
		// The root element decides which class comes back, so the cast holds only for a
		// checkaccount task document.
		CheckaccountTask check = (CheckaccountTask) context.createUnmarshaller().unmarshal(new java.io.StringReader(checkXml));
		assertEquals(TaskType.COMPLEX_TASK, check.getCategory());
		ImportDataSource critical = check.getComplexTask().getImportCriticalSource();
		assertEquals("com.example.CsvParser", critical.getParser().getClazz());
		assertEquals("com.example.CoreMapper", critical.getMapper().getClazz());
		assertEquals("com.example.TodayFilter", critical.getFilter().getClazz());
		assertEquals("com.example.BankImporter", check.getComplexTask().getImportPartnerSource().getCustomOperator().getClazz());
		// Equal normalized text means the marshaller writes the same elements, attributes and
		// namespace declarations in the same order as the resource.
		assertEquals(normalize(checkXml), normalize(marshal(context, check)));

		String transferXml = resource("transfer-task.xml");
		TransferTask transfer = (TransferTask) context.createUnmarshaller().unmarshal(new java.io.StringReader(transferXml));
		assertEquals("com.example.TransferHandler", transfer.getHandler().getClazz());
		Entry charset = transfer.getExtProperty().getEntry().get(0);
		// The first entry has the key charset, the value UTF-8 and the description "file
		// encoding".
		assertEquals("charset=UTF-8 (file encoding)", charset.getKey() + "=" + charset.getValue() + " (" + charset.getDescription() + ")");
		assertEquals(2, transfer.getExtProperty().getEntry().size());
		assertTrue(transfer.isDeleteAfterGotRemote());
		assertEquals(normalize(transferXml), normalize(marshal(context, transfer)));
	}
}
