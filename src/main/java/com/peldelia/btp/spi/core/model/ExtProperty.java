package com.peldelia.btp.spi.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ext-property of a FileChannel: a list of entry elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ext-property", propOrder = { "entry" })
public class ExtProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    protected List<Entry> entry;

    /**
     * The live list, created on first use.
     */
    public List<Entry> getEntry() {
        if (entry == null) {
            entry = new ArrayList<Entry>();
        }
        return this.entry;
    }

}
