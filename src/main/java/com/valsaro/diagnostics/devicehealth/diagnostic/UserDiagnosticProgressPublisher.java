/*
 * When a diagnostic run completes, launches a further selective diagnostics run. It limits that
 * run to the completed run's tests that pass TestGroups permission checks, and passes along the
 * completed run's results.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;

import java.util.EnumSet;
import java.util.HashMap;

import javax.inject.Inject;

public class UserDiagnosticProgressPublisher extends DiagnosticProgressPublisher implements IDiagnosticProgressListener {

    @Inject
    public TestGroups testGroups;

    @Inject
    public Context context;

    @Inject
    public DiagnosticsManager diagnosticsManager;


    public UserDiagnosticProgressPublisher() {
        Injection.instance().getComponent().inject(this);
    }


    @Override
    public void onDiagnosticCompleted(@NonNull IDiagnostics diagnostic, boolean success) {
        super.onDiagnosticCompleted(diagnostic, success);

        // The cast requires getAllResults to return a HashMap.
        HashMap resultMap = (HashMap) diagnostic.getAllResults();

        // getAllowedTests clears and rebuilds the group permission cache, so opt-in status is read
        // as of this completion. Tests in a group without permission are dropped from the launch.
        DiagnosticSelectiveTests diagnosticTests = DiagnosticSelectiveTests.createExtended(
                EnumSet.noneOf(DiagnosticTest.class),
                testGroups.getAllowedTests(context, diagnostic.getAllTests()),
                resultMap
        );

        diagnosticsManager.launchSelectiveDiagnostics(diagnosticTests, true);
    }
}
