/*
 * AlertTipCategoryCounter counts ALERT separately and counts any other value as a tip.
 */
package com.valsaro.diagnostics.devicehealth.model;

public enum AlertTipType {

    ALERT,
    TIP;
}
