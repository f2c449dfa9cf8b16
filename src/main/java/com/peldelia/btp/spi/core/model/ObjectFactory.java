/*
 * Registry that JAXB consults to create instances of the model types when a JAXBContext is built
 * from this package. Each create method returns a new, empty object with all fields unset. It also
 * declares a global transfer-result-file element of type TransferFile, which lets that element be
 * wrapped in a JAXBElement and used on its own. A type reached only through this package needs a
 * create method here to be known to a context built from the package name.
 */
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Qualified name of the global element. Its namespace and local part must match the
	 * XmlElementDecl on createTransferResultFile, or the wrapper and the declaration would
	 * disagree.
	 */
	private final static QName _TransferResultFile_QNAME = new QName("http://www.peldelia.com/btp/cfg", "transfer-result-file");
	
	public ObjectFactory() {
    }

    
    public PartnerTask createPartnerTask() {
        return new PartnerTask();
    }

    
    /**
     * Factories for nested static classes are named outer type then inner type, here
     * ImportDataSource and CustomOperator, following the JAXB naming convention.
     */
    public ImportDataSource.CustomOperator createImportDataSourceCustomOperator() {
        return new ImportDataSource.CustomOperator();
    }

    
    public Filter createFilter() {
        return new Filter();
    }

    
    public Handler createHandler() {
        return new Handler();
    }

    
    public TransferFile createTransferFile() {
        return new TransferFile();
    }

    
    public ImportResultFile createImportResultFile() {
        return new ImportResultFile();
    }

    
    public CheckaccountTask createCheckaccountTask() {
        return new CheckaccountTask();
    }

    
    public Entry createEntry() {
        return new Entry();
    }

    public Parser createParser() {
        return new Parser();
    }

    
    public CreateSourceFile createCreateSourceFile() {
        return new CreateSourceFile();
    }

    
    public FilePathHelper createFilePathHelper() {
        return new FilePathHelper();
    }
    
    
    public ExtProperty createExtProperty() {
        return new ExtProperty();
    }

    
    public ImportDataSource createImportDataSource() {
        return new ImportDataSource();
    }

    
    /**
     * FileChannel is also the base of FileEndpoint and FileTransport, so it can be created and
     * bound on its own as well as through those subclasses.
     */
    public FileChannel createFileChannel() {
        return new FileChannel();
    }

    
    public Transfer createTransfer() {
        return new Transfer();
    }

    
    public CheckRule.CustomEngine createCheckRuleCustomEngine() {
        return new CheckRule.CustomEngine();
    }

    
    public CheckRule createCheckRule() {
        return new CheckRule();
    }

    
    public FileEndpoint.FileEndpointCaller createFileEndpointFileEndpointCaller() {
        return new FileEndpoint.FileEndpointCaller();
    }

    
    public Mapper createMapper() {
        return new Mapper();
    }

    
    public Callback createCallback() {
        return new Callback();
    }

    
    public LocalPath createLocalPath() {
        return new LocalPath();
    }

    
    public FilePathBuilder createFilePathBuilder() {
        return new FilePathBuilder();
    }

    
    public FileEndpoint createFileEndpoint() {
        return new FileEndpoint();
    }

    
    public ComplexTask createComplexTask() {
        return new ComplexTask();
    }

    
    public Associate createAssociate() {
        return new Associate();
    }

    
    public FileTransport.FileTransportRequestHandler createFileTransportFileTransportRequestHandler() {
        return new FileTransport.FileTransportRequestHandler();
    }

    
    public RemotePath createRemotePath() {
        return new RemotePath();
    }

    
    public FileTransport createFileTransport() {
        return new FileTransport();
    }

    
    public Compare createCompare() {
        return new Compare();
    }

    
    public FilePathPattern createFilePathPattern() {
        return new FilePathPattern();
    }

    
    public WorkThreads createWorkThreads() {
        return new WorkThreads();
    }

    
    public TransferTask createTransferTask() {
        return new TransferTask();
    }

    
    public CreateResultFile createCreateResultFile() {
        return new CreateResultFile();
    }

    
    public Template createTemplate() {
        return new Template();
    }

    
    /**
     * Wraps a TransferFile under the transfer-result-file name so it can be marshalled as an
     * element in its own right. JAXBElement treats the null scope argument as global scope.
     * PartnerTask binds a field under the same element name.
     */
    @XmlElementDecl(namespace = "http://www.peldelia.com/btp/cfg", name = "transfer-result-file")
    public JAXBElement<TransferFile> createTransferResultFile(TransferFile value) {
        return new JAXBElement<TransferFile>(_TransferResultFile_QNAME, TransferFile.class, null, value);
    }

}
