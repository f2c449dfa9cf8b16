package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 传输的文件
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transfer-file", propOrder = { "remoteFilePath" })
public class TransferFile implements Serializable {

	private static final long serialVersionUID = 1L;

	// This is the only element. The other fields are attributes, which propOrder does not list.
	@XmlElement(name = "remote-file-path", required = true)
	protected FilePathHelper remoteFilePath;
	// Boolean wrappers let an absent attribute read as false in the getter, while null is kept so
	// nothing is marshalled.
	@XmlAttribute(name = "transfer-processor")
	protected Boolean transferProcessor;
	@XmlAttribute(name = "wait-notice")
	protected Boolean waitNotice;
	// required only marks the schema. A missing attribute unmarshals as null.
	@XmlAttribute(name = "file-host-service", required = true)
	protected String fileHostService;
	@XmlAttribute(name = "notify-trans")
	protected String notifyTrans;

	/**
	 * 获取远程路径的值。
	 * 
	 * @return possible object is {@link FilePathHelper }
	 * 
	 */
	public FilePathHelper getRemoteFilePath() {
		return remoteFilePath;
	}

	/**
	 * 设置远程路径的值。
	 * 
	 * @param value
	 *            allowed object is {@link FilePathHelper }
	 * 
	 */
	public void setRemoteFilePath(FilePathHelper value) {
		this.remoteFilePath = value;
	}

	/**
	 * 
	 * 是否传输的是文件处理器
	 */
	public boolean isTransferProcessor() {
		// Null, meaning not configured, is treated as false.
		if (transferProcessor == null) {
			return false;
		}
		return transferProcessor;
	}

	/**
	 * 
	 * 是否传输的是文件处理器 设置是否传输文件处理器的值。
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setTransferProcessor(Boolean value) {
		this.transferProcessor = value;
	}

	/**
	 * 获取是否需要等待调用逻辑。
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public boolean isWaitNotice() {
		// Same null-as-false rule as isTransferProcessor.
		if (waitNotice == null) {
			return false;
		}
		return waitNotice;
	}

	/**
	 * 设置是否需要等待调用逻辑。
	 * 
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 */
	public void setWaitNotice(Boolean value) {
		this.waitNotice = value;
	}

	/**
	 * 获取文件传输的服务。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFileHostService() {
		return fileHostService;
	}

	/**
	 * 设置文件传输的服务。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFileHostService(String value) {
		this.fileHostService = value;
	}

	/**
	 * 获取通知transcode的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNotifyTrans() {
		return notifyTrans;
	}

	/**
	 * 设置通知transcode的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNotifyTrans(String value) {
		this.notifyTrans = value;
	}

}
