/*
 * Shared constants: two package names, a protocol version, string prefixes and integer codes for
 * the kind of data connection.
 */
package com.valsaro.diagnostics.frameworks.tmocommons;

public class CommonConstants {

    // Package names
    public static final String PACKAGE_NAME_PR = "com.valsaro.pr.mytmobile";
    public static final String PACKAGE_NAME_SH = "com.valsaro.selfhelp";

    public static final int PROTOCOL_VERSION = 6;

    /**
     * These URI prefixes already end in their separator, so a number or path is appended directly,
     * for example tel: followed by the dialled digits.
     */
    public static final String SMS = "sms:";
    public static final String TEL = "tel:";
    public static final String MARKET = "market://";
    public static final String GMT = "gmt";

    //	network definitions

    // connection to web
    public static final int DATA_CONNECTION_NONE = 0;
    public static final int DATA_CONNECTION_ANY = 1;
    public static final int DATA_CONNECTION_WEB2GO = 2;
    public static final int DATA_CONNECTION_WEB2GO_GBA = 3;

}
