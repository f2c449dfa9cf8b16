/*
 * Stand-in for the host platform's message channel: only its name is used here.
 */
package com.peldelia.tip.org.springframework.integration.core;

public interface MessageChannel {

	String getName();
}
