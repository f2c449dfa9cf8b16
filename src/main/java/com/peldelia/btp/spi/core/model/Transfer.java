package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 文件传输的基本抽象
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transfer", propOrder = { "localPath", "remotePath",
		"handler", "callback" })
@XmlSeeAlso({ TransferTask.class })
public class Transfer implements Serializable {

	private static final long serialVersionUID = 1L;

	// required only shapes the generated schema. Unmarshalling by itself does not reject XML that
	// lacks this element.
	@XmlElement(name = "local-path", required = true)
	protected LocalPath localPath;
	@XmlElement(name = "remote-path", required = true)
	protected RemotePath remotePath;
	// Handler and callback have no annotation, but field access still maps them as elements named
	// after the field, in the propOrder position.
	protected Handler handler;
	protected Callback callback;
	@XmlAttribute(required = true)
	protected String id;
	@XmlAttribute(required = true)
	protected FileTransferMethod method;
	// Mode, lifeTime and retryTimes are wrappers so an absent attribute stays null. The getters
	// then supply the default, and null is not written back on marshalling.
	@XmlAttribute
	protected FileTransferMode mode;
	@XmlAttribute(name = "life-time")
	protected Long lifeTime;
	@XmlAttribute(name = "retry-times")
	protected Integer retryTimes;

	/**
	 * 获取本地路径的值。
	 * 
	 * @return possible object is {@link LocalPath }
	 * 
	 */
	public LocalPath getLocalPath() {
		return localPath;
	}

	/**
	 * 设置本地路径的值。
	 * 
	 * @param value
	 *            allowed object is {@link LocalPath }
	 * 
	 */
	public void setLocalPath(LocalPath value) {
		this.localPath = value;
	}

	/**
	 * 获取远程路径的值。
	 * 
	 * @return possible object is {@link RemotePath }
	 * 
	 */
	public RemotePath getRemotePath() {
		return remotePath;
	}

	/**
	 * 设置远程路径的值。
	 * 
	 * @param value
	 *            allowed object is {@link RemotePath }
	 * 
	 */
	public void setRemotePath(RemotePath value) {
		this.remotePath = value;
	}

	/**
	 * 获取处理器的值。
	 * 
	 * @return possible object is {@link Handler }
	 * 
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * 设置处理器的值。
	 * 
	 * @param value
	 *            allowed object is {@link Handler }
	 * 
	 */
	public void setHandler(Handler value) {
		this.handler = value;
	}

	/**
	 * 获取Callback的值。
	 * 
	 * @return possible object is {@link Callback }
	 * 
	 */
	public Callback getCallback() {
		return callback;
	}

	/**
	 * 设置Callback的值。
	 * 
	 * @param value
	 *            allowed object is {@link Callback }
	 * 
	 */
	public void setCallback(Callback value) {
		this.callback = value;
	}

	/**
	 * 获取id的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置id的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * 获取传输方式的值。
	 * 
	 * @return possible object is {@link FileTransferMethod }
	 * 
	 */
	public FileTransferMethod getMethod() {
		return method;
	}

	/**
	 * 设置传输方式的值。
	 * 
	 * @param value
	 *            allowed object is {@link FileTransferMethod }
	 * 
	 */
	public void setMethod(FileTransferMethod value) {
		this.method = value;
	}

	/**
	 * 获取同步异步，默认是异步方式。
	 * 
	 * @return possible object is {@link FileTransferMode }
	 * 
	 */
	public FileTransferMode getMode() {
		// The default is returned but not stored, so the field stays null and the attribute
		// remains absent when marshalled.
		if (mode == null) {
			return FileTransferMode.ASYN;
		}
		return mode;
	}

	/**
	 * 设置同步异步，默认是异步方式。
	 * 
	 * @param value
	 *            allowed object is {@link FileTransferMode }
	 * 
	 */
	public void setMode(FileTransferMode value) {
		this.mode = value;
	}

	/**
	 * 获取有效期，默认3600秒。
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public long getLifeTime() {
		// Unboxes to long. An explicit 0 or a negative value is returned unchanged, not replaced
		// by 3600.
		if (lifeTime == null) {
			return 3600L;
		}
		return lifeTime;
	}

	/**
	 * 设置有效期，默认3600秒。
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setLifeTime(Long value) {
		// Passing null restores the 3600 default seen by getLifeTime.
		this.lifeTime = value;
	}

	/**
	 * 获取重试次数，默认重试3次。
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public int getRetryTimes() {
		// Only null falls back to 3. A configured 0 is kept as 0.
		if (retryTimes == null) {
			return 3;
		}
		return retryTimes;
	}

	/**
	 * 设置重试次数，默认重试3次。
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRetryTimes(Integer value) {
		this.retryTimes = value;
	}

}
