/*
 * Immutable holder for one detail row: alert and improvement text, extra alert info, an alert tip
 * type, the test and result behind it, and an int type. Every field is set once in the constructor
 * and only read back through getters.
 */
package com.valsaro.diagnostics.playground.models;

import com.valsaro.diagnostics.devicehealth.model.AlertTipType;

public class CategoryDetailModel {

    private int type;
    private String alert;
    private String improvement;
    private String alertInfoData;
    private AlertTipType alertTipType;
    private TestInformation testInformation;

    /**
     * The parameter order differs from the field order: type comes last, after testInformation.
     */
    public CategoryDetailModel(String alert, String improvement, String alertInfoData,
                               AlertTipType alertTipType,
                               TestInformation testInformation,
                               int type) {
        this.alert = alert;
        this.improvement = improvement;
        this.alertInfoData = alertInfoData;
        this.alertTipType = alertTipType;
        this.testInformation = testInformation;
        this.type = type;
    }

    public String getAlert() {
        return alert;
    }

    public String getAlertInfoData() {
        return alertInfoData;
    }

    public AlertTipType getAlertTipType() {
        return alertTipType;
    }

    public String getImprovement() {
        return improvement;
    }

    public TestInformation getTestInformation() {
        return testInformation;
    }

    public int getType() {
        return type;
    }
}
