/*
 * Declares three constants, TEST, ON and OFF, in that order.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model;

public enum WiFiCallingData {
    TEST,
    ON,
    OFF
}
