package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only partnerTask and complexTask are elements; every other field is an attribute. Each name in
 * propOrder must match a mapped element field, or building the JAXBContext fails. Renaming either
 * field therefore means updating the list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"partnerTask", "complexTask"})
@XmlRootElement(name = "checkaccount-task")
public class CheckaccountTask implements Serializable {

    // Changing this value makes previously serialized instances fail to deserialize.
    private static final long serialVersionUID = 1L;

    // partner-task and complex-task are both optional here. This class does not require either
    // one, so callers must handle both being null.
    @XmlElement(name = "partner-task")
    protected PartnerTask partnerTask;

    @XmlElement(name = "complex-task")
    protected ComplexTask complexTask;

    // The critical and partner attributes form two parallel triples of id, name and business
    // table, one triple per side.
    @XmlAttribute(name = "critical-id", required = true)
    protected String criticalId;

    @XmlAttribute(name = "critical-name", required = true)
    protected String criticalName;

    @XmlAttribute(name = "critical-business-table", required = true)
    protected String criticalBusinessTable;

    @XmlAttribute(name = "partner-id", required = true)
    protected String partnerId;

    @XmlAttribute(name = "partner-name", required = true)
    protected String partnerName;

    @XmlAttribute(name = "partner-business-table", required = true)
    protected String partnerBusinessTable;

    // required only marks the schema. Without validation, any missing required attribute in this
    // class leaves its field null.
    @XmlAttribute(required = true)
    protected TaskType category;

    @XmlAttribute(required = true)
    protected String id;

    @XmlAttribute(required = true)
    protected String name;

    // Primitive, so a missing auto-batch attribute reads as false despite required. Absent and
    // false cannot be told apart.
    @XmlAttribute(name = "auto-batch", required = true)
    protected boolean autoBatch;

    // The one optional attribute; it stays null when not given.
    @XmlAttribute(name = "batch-builder-class")
    protected String batchBuilderClass;

    /**
     * 获取partnerTask属性的值。
     * 
     * @return possible object is {@link PartnerTask }
     * 
     */
    public PartnerTask getPartnerTask() {
        return partnerTask;
    }

    /**
     * 设置partnerTask属性的值。
     * 
     * @param value
     *        allowed object is {@link PartnerTask }
     * 
     */
    public void setPartnerTask(PartnerTask value) {
        this.partnerTask = value;
    }

    /**
     * 获取complexTask属性的值。
     * 
     * @return possible object is {@link ComplexTask }
     * 
     */
    public ComplexTask getComplexTask() {
        return complexTask;
    }

    /**
     * 设置complexTask属性的值。
     * 
     * @param value
     *        allowed object is {@link ComplexTask }
     * 
     */
    public void setComplexTask(ComplexTask value) {
        this.complexTask = value;
    }

    /**
     * 获取criticalId属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCriticalId() {
        return criticalId;
    }

    /**
     * 设置criticalId属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setCriticalId(String value) {
        this.criticalId = value;
    }

    /**
     * 获取criticalName属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCriticalName() {
        return criticalName;
    }

    /**
     * 设置criticalName属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setCriticalName(String value) {
        this.criticalName = value;
    }

    /**
     * 获取criticalBusinessTable属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCriticalBusinessTable() {
        return criticalBusinessTable;
    }

    /**
     * 设置criticalBusinessTable属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setCriticalBusinessTable(String value) {
        this.criticalBusinessTable = value;
    }

    /**
     * 获取partnerId属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPartnerId() {
        return partnerId;
    }

    /**
     * 设置partnerId属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setPartnerId(String value) {
        this.partnerId = value;
    }

    /**
     * 获取partnerName属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPartnerName() {
        return partnerName;
    }

    /**
     * 设置partnerName属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setPartnerName(String value) {
        this.partnerName = value;
    }

    /**
     * 获取partnerBusinessTable属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPartnerBusinessTable() {
        return partnerBusinessTable;
    }

    /**
     * 设置partnerBusinessTable属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setPartnerBusinessTable(String value) {
        this.partnerBusinessTable = value;
    }

    /**
     * 获取category属性的值。
     * 
     * @return possible object is {@link TaskType }
     * 
     */
    public TaskType getCategory() {
        return category;
    }

    /**
     * 设置category属性的值。
     * 
     * @param value
     *        allowed object is {@link TaskType }
     * 
     */
    public void setCategory(TaskType value) {
        this.category = value;
    }

    /**
     * 获取id属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * 设置id属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * 获取name属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * 获取autoBatch属性的值。
     * 
     */
    public boolean isAutoBatch() {
        return autoBatch;
    }

    /**
     * 设置autoBatch属性的值。
     * 
     */
    public void setAutoBatch(boolean value) {
        this.autoBatch = value;
    }

    /**
     * 获取batchBuilderClass属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBatchBuilderClass() {
        return batchBuilderClass;
    }

    /**
     * 设置batchBuilderClass属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setBatchBuilderClass(String value) {
        this.batchBuilderClass = value;
    }

}
