/*
 * Empty marker type implemented by HandlerManager.
 */
package com.peldelia.btp.api.core.handler;

public interface IHandlerManager {
}
