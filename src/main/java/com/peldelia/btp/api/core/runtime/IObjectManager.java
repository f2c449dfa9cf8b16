/*
 * Stores objects under string ids; because get and remove return a generic T, a wrong target type
 * fails with ClassCastException at the caller's assignment.
 */
package com.peldelia.btp.api.core.runtime;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.runtime.lifecycle.IDisposable;

public interface IObjectManager extends IDisposable {

    void addObject( String id, Object object ) throws BTPRuntimeException;

    <T> T removeObject( String id );

    <T> T getObject( String id );

    String[] getObjectIds( );

}
