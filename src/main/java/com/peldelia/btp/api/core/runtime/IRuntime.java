/*
 * Lifecycle-managed container that exposes its settings, its class loader, and managers for
 * objects, event listeners and configurations. Listeners registered through the two runtime
 * methods receive RuntimeEvent instances, which are kept apart from the generic listener manager.
 */
package com.peldelia.btp.api.core.runtime;

import com.peldelia.btp.api.core.runtime.cfg.IConfigurationManager;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.runtime.event.IEventListenerManager;
import com.peldelia.btp.api.core.runtime.lifecycle.IExtendedLifecycle;

public interface IRuntime extends IExtendedLifecycle {

    Settings getSettings( );

    ClassLoader getClassLoader( );

    IObjectManager getObjectManager( );

    IEventListenerManager getEventListenerManager( );

    IConfigurationManager getConfigurationManager( );

    void addRuntimeEventListener( IEventListener<RuntimeEvent> listener );

    void removeRuntimeEventListener( IEventListener<RuntimeEvent> listener );
}
