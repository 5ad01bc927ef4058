package com.valdelio.bvandroidsdk_conversations;

/**
 * Automatically generated on release. Defines build constants used throughout the SDK.
 */
public final class BuildConfig {
        public static final String BUILD_TYPE = "release";

        public static final String FLAVOR = "";
        public static final String VERSION_NAME = "";
        public static final int VERSION_CODE = -1;
        public static final String BVSDK_VERSION_NAME = "8.12.1";
        /**
        * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
        */
        @Deprecated
        public static final String APPLICATION_ID = "com.valdelio.bvandroidsdk_conversations";

        public static final boolean DEBUG = false;
        public static final String LIBRARY_PACKAGE_NAME = "com.valdelio.bvandroidsdk_conversations";
}
