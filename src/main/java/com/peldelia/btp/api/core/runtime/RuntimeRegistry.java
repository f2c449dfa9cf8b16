/*
 * Process-wide static holder for one IRuntime. The first non-null runtime registered is kept, and
 * clear() empties the slot so that a later setRuntime can take effect.
 */
package com.peldelia.btp.api.core.runtime;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

public class RuntimeRegistry {

    private static IRuntime runtime;

    public static void setRuntime( IRuntime runtime ) {

        if ( runtime == null ) {
            throw new BTPRuntimeException( ExceptionCodes.NULL_POINTER, new Object[] { "runtime" } );
        }

        // Later calls are ignored while a runtime is held: after setRuntime(a) and then
        // setRuntime(b), getRuntime returns a until clear() is called.
        if ( RuntimeRegistry.runtime == null ) {
            RuntimeRegistry.runtime = runtime;
        }
    }

    public static IRuntime getRuntime( ) {

        if ( RuntimeRegistry.runtime == null ) {
            throw new BTPRuntimeException( ExceptionCodes.RUNTIME_IS_NULL );
        }

        // A runtime that is registered but not running is rejected here, so callers get a runtime
        // only while it runs.
        if ( !RuntimeRegistry.runtime.isRunning( ) ) {
            throw new BTPRuntimeException( ExceptionCodes.RUNTIME_IS_NOT_RUNNING );
        }

        return RuntimeRegistry.runtime;
    }
    
    public static void clear(){
    	RuntimeRegistry.runtime = null;
    }
}
