/*
 * Lifecycle event whose source is an IRuntime, with int action codes for the start, stop, init and
 * destroy phases.
 */
package com.peldelia.btp.api.core.runtime;

import com.peldelia.btp.api.core.runtime.lifecycle.LifecycleEvent;

public class RuntimeEvent extends LifecycleEvent {

    private static final long serialVersionUID = -4165719162013623341L;

    public static final int ACTION_BEFORE_START = 0;

    public static final int ACTION_AFTER_START = ACTION_BEFORE_START + 1;

    public static final int ACTION_BEFORE_STOP = ACTION_AFTER_START + 1;

    public static final int ACTION_AFTER_STOP = ACTION_BEFORE_STOP + 1;

    /**
     * Evaluates to 3 + 2 = 5, so the start/stop codes are 0 to 3, 4 has no constant here, and
     * destroy is 6.
     */
    public static final int ACTION_AFTER_INIT = ACTION_AFTER_STOP + 2;

    public static final int ACTION_BEFORE_DESTROY = ACTION_AFTER_INIT + 1;

    public RuntimeEvent( IRuntime runtime ) {
        super( runtime );
    }

    /**
     * Casts the source back to IRuntime; the constructor only takes an IRuntime and passes it to
     * the superclass.
     */
    public IRuntime getRuntime( ) {
        return ( IRuntime ) getSource( );
    }
}
