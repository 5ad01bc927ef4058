/*
 * Static helpers pick the Wi-Fi calling package for the device maker and map a WfcCheckStatus onto
 * the matching TestStatus. An instance method asks the injected handler chooser whether Wi-Fi
 * calling is available.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.os.Build;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WfcCheckStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import javax.inject.Inject;

public class WifiCallingTestUtils {

    @Inject
    public WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser;

    /**
     * Injection runs in the constructor so the handler chooser is set before
     * getWfcAvailabilityInfo uses it.
     */
    private WifiCallingTestUtils() {
        Injection.instance().getComponent().inject(this);
    }

    public static String getWifiCallingPackage() {
        // The maker name is lowercased before matching, so "Samsung" and "SAMSUNG" both get the
        // Samsung package, and every other maker gets the other package.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String wifiCallingPackage;
        if (manufacturer.contains("samsung"))
            wifiCallingPackage = "com.samsung.tmowfc.wfcpref";
        else
            wifiCallingPackage = "com.movial.wificall";
        return wifiCallingPackage;
    }

    public static TestStatus translateWfcCheckStatusToTestStatus(WfcCheckStatus status) {

        TestStatus result;

        switch (status) {
            case SUCCESS:
                result = TestStatus.SUCCESS;
                break;
            case FAILURE:
                result = TestStatus.FAILURE;
                break;
            case FIXED:
                result = TestStatus.FIXED;
                break;
            case NO_RESULT:
                result = TestStatus.NO_RESULT;
                break;
            case WARNING:
                result = TestStatus.WARNING;
                break;
            // Any status outside the five named cases is reported as FAILURE.
            default:
                result = TestStatus.FAILURE;
                break;
        }

        return result;
    }

    public boolean getWfcAvailabilityInfo(Context context) {

        WifiCallingResult data = wiFiCallingManufacturerHandlerChooser.getHandler()
                .handleData(WiFiCallingData.TEST);
        boolean isAvailable = false;

        // Null, FAILURE and NO_RESULT count as unavailable. SUCCESS, FIXED, WARNING and any other
        // status count as available.
        if(data != null) {
            isAvailable = !(data.getCheckStatus() == WfcCheckStatus.FAILURE
                    || data.getCheckStatus() == WfcCheckStatus.NO_RESULT);
        }
        return isAvailable;
    }
}
