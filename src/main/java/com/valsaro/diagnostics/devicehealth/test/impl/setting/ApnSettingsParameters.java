package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

import java.util.List;

public class ApnSettingsParameters extends AbstractTest.TestParameters {

    /**
     * The current list of APN contracts.
     */
    private List<ApnSettingsTest.APNSettings> apns;

    private static final long serialVersionUID = 6649182272119317394L;

    /**
     * Get the list of APN contracts to run this test against.
     *
     * @return APN contracts or null if no parameters were set.
     */
    @Nullable
    public List<ApnSettingsTest.APNSettings> getApnContracts() {
        // Returns the stored list itself, not a copy.
        return apns;
    }

    /**
     * Get contract, that matches given APN settings.
     * @param apn given APN settings
     * @return index of contract that matches given APN settings, or -1 if none matches
     */
    public int getMatchingContract(ApnSettings apn) {
        int index = -1;
        int i = 0;
        while (index == -1 && i < apns.size()) {
            if (apns.get(i).isFulfilled(apn)){
                index = i;
            } else i++;
        }

        return index;
    }
}
