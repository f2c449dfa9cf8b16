/*
 * Event raised against an IConfiguration, carrying an id string and arrays of added, removed and
 * modified entries. Action codes 1 and 2 describe whole configurations, and codes 10 to 12
 * describe elements within one. All four entry arrays start as one shared empty array, so a getter
 * returns a non-null array unless a setter was given null.
 */
package com.peldelia.btp.api.core.runtime.cfg;

import com.peldelia.btp.api.core.runtime.event.Event;

import java.io.Serializable;

public class ConfigurationEvent extends Event {

    private static final long serialVersionUID = -4140681657477022230L;

    public final static int ACTION_ADDED_CONFIGURATION = 1;

    public final static int ACTION_REMOVED_CONFIGURATION = 2;

    public final static int ACTION_ADDED_ELEMENT = 10;

    public final static int ACTION_REMOVED_ELEMENT = 11;

    public final static int ACTION_MODIFIED_ELEMENT = 12;

    /**
     * A zero-length array has no elements that could be changed, so one instance can serve every
     * field of every event.
     */
    private static Serializable EMPTY_ENTRY_ARRAY[] = new Serializable[0];

    private Serializable addedEntries[] = EMPTY_ENTRY_ARRAY;

    private Serializable removedEntries[] = EMPTY_ENTRY_ARRAY;

    private Serializable beforeModifiedEntries[] = EMPTY_ENTRY_ARRAY;

    private Serializable afterModifiedEntries[] = EMPTY_ENTRY_ARRAY;

    private String configurationId = null;

    public ConfigurationEvent( String configurationId, IConfiguration source ) {
        super( source );
        this.configurationId = configurationId;
    }

    public IConfiguration getConfiguration( ) {
        return ( IConfiguration ) getSource( );
    }

    public Serializable[] getAddedEntries( ) {
        return addedEntries;
    }

    /**
     * The array is stored as given, not copied, and the getters return the same reference, so
     * changes made to it afterwards are visible through the event.
     */
    public void setAddedEntries( Serializable[] addedEntries ) {
        this.addedEntries = addedEntries;
    }

    public Serializable[] getRemovedEntries( ) {
        return removedEntries;
    }

    public void setRemovedEntries( Serializable[] removedEntries ) {
        this.removedEntries = removedEntries;
    }

    public Serializable[] getBeforeModifiedEntries( ) {
        return beforeModifiedEntries;
    }

    public Serializable[] getAfterModifiedEntries( ) {
        return afterModifiedEntries;
    }

    /**
     * Replaces the before and after arrays in a single call, so the two always come from the same
     * update.
     */
    public void setModifiedConfigurationElements(
            Serializable[] beforeModifiedEntries,
            Serializable[] afterModifiedEntries ) {
        if ( beforeModifiedEntries.length != afterModifiedEntries.length ) {

        }

        this.beforeModifiedEntries = beforeModifiedEntries;
        this.afterModifiedEntries = afterModifiedEntries;
    }

    public String getConfigurationId( ) {
        return configurationId;
    }
}
