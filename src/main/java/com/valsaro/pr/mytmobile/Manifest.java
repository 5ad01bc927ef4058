/*
 * Holds this app's custom permission names as string constants in a nested permission class, so
 * code can refer to them by field instead of repeating the literal.
 */
package com.valsaro.pr.mytmobile;

public final class Manifest {
    public static final class permission {
        public static final String READ_CONTENT_PROVIDER = "com.valsaro.pr.mytmobile.permission.READ_CONTENT_PROVIDER";
        public static final String RECEIVE_BROADCAST_INTENT = "com.valsaro.pr.mytmobile.permission.RECEIVE_BROADCAST_INTENT";
        public static final String debuginterface = "com.valsaro.pr.mytmobile.debugging.debuginterface";
        public static final String loglevel = "com.valsaro.pr.mytmobile.loglevel";
    }
}
