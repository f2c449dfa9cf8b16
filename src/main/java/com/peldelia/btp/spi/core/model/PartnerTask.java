/*
 * JAXB binding for a partner-task element. In a fixed order it holds a source-file local path,
 * create-source-file settings, transfer settings for the source file and a result-file local path.
 * Two optional parts follow: transfer settings for a result file and import settings. The two
 * local paths are plain strings here, not the LocalPath type. Both transfer fields share the
 * TransferFile type and are told apart only by their element names.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the six child elements in this order when marshalling, so changing it changes
 * the XML that is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sourceFileLocalPath", "createSourceFile", "transferSourceFile", "resultFileLocalPath", "transferResultFile", "importResultFile" })
@XmlRootElement(name = "partner-task")
public class PartnerTask implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// The four elements marked required are not checked by this class, so each getter can still
	// return null on an incomplete document.
	@XmlElement(name = "source-file-local-path", required = true)
    protected String sourceFileLocalPath;
    @XmlElement(name = "create-source-file", required = true)
    protected CreateSourceFile createSourceFile;
    @XmlElement(name = "transfer-source-file", required = true)
    protected TransferFile transferSourceFile;
    @XmlElement(name = "result-file-local-path", required = true)
    protected String resultFileLocalPath;
    // These last two lack required, so a task with no result step leaves them null. Callers must
    // test for null before use.
    @XmlElement(name = "transfer-result-file")
    protected TransferFile transferResultFile;
    @XmlElement(name = "import-result-file")
    protected ImportResultFile importResultFile;

    
    public String getSourceFileLocalPath() {
        return sourceFileLocalPath;
    }

    
    public void setSourceFileLocalPath(String value) {
        this.sourceFileLocalPath = value;
    }

    
    public CreateSourceFile getCreateSourceFile() {
        return createSourceFile;
    }

    
    public void setCreateSourceFile(CreateSourceFile value) {
        this.createSourceFile = value;
    }

    
    public TransferFile getTransferSourceFile() {
        return transferSourceFile;
    }

    
    public void setTransferSourceFile(TransferFile value) {
        this.transferSourceFile = value;
    }

    
    public String getResultFileLocalPath() {
        return resultFileLocalPath;
    }

    
    public void setResultFileLocalPath(String value) {
        this.resultFileLocalPath = value;
    }

    
    public TransferFile getTransferResultFile() {
        return transferResultFile;
    }

    
    public void setTransferResultFile(TransferFile value) {
        this.transferResultFile = value;
    }

    
    public ImportResultFile getImportResultFile() {
        return importResultFile;
    }

    
    public void setImportResultFile(ImportResultFile value) {
        this.importResultFile = value;
    }

}
