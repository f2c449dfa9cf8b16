package com.peldelia.btp.api.core.runtime;

import java.util.Properties;

/**
 * The settings a runtime is created with.
 */
public class Settings extends Properties {

    private static final long serialVersionUID = 2903372624012866407L;

}
