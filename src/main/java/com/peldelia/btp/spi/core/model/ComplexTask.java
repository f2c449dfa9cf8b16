package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder is the element sequence written and demanded by the generated schema. It runs in three
 * groups: the critical source group, then the same group for the partner side, then check-rule,
 * then the result group. Every mapped field must appear in it exactly once, or building the
 * JAXBContext fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"criticalSourceLocalPath", "criticalSystem", "createCriticalSource",
        "transferCriticalSource", "importCriticalSource", "partnerSourceLocalPath", "partnerSystem",
        "createPartnerSource", "transferPartnerSource", "importPartnerSource", "checkRule", "resultFileLocalPath",
        "createResultFile", "resultSystem", "transferResultFile", "importResultFile"})
@XmlRootElement(name = "complex-task")
public class ComplexTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "critical-source-local-path", required = true)
    protected String criticalSourceLocalPath;

    // Primitive, so an absent critical-system element reads as false, which agrees with the
    // declared default. partnerSystem and resultSystem behave the same way.
    @XmlElement(name = "critical-system", defaultValue = "false")
    protected boolean criticalSystem;

    // The create and transfer steps for each side are optional and may be null. The local path and
    // import step for each side are required.
    @XmlElement(name = "create-critical-source")
    protected CreateSourceFile createCriticalSource;

    @XmlElement(name = "transfer-critical-source")
    protected TransferFile transferCriticalSource;

    // required is not enforced by plain unmarshalling. Without schema validation, a missing
    // import-critical-source or import-partner-source leaves the field null.
    @XmlElement(name = "import-critical-source", required = true)
    protected ImportDataSource importCriticalSource;

    @XmlElement(name = "partner-source-local-path", required = true)
    protected String partnerSourceLocalPath;

    @XmlElement(name = "partner-system", defaultValue = "false")
    protected boolean partnerSystem;

    @XmlElement(name = "create-partner-source")
    protected CreateSourceFile createPartnerSource;

    @XmlElement(name = "transfer-partner-source")
    protected TransferFile transferPartnerSource;

    @XmlElement(name = "import-partner-source", required = true)
    protected ImportDataSource importPartnerSource;

    // check-rule sits between the partner group and the result group, and it is required.
    @XmlElement(name = "check-rule", required = true)
    protected CheckRule checkRule;

    @XmlElement(name = "result-file-local-path", required = true)
    protected String resultFileLocalPath;

    // createResultFile is required, while transferResultFile and importResultFile may be null.
    @XmlElement(name = "create-result-file", required = true)
    protected CreateResultFile createResultFile;

    // In propOrder, result-system comes after create-result-file. In the two source groups, the
    // system flag comes before its create step instead. Keep this placement when editing the list,
    // since it changes the element sequence.
    @XmlElement(name = "result-system", defaultValue = "false")
    protected boolean resultSystem;

    @XmlElement(name = "transfer-result-file")
    protected TransferFile transferResultFile;

    @XmlElement(name = "import-result-file")
    protected ImportResultFile importResultFile;

    /**
     * 获取criticalSourceLocalPath属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCriticalSourceLocalPath() {
        return criticalSourceLocalPath;
    }

    /**
     * 设置criticalSourceLocalPath属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setCriticalSourceLocalPath(String value) {
        this.criticalSourceLocalPath = value;
    }

    /**
     * 获取criticalSystem属性的值。
     * 
     */
    public boolean isCriticalSystem() {
        return criticalSystem;
    }

    /**
     * 设置criticalSystem属性的值。
     * 
     */
    public void setCriticalSystem(boolean value) {
        this.criticalSystem = value;
    }

    /**
     * 获取createCriticalSource属性的值。
     * 
     * @return possible object is {@link CreateSourceFile }
     * 
     */
    public CreateSourceFile getCreateCriticalSource() {
        return createCriticalSource;
    }

    /**
     * 设置createCriticalSource属性的值。
     * 
     * @param value
     *        allowed object is {@link CreateSourceFile }
     * 
     */
    public void setCreateCriticalSource(CreateSourceFile value) {
        this.createCriticalSource = value;
    }

    /**
     * 获取transferCriticalSource属性的值。
     * 
     * @return possible object is {@link TransferFile }
     * 
     */
    public TransferFile getTransferCriticalSource() {
        return transferCriticalSource;
    }

    /**
     * 设置transferCriticalSource属性的值。
     * 
     * @param value
     *        allowed object is {@link TransferFile }
     * 
     */
    public void setTransferCriticalSource(TransferFile value) {
        this.transferCriticalSource = value;
    }

    /**
     * 获取importCriticalSource属性的值。
     * 
     * @return possible object is {@link ImportDataSource }
     * 
     */
    public ImportDataSource getImportCriticalSource() {
        return importCriticalSource;
    }

    /**
     * 设置importCriticalSource属性的值。
     * 
     * @param value
     *        allowed object is {@link ImportDataSource }
     * 
     */
    public void setImportCriticalSource(ImportDataSource value) {
        this.importCriticalSource = value;
    }

    /**
     * 获取partnerSourceLocalPath属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPartnerSourceLocalPath() {
        return partnerSourceLocalPath;
    }

    /**
     * 设置partnerSourceLocalPath属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setPartnerSourceLocalPath(String value) {
        this.partnerSourceLocalPath = value;
    }

    /**
     * 获取partnerSystem属性的值。
     * 
     */
    public boolean isPartnerSystem() {
        return partnerSystem;
    }

    /**
     * 设置partnerSystem属性的值。
     * 
     */
    public void setPartnerSystem(boolean value) {
        this.partnerSystem = value;
    }

    /**
     * 获取createPartnerSource属性的值。
     * 
     * @return possible object is {@link CreateSourceFile }
     * 
     */
    public CreateSourceFile getCreatePartnerSource() {
        return createPartnerSource;
    }

    /**
     * 设置createPartnerSource属性的值。
     * 
     * @param value
     *        allowed object is {@link CreateSourceFile }
     * 
     */
    public void setCreatePartnerSource(CreateSourceFile value) {
        this.createPartnerSource = value;
    }

    /**
     * 获取transferPartnerSource属性的值。
     * 
     * @return possible object is {@link TransferFile }
     * 
     */
    public TransferFile getTransferPartnerSource() {
        return transferPartnerSource;
    }

    /**
     * 设置transferPartnerSource属性的值。
     * 
     * @param value
     *        allowed object is {@link TransferFile }
     * 
     */
    public void setTransferPartnerSource(TransferFile value) {
        this.transferPartnerSource = value;
    }

    /**
     * 获取importPartnerSource属性的值。
     * 
     * @return possible object is {@link ImportDataSource }
     * 
     */
    public ImportDataSource getImportPartnerSource() {
        return importPartnerSource;
    }

    /**
     * 设置importPartnerSource属性的值。
     * 
     * @param value
     *        allowed object is {@link ImportDataSource }
     * 
     */
    public void setImportPartnerSource(ImportDataSource value) {
        this.importPartnerSource = value;
    }

    /**
     * 获取checkRule属性的值。
     * 
     * @return possible object is {@link CheckRule }
     * 
     */
    public CheckRule getCheckRule() {
        return checkRule;
    }

    /**
     * 设置checkRule属性的值。
     * 
     * @param value
     *        allowed object is {@link CheckRule }
     * 
     */
    public void setCheckRule(CheckRule value) {
        this.checkRule = value;
    }

    /**
     * 获取resultFileLocalPath属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResultFileLocalPath() {
        return resultFileLocalPath;
    }

    /**
     * 设置resultFileLocalPath属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setResultFileLocalPath(String value) {
        this.resultFileLocalPath = value;
    }

    /**
     * 获取createResultFile属性的值。
     * 
     * @return possible object is {@link CreateResultFile }
     * 
     */
    public CreateResultFile getCreateResultFile() {
        return createResultFile;
    }

    /**
     * 设置createResultFile属性的值。
     * 
     * @param value
     *        allowed object is {@link CreateResultFile }
     * 
     */
    public void setCreateResultFile(CreateResultFile value) {
        this.createResultFile = value;
    }

    /**
     * 获取resultSystem属性的值。
     * 
     */
    public boolean isResultSystem() {
        return resultSystem;
    }

    /**
     * 设置resultSystem属性的值。
     * 
     */
    public void setResultSystem(boolean value) {
        this.resultSystem = value;
    }

    /**
     * 获取transferResultFile属性的值。
     * 
     * @return possible object is {@link TransferFile }
     * 
     */
    public TransferFile getTransferResultFile() {
        return transferResultFile;
    }

    /**
     * 设置transferResultFile属性的值。
     * 
     * @param value
     *        allowed object is {@link TransferFile }
     * 
     */
    public void setTransferResultFile(TransferFile value) {
        this.transferResultFile = value;
    }

    /**
     * 获取importResultFile属性的值。
     * 
     * @return possible object is {@link ImportResultFile }
     * 
     */
    public ImportResultFile getImportResultFile() {
        return importResultFile;
    }

    /**
     * 设置importResultFile属性的值。
     * 
     * @param value
     *        allowed object is {@link ImportResultFile }
     * 
     */
    public void setImportResultFile(ImportResultFile value) {
        this.importResultFile = value;
    }

}
