/*
 * Callback through which an IRuntime is handed to an implementing object.
 */
package com.peldelia.btp.api.core.runtime;

public interface IRuntimeAware {

    void setRuntime( IRuntime runtime );
}
