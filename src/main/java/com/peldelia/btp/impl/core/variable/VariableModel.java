/*
 * JAXB maps the five string properties to XML attributes through the annotated getters. equals and
 * hashCode look only at name, so sets and lists treat two models with the same name and different
 * values as one; this is what lets DatabaseTest find an updated variable with contains. Two null
 * names are equal and hash to 0.
 */
package com.peldelia.btp.impl.core.variable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One variable; two models with the same name are equal.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
public class VariableModel implements Serializable {

	private static final long serialVersionUID = -3125006415893311658L;

	private String name;
	private String value;
	private String type;
	private String desc;
	private String appName;

	/**
	 * JAXB needs the no-argument constructor to create instances while unmarshalling.
	 */
	public VariableModel() {
		super();
	}

	public VariableModel(String name) {
		super();
		this.name = name;
	}

	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlAttribute
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@XmlAttribute
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlAttribute
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@XmlAttribute
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VariableModel)) {
			return false;
		}
		String otherName = ((VariableModel) obj).getName();
		return name == null ? otherName == null : name.equals(otherName);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
