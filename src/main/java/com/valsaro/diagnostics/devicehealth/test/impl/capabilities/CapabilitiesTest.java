/*
 * Reports which capability names the running app offers, as a diagnostic test result. performTest
 * always starts with the default capability names. Only when the app's own package is a system
 * application does it ask CapabilitiesTestUtils to append each OEM data-source name whose
 * permission is held, plus the logcat name when log reading is permitted. The collected names
 * travel in a Result payload, and their count goes into the description. The three enums supply
 * the names through toString, and the OEM enum also pairs each name with the permission that gates
 * it.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.capabilities;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnosticsdk.R;

import java.util.ArrayList;
import java.util.List;

public class CapabilitiesTest extends AbstractTest<EmptyTestParameters> {

    /**
     * Permission names checked by the OEM capability entries below; holding one is what makes the
     * matching capability appear in the list.
     */
    private static final String PERMISSION_APP_STATE = "diagandroid.app.receiveDetailedApplicationState";
    private static final String PERMISSION_CALL_STATE = "diagandroid.phone.receiveDetailedCallState";
    private static final String PERMISSION_PDP_CONTEXT_STATE = "diagandroid.data.receivePDPContextState";


    public CapabilitiesTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters params) {

        List<String> capabilitiesList = new ArrayList<>();
        addDefaultCapabilities(capabilitiesList);

        // Non-system apps report only the defaults, so a regular install yields the single
        // diagnostics entry and a size of one.
        if ( PackageUtils.isApplicationSystem(context, context.getPackageName()) ) {
            CapabilitiesTestUtils.addDataSourceCapabilities(context, capabilitiesList);
        }

        // Only the list size fills the brief description; the names themselves are carried in the
        // Result.
        String description = this.context.getString(R.string.capabilities_test_brief_description, capabilitiesList.size());
        TestResult result = new TestResult(TestStatus.SUCCESS, description, params, new Result(capabilitiesList));
        return result;
    }

    private void addDefaultCapabilities(List<String> capabilitiesList) {
        for (DefaultCapabilities item : DefaultCapabilities.values()) {
            capabilitiesList.add(item.toString());
        }
    }

    /**
     * OEM data source capabilities and the permissions they require
     */
    public enum OemDataSourceCapabilities {

        /**
         * The string given here is what toString returns and what lands in the capability list;
         * CapabilitiesTestUtils also searches for this appstate string verbatim, so changing it
         * changes isOemIntentsSupported.
         */
        OEM_APPSTATE("datasrc.intents.oem.appstate", PERMISSION_APP_STATE),
        OEM_CALLSTATE("datasrc.intents.oem.callstate", PERMISSION_CALL_STATE),
        OEM_PDPCONTEXTSTATE("datasrc.intents.oem.pdpcontextstate", PERMISSION_PDP_CONTEXT_STATE);

        private final String capabilityName;
        private final String permission;

        OemDataSourceCapabilities(String capabilityName, String permission) {
            this.capabilityName = capabilityName;
            this.permission = permission;
        }

        public String getPermission() {
            return permission;
        }

        @Override
        public String toString() {
            return capabilityName;
        }
    }

    /**
     * General capabilities
     */
    public enum DefaultCapabilities {
        DIAGNOSTICS("diagnostics.tests");

        private String capabilityName;

        DefaultCapabilities(String capabilityName) {
            this.capabilityName = capabilityName;
        }

        @Override
        public String toString() {
            return capabilityName;
        }
    };

    /**
     * Other data source capabilities
     */
    public enum OtherDataSourceCapabilities {
        LOGCAT("datasrc.logcat");

        private String capabilityName;

        OtherDataSourceCapabilities(String capabilityName) {
            this.capabilityName = capabilityName;
        }

        @Override
        public String toString() {
            return capabilityName;
        }
    };

    @VisibleForTesting
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 8083564440760536053L;

        private Result(List<String> capabilities) {
            this.capabilities = capabilities;
        }

        private final List<String> capabilities;

    }
}
