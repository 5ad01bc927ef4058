package com.valsaro.diagnostics.frameworks.datacollection;

/** IDs of all modules in data collection framework. */
public enum ModuleId {

        /**
         * Constants serve as EnumMap keys (see ModuleStateData), so iteration over such maps
         * follows the declaration order below. Adding a constant at the end keeps existing
         * ordinals unchanged; inserting or reordering shifts them.
         */
        APP_IDENTIFIER,

        APP_INSTALL,

        BATTERY,

        BATTERY_BY_APP,

        BATTERY_DATA,

        APP_LIFECYCLE,

        WIFI_TRAFFIC,

        NETWORK_TRAFFIC,

        NETWORK_TRAFFIC_BY_APP,

        TIME_ON_SCREEN,

        APP_IN_FOCUS,

        ECHO_LOCATE_VOICE,

        ECHO_LOCATE_SCAN,

        ECHO_LOCATE_LTE,

        ECHO_LOCATE_NR5G,

        BLUETOOTH_HISTORY,

        MESSAGE_FAILURE,

        AUTO_DATE_TIME,

        HS_REPORT_CONFIG,

        HS_REPORT,

        /**
         * HS report DB dump internal module
         */
        HS_REPOST_DATABASE_DUMP,

        NETWORK_TEST,

        CALL_LOG,

        ANALYTICS,

        /**
         * Analytics alerter internal module
         */
        ALERT_ANALYTICS,

        PERMISSION,

        /**
         * Fake module, which is a placeholder for alerts.
         */
        ALERT_ANALYTICS_REPORT,

        DATABASE_FLUSHED,

        /**
         * Fake module, which is a placeholder for battery report.
         */
        POSTDATA_REPORT,

        /**
         * A module used only for tests.
         * A module that never finishes it's task.
         */
        TIMEOUT_TEST,

        /**
         * A module used only for tests.
         * A module that stays in STARTING_TASK phase forever.
         */
        UNREGISTERING_TEST,

        /**
         * Placeholder module
         */
        MODULE_ONE,

        /**
         * Placeholder module
         */
        MODULE_TWO,

        /**
         * Placeholder module
         */
        MODULE_THREE,

        /**
         * Placeholder module
         */
        MODULE_FOUR,

        /**
         * Placeholder module
         */
        MODULE_FIVE,

        /**
         * Media Session Collection module
         */
        MEDIA_SESSION;

}
