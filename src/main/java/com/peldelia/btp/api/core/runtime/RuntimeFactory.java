/*
 * Static entry point that locates a concrete RuntimeFactory through ObjectFinder, keyed by this
 * class's name with DefaultRuntimeFactory's name as the second argument, and then delegates to
 * that factory's create.
 */
package com.peldelia.btp.api.core.runtime;

import com.peldelia.btp.api.core.utils.ObjectFinder;
import com.peldelia.btp.impl.core.runtime.DefaultRuntimeFactory;

public abstract class RuntimeFactory {

    public static IRuntime createRuntime( Settings settings,
            ClassLoader classLoader ) {
        // The found object must extend RuntimeFactory, or this assignment throws
        // ClassCastException.
        RuntimeFactory runtimeFactory = ObjectFinder
                .findObject( RuntimeFactory.class.getName( ),
                        DefaultRuntimeFactory.class.getName( ), classLoader );
        // The same settings and class loader that were used for the lookup are passed on to the
        // factory's create.
        return runtimeFactory.create( settings, classLoader );
    }

    abstract protected IRuntime create( Settings settings,
            ClassLoader classLoader );

}
