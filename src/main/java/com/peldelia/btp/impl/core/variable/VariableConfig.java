/*
 * Holds one variables XML document, with its header attributes and a list of VariableModel
 * entries, and binds it to a root element "configuration" through JAXB property access, so the
 * getter annotations decide the mapping. The file field is not part of the XML. It records where
 * the document lives, and writeToFile marshals the current state back to that file, so it must be
 * set first. VariableFileDao creates these by unmarshalling and calls writeToFile after each
 * change it makes.
 */
package com.peldelia.btp.impl.core.variable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.io.IOUtils;

/**
 * 变量文件配置
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "configuration", namespace = "http://www.peldelia.com/btp/cfg")
public class VariableConfig implements Serializable {

	private static final long serialVersionUID = 6718561305360446232L;

	private String author;
	private String category;
	private String createDate;
	private String version;
	/**
	 * Stays null until set or filled, so the readers in this package check for null before using
	 * it.
	 */
	private List<VariableModel> list;

	/**
	 * Set by VariableFileDao once the file has been read; it is the target of writeToFile.
	 */
	private File file;

	public VariableConfig() {
		super();
	}

	public VariableConfig(File file) {
		super();
		this.file = file;
	}
	
	/**
	 * XmlTransient keeps the path out of the marshalled and unmarshalled XML.
	 */
	@XmlTransient
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
	
	/**
	 * Each list entry becomes one repeated "variable" element in the config namespace, with no
	 * wrapper element around the group.
	 */
	@XmlElement(name = "variable", namespace = "http://www.peldelia.com/btp/cfg")
	public List<VariableModel> getList() {
		return list;
	}

	public void setList(List<VariableModel> list) {
		this.list = list;
	}

	@XmlAttribute
	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	@XmlAttribute
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@XmlAttribute(name = "data-type")
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	@XmlAttribute
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * 将配置以xml格式写入所在的文件
	 * @throws Exception
	 */
	public void writeToFile() throws Exception {
		Writer writer = null;
		try {
			// A new context is built on every call.
			JAXBContext context = JAXBContext.newInstance(VariableConfig.class);
			Marshaller m = context.createMarshaller();

			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// Adds a schemaLocation attribute to the root, pairing the namespace with the schema
			// file name.
			m.setProperty("jaxb.schemaLocation",
					"http://www.peldelia.com/btp/cfg data-dict.xsd");

			// Opening the file truncates it, so each call rewrites the whole configuration from
			// the current list. It is written as UTF-8, the encoding it is read back with.
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			m.marshal(this, writer);
		} finally {
			// closeQuietly ignores a null writer, which is what it gets if the context or
			// marshaller setup fails, and it swallows close errors.
			IOUtils.closeQuietly(writer);
		}
	}
	
	/**
	 * Builds a configuration with one variable and writes it to a fixed path, as a manual run of
	 * writeToFile.
	 */
	public static void main(String[] args) {
		try {
			VariableConfig config = new VariableConfig(new File("C:\\Users\\user\\Desktop\\test\\a.xml"));
			config.setAuthor("test");
			config.setCategory("123");
			config.setCreateDate("2014-02-20 11:22:51");
			config.setVersion("6.1.0");
			//组装数据
			
			VariableModel model = new VariableModel("IP");
			model.setValue("127.0.0.1");
			model.setDesc("test");
			model.setAppName("default");
			model.setType("string");
			
			List<VariableModel> list = new ArrayList<VariableModel>();
			list.add(model);
			config.setList(list);
			
			config.writeToFile();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
