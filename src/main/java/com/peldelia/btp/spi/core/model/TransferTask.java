/*
 * Describes one configured file transfer as the root XML element transfer-task. It adds callback,
 * ready-file-mark, post-download delete or rename, extension-property and five validity-window
 * settings to the paths, id, method, mode, lifetime and retry settings inherited from Transfer.
 * The class only holds values and does no parsing, validation or scheduling. Because JAXB access
 * is by field, unmarshalling and marshalling bypass the setters and the getter defaults. The
 * defaults apply only when code reads through the getters.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 传输配置项
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "callbackTranscode", "remoteReadyFileMark",
		"deleteAfterGotRemote", "renameAfterGotRemote", "localReadyFileMark",
		"extProperty" })
@XmlRootElement(name = "transfer-task")
public class TransferTask extends Transfer implements Serializable {

	private static final long serialVersionUID = 1L;
	// Element names and their order come from the annotations and propOrder. required=true is
	// written into a generated schema, but plain unmarshalling does not check it, so this and the
	// other required elements can still be null.
	@XmlElement(name = "callback-transcode", required = true)
	protected String callbackTranscode;
	@XmlElement(name = "remote-ready-file-mark", required = true)
	protected String remoteReadyFileMark;
	// Unlike the other optional values this is a primitive, so a missing element leaves it false.
	// The setter also takes a boolean, so there is no unset state to detect.
	@XmlElement(name = "delete-after-got-remote")
	protected boolean deleteAfterGotRemote;
	@XmlElement(name = "rename-after-got-remote", required = true)
	protected String renameAfterGotRemote;
	@XmlElement(name = "local-ready-file-mark", required = true)
	protected String localReadyFileMark;
	@XmlElement(name = "ext-property", required = true)
	protected ExtProperty extProperty;
	// The five validity attributes are kept as raw text such as 01-03,05,11-12. Null means not
	// configured, and the matching getter reports it as *. Marshalling reads the fields, so it
	// leaves the attribute out rather than writing *.
	@XmlAttribute(name = "valid-month")
	protected String validMonth;
	@XmlAttribute(name = "valid-day")
	protected String validDay;
	@XmlAttribute(name = "valid-weekday")
	protected String validWeekday;
	@XmlAttribute(name = "valid-hour")
	protected String validHour;
	@XmlAttribute(name = "valid-minute")
	protected String validMinute;

	/**
	 * 获取Callback处理逻辑的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCallbackTranscode() {
		return callbackTranscode;
	}

	/**
	 * 设置Callback处理逻辑的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCallbackTranscode(String value) {
		this.callbackTranscode = value;
	}

	/**
	 * 获取远端准备标识的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemoteReadyFileMark() {
		return remoteReadyFileMark;
	}

	/**
	 * 设置远端准备标识的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemoteReadyFileMark(String value) {
		this.remoteReadyFileMark = value;
	}

	/**
	 * 获取下载远端后是否删除远端的值。
	 * 
	 */
	public boolean isDeleteAfterGotRemote() {
		return deleteAfterGotRemote;
	}

	/**
	 * 设置下载远端后是否删除远端的值。
	 * 
	 */
	public void setDeleteAfterGotRemote(boolean value) {
		this.deleteAfterGotRemote = value;
	}

	/**
	 * 获取下载远端成功之后的重命名后缀的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRenameAfterGotRemote() {
		return renameAfterGotRemote;
	}

	/**
	 * 设置下载远端成功之后的重命名后缀的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRenameAfterGotRemote(String value) {
		this.renameAfterGotRemote = value;
	}

	/**
	 * 获取本地端准备标识的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocalReadyFileMark() {
		return localReadyFileMark;
	}

	/**
	 * 设置本地端准备标识的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocalReadyFileMark(String value) {
		this.localReadyFileMark = value;
	}

	/**
	 * 获取扩展属性的值。
	 * 
	 * @return possible object is {@link ExtProperty }
	 * 
	 */
	public ExtProperty getExtProperty() {
		return extProperty;
	}

	/**
	 * 设置扩展属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link ExtProperty }
	 * 
	 */
	public void setExtProperty(ExtProperty value) {
		this.extProperty = value;
	}

	/**
	 * 获取有效的月份，如：01-03,05,07,09,11-12。默认取值:*，*代表任意月份。
	 * 
	 */
	public String getValidMonth() {
		// Only null triggers the * default. Any stored value, whether or not it follows the range
		// syntax, is returned exactly as set, and the other four validity getters behave the same
		// way.
		if (validMonth == null) {
			return "*";
		}
		return validMonth;
	}

	/**
	 * 设置有效的月份，如：01-03,05,07,09,11-12。默认取值:*，*代表任意月份。
	 * 
	 */
	public void setValidMonth(String value) {
		this.validMonth = value;
	}

	/**
	 * 获取有效的月的某天，如：01-03,05,07,09,11-12。默认取值:*
	 * 
	 */
	public String getValidDay() {
		if (validDay == null) {
			return "*";
		}
		return validDay;
	}

	/**
	 * 设置有效的月的某天，如：01-03,05,07,09,11-12。默认取值:*
	 * 
	 */
	public void setValidDay(String value) {
		this.validDay = value;
	}

	/**
	 * 获取有效的周几，如:1-5。默认取值为*
	 * 
	 */
	public String getValidWeekday() {
		if (validWeekday == null) {
			return "*";
		}
		return validWeekday;
	}

	/**
	 * 设置有效的周几，如:1-5。默认取值为*
	 * 
	 */
	public void setValidWeekday(String value) {
		this.validWeekday = value;
	}

	/**
	 * 获取有效的时，如:10-21。默认取值*
	 * 
	 */
	public String getValidHour() {
		if (validHour == null) {
			return "*";
		}
		return validHour;
	}

	/**
	 * 设置有效的时，如:10-21。默认取值*
	 * 
	 */
	public void setValidHour(String value) {
		this.validHour = value;
	}

	/**
	 * 获取有效的分钟，如:0-59。默认取值*
	 * 
	 */
	public String getValidMinute() {
		if (validMinute == null) {
			return "*";
		}
		return validMinute;
	}

	/**
	 * 设置有效的分钟，如:0-59。默认取值*
	 * 
	 */
	public void setValidMinute(String value) {
		this.validMinute = value;
	}

}
