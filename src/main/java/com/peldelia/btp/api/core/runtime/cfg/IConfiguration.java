/*
 * Serializable store of named metadata strings plus Serializable entries keyed by id, which can be
 * filled from a Reader and written to a Writer.
 */
package com.peldelia.btp.api.core.runtime.cfg;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

public interface IConfiguration extends Serializable {

    String getMetadata( String name );

    String[] getMetadataNames( );

    String addMetadata( String name, String value );

    String removeMetadata( String name );

    Serializable getEntry( java.lang.String id );

    Serializable[] getEntries( );

    String[] getEntryIds( );

    void addEntry( java.lang.String id, Serializable value );

    Serializable updateEntry( java.lang.String id, Serializable value );

    Serializable removeEntry( String id );

    void removeEntries( );

    void load( Reader reader );

    void save( Writer writer );
}
