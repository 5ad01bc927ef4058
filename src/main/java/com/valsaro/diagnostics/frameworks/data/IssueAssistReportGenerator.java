/*
 * Creates ReportIssueData for an error type by pairing the type's value with a fresh environment
 * snapshot. registerServices must run first with a non-null CoreServices whose environment monitor
 * is non-null. Until then, createReportIssueData throws CoreServicesNotRegisteredException.
 */
package com.valsaro.diagnostics.frameworks.data;

import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueErrorType;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;

import javax.inject.Inject;

public class IssueAssistReportGenerator {

    private EnvironmentMonitor environmentMonitor;

    @Inject
    public IssueAssistReportGenerator(){
    }

    /**
     * Checks the monitor before reading errorType, so an unregistered generator throws the checked
     * exception even when errorType is null.
     */
    public ReportIssueData createReportIssueData(ReportIssueErrorType errorType) throws CoreServicesNotRegisteredException {


        if(environmentMonitor == null){
            throw new CoreServicesNotRegisteredException();
        }

        Environment environment =
                environmentMonitor.obtainEnvironmentSnapshot();

        return new ReportIssueData(errorType.getValue(), environment);
    }

    /**
     * A null argument is ignored and keeps any earlier monitor. A non-null one replaces it, even
     * when its monitor is null, which returns the generator to the unregistered state.
     */
    public void registerServices(CoreServices coreServices) {
        if(coreServices != null){
            environmentMonitor = coreServices.getEnvironmentMonitor();
        }
    }


    public static class CoreServicesNotRegisteredException extends Exception{
        private static String SERVICE_NOT_REGISTERED = "Core services not registered!";

        public CoreServicesNotRegisteredException () {
            super(SERVICE_NOT_REGISTERED);
        }
    }
}
