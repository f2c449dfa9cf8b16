/*
 * Lists the kinds of component that own message channels; each carries the string that becomes the
 * first segment of names built by MessageChannelNameGenerator.
 */
package com.peldelia.btp.spi.core.si;

public enum ChannelComponentType {
	TRANSPORT ("transport"),
	TRANSPORT_SERVICE_SERVER ("transport_service_server"),
	TRANS_SERVER ("trans_server"),
	FILE_SERVER ("file_server"),
	/**
	 * These two names are upper-case, unlike the rest; the string goes into channel names, so
	 * changing its case changes every name built from it.
	 */
	CHECK_SERVER ("CHECK_SERVER"),
	BATCH_SERVER ("BATCH_SERVER"),
	EVENT_SERVER ("event_server"),
	OUTBOUND_SERVER ("outbound_server"),
	ENDPOINT ("endpoint");
	
	private String name;
	
	private ChannelComponentType(String name) {
		this.name = name;	
	}
	
	public String getName() {
		return name;
	}
}
