/*
 * Bundles start, stop, running check, init and destroy into one contract.
 */
package com.peldelia.btp.api.core.runtime.lifecycle;

public interface IExtendedLifecycle extends ILifecycle, IInitialisable, IDisposable {
}
