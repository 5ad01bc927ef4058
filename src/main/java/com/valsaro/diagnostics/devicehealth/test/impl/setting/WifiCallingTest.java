/*
 * Runs a Wi-Fi calling check by asking the injected handler chooser for its current handler and
 * passing it the TEST request, then turns the reply into a TestResult. performTest swaps a null
 * reply for a FAILURE result that names the expected calling package, so createResult always gets
 * data. createResult puts the state and reason into a localized description and maps the check
 * status onto a test status. The nested Result copies state, reason and preference so they travel
 * with the report.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WfcCheckStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnosticsdk.R;

import javax.inject.Inject;

public class WifiCallingTest extends AbstractTest<EmptyTestParameters> {

    @Inject
    public WiFiCallingManufacturerHandlerChooser handlerChooser;

    public WifiCallingTest(Context context) {
        super(context, EmptyTestParameters.class);
        // Injection must run here, before any performTest call, because handlerChooser stays null
        // until the component fills it.
        Injection.instance().getComponent().inject(this);
    }

    public TestResult createResult(WifiCallingResult data, EmptyTestParameters parameters) {
        String format = context.getString(R.string.wfc_state_description);
        // The state goes in as the first format argument and the reason as the second.
        String description = String.format(format, data.getWifiCallingState(), data.getReason()).trim();

        return new TestResult(WifiCallingTestUtils.translateWfcCheckStatusToTestStatus(data.getCheckStatus()), description,
                parameters, new Result(data));
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {

        WifiCallingResult data = handlerChooser.getHandler().handleData(WiFiCallingData.TEST);

        // A null reply becomes a FAILURE result whose message names the package picked for this
        // manufacturer, so createResult never receives null.
        if (data == null) {
            data = new WifiCallingResult(WfcCheckStatus.FAILURE, WifiCallingResult.WifiCallingState.NULL, "",
                    context.getString(R.string.no_wifi_calling_package,
                            WifiCallingTestUtils.getWifiCallingPackage()));
        }

        return createResult(data, parameters);
    }


    public static class Result extends TestReportData {

        private static final long serialVersionUID = 5353261379903157007L;
        private String state;
        private String reason;
        private String preference;

        private Result(String state, String reason, String preference) {
            this.state = state;
            this.reason = reason;
            this.preference = preference;
        }

        public String getPreference() {
            return preference;
        }

        public String getReason() {
            return reason;
        }

        public String getState() {
            return state;
        }

        public void setPreference(String preference) {
            this.preference = preference;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Copies state, reason and preference from a handler result; data must not be null.
         */
        public Result(WifiCallingResult data){
            this(data.getWifiCallingState(),data.getReason(),data.getPreference());
        }

    }

}
