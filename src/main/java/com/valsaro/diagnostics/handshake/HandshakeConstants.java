package com.valsaro.diagnostics.handshake;

/**
 DsdkHandshake API constants.
 */
public class HandshakeConstants {
    /**
     * Configuration initiation intent action.
     */
    public static final String CONFIG_INTENT_ACTION = "com.valsaro.echolocate.dsdkHandshake";

    /**
     * Configuration Handshake response action.
     */
    public static final String ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION = "ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION";

    /**
     * Configuration Handshake intent name.
     */
    public static final String CONFIG_HANDSHAKE_INTENT = "dsdkHandshakeEvent";

    /**
     * SharedPreference Name that will be used to store Handshake data.
     */
    public static final String CONFIG_SHARED_PREF = "configPreferences";

    /**
     * Permission used to get broadcast intent event for dsdk handshake.
     */
    public static final String CONFIG_BROADCAST_PERMISSION = "com.valsaro.echolocate.permission.RECEIVE_BROADCAST_INTENT";

    /**
     * Permission used to access content provider for dsdk handshake.
     */
    public static final String CONFIG_CONTENT_PROVIDER_PERMISSION = "com.valsaro.echolocate.permission.READ_CONTENT_PROVIDER";

    /**
     * Content provider URI for Handshake API.
     */
    public static final String DSDK_HANDSHAKE_CONTENT_URI = "com.valsaro.mytmobile.echolocate.dsdkHandshakeAuthority";

    /**
     * Content provider table name for Handshake API.
     */
    public static final String DSDK_HANDSHAKE_TABLE = "dsdk_handshake_table";
}
