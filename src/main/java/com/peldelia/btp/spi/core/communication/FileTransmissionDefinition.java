/*
 * Serializable bean of nine transfer settings, among them ip, port, user name and password, file
 * path and an ExtProperty, with plain getters and setters. Nothing checks them, so any value is
 * stored as given; ints read 0 and objects null until set.
 */
package com.peldelia.btp.spi.core.communication;

import com.peldelia.btp.api.core.utils.ExtProperty;

import java.io.Serializable;

//<br>文件传输模式的实体代表类
public class FileTransmissionDefinition implements Serializable {
	private static final long serialVersionUID = 3190236787146417251L;

	/**
	 * A bare int; nothing here restricts or names its values.
	 */
	private int transmissionMode;
	private String ip;
	/**
	 * No range check is made; the value is 0 when never set.
	 */
	private int port;
	private String userName;
	private String password;
	private String filePath;
	private String agentId;
	private String description;
	private ExtProperty extProperty;

	public int getTransmissionMode() {
		return transmissionMode;
	}
	public void setTransmissionMode(int transmissionMode) {
		this.transmissionMode = transmissionMode;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getAgentId() {
		return agentId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Returns null until setExtProperty is called; nothing is created here.
	 */
	public ExtProperty getExtProperty() {
		return extProperty;
	}
	public void setExtProperty(ExtProperty extProperty) {
		this.extProperty = extProperty;
	}
}
