/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.peldelia.btp.api.core.runtime;


public interface IObject {

}
