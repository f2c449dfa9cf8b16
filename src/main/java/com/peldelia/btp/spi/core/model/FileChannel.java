/*
 * Holds the settings for one remote file connection as a named XML type: protocol, address, port,
 * credentials, base directory, factory and extension class names, retry interval, extra properties
 * and worker threads. JAXB binds each field directly, writing child elements in the propOrder
 * sequence and id, name and description as attributes. XmlSeeAlso adds FileEndpoint and
 * FileTransport to the same JAXB context, so those types are known whenever FileChannel is bound.
 * The accessors only read and write fields, with no checks or defaults of their own.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must list every field bound as a child element; adding or renaming such a field
 * without updating it makes JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file-channel", propOrder = {"protocalType", "remoteAddress", "remotePort", "systemName",
        "targetSystem", "remoteUsername", "remotePassword", "passiveMode", "remoteBase", "providerFactoryClass",
        "extClass", "retryInterval", "extProperty", "workThreads", "workThreadsRef"})
@XmlSeeAlso({FileEndpoint.class, FileTransport.class})
public class FileChannel implements Serializable {

    private static final long serialVersionUID = 1L;
    // Children are mapped by these explicit names, so the XML uses hyphenated spellings such as
    // protocal-type.
    @XmlElement(name = "protocal-type", required = true)
    protected String protocalType;
    @XmlElement(name = "remote-address", required = true)
    protected String remoteAddress;
    // A primitive int, so it can never be null and reads 0 until set or read from a remote-port
    // element.
    @XmlElement(name = "remote-port")
    protected int remotePort;
    @XmlElement(name = "system-name", required = true)
    protected String systemName;
    @XmlElement(name = "target-system", required = true)
    protected String targetSystem;
    @XmlElement(name = "remote-username", required = true)
    protected String remoteUsername;
    @XmlElement(name = "remote-password", required = true)
    protected String remotePassword;
    // Primitive boolean; a new object holds false until a setter or the unmarshaller assigns it.
    @XmlElement(name = "passive-mode", defaultValue = "true")
    protected boolean passiveMode;
    @XmlElement(name = "remote-base", required = true)
    protected String remoteBase;
    @XmlElement(name = "provider-factory-class", required = true)
    protected String providerFactoryClass;
    @XmlElement(name = "ext-class", required = true)
    protected String extClass;
    // Primitive int under the same rule: a new object holds 0 until assigned, and no unit is fixed
    // by this class.
    @XmlElement(name = "retry-interval", defaultValue = "180")
    protected int retryInterval;
    @XmlElement(name = "ext-property", required = true)
    protected ExtProperty extProperty;
    // workThreads and workThreadsRef are separate optional elements, an inline WorkThreads block
    // and a string; this class stores both and does not choose between them when both or neither
    // are given.
    @XmlElement(name = "work-threads")
    protected WorkThreads workThreads;
    @XmlElement(name = "work-threads-ref")
    protected String workThreadsRef;
    // id, name and description are optional attributes on the channel element, not child elements,
    // and are absent from propOrder for that reason.
    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String description;

    public String getProtocalType() {
        return protocalType;
    }

    public void setProtocalType(String value) {
        this.protocalType = value;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String value) {
        this.remoteAddress = value;
    }

    // Returns the raw stored port, 0 if none was set; no range check happens here.
    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int value) {
        this.remotePort = value;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String value) {
        this.systemName = value;
    }

    public String getTargetSystem() {
        return targetSystem;
    }

    public void setTargetSystem(String value) {
        this.targetSystem = value;
    }

    public String getRemoteUsername() {
        return remoteUsername;
    }

    public void setRemoteUsername(String value) {
        this.remoteUsername = value;
    }

    public String getRemotePassword() {
        return remotePassword;
    }

    public void setRemotePassword(String value) {
        this.remotePassword = value;
    }

    public boolean isPassiveMode() {
        return passiveMode;
    }

    public void setPassiveMode(boolean value) {
        this.passiveMode = value;
    }

    public String getRemoteBase() {
        return remoteBase;
    }

    public void setRemoteBase(String value) {
        this.remoteBase = value;
    }

    public String getProviderFactoryClass() {
        return providerFactoryClass;
    }

    public void setProviderFactoryClass(String value) {
        this.providerFactoryClass = value;
    }

    public String getExtClass() {
        return extClass;
    }

    public void setExtClass(String value) {
        this.extClass = value;
    }

    // Returns the stored interval as given, without applying any fallback.
    public int getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(int value) {
        this.retryInterval = value;
    }

    public ExtProperty getExtProperty() {
        return extProperty;
    }

    public void setExtProperty(ExtProperty value) {
        this.extProperty = value;
    }

    public WorkThreads getWorkThreads() {
        return workThreads;
    }

    public void setWorkThreads(WorkThreads value) {
        this.workThreads = value;
    }

    public String getWorkThreadsRef() {
        return workThreadsRef;
    }

    public void setWorkThreadsRef(String value) {
        this.workThreadsRef = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
