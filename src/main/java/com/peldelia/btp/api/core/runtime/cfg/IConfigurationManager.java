/*
 * Registry of IConfiguration objects by id. It offers type-based entry lookup across all
 * registered configurations, and its listeners receive ConfigurationEvent.
 */
package com.peldelia.btp.api.core.runtime.cfg;

import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.runtime.lifecycle.IDisposable;

import java.io.Serializable;

public interface IConfigurationManager extends IDisposable {

    void addConfiguration( String id, IConfiguration configuration );

    IConfiguration removeConfiguration( String id );

    IConfiguration getConfiguration( String id );

    String[] getConfigurationIds( );

    IConfiguration[] getConfigurations( );

    <T extends Serializable> T getEntry( Class<T> type, String id );

    /**
     * Takes a type and an entry id and returns a configuration id, linking an entry back to the
     * configuration that holds it.
     */
    String getConfigurationId( Class type, String entryId );

    String[] getEntryIds( Class type );

    <T extends Serializable> T removeEntry( Class<T> type, String entryId );

    /**
     * Unlike addEntry, this takes no configuration id, so the owning configuration has to be found
     * from entryId alone.
     */
    Serializable updateEntry( String entryId, Serializable value );

    void addEntry( String configurationId, String entryId, Serializable value );

    void addConfigurationEventListener( IEventListener<ConfigurationEvent> listener );

    void removeConfigurationEventListener( IEventListener<ConfigurationEvent> listener );
}
