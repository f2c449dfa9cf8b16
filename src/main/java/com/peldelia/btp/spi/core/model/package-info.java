/**
 * Places this package's JAXB types in one namespace with qualified elements.
 */
@XmlSchema(namespace = "http://www.peldelia.com/btp/cfg", elementFormDefault = XmlNsForm.QUALIFIED)
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
