/*
 * Shows a tip when external storage usage passes a configured percentage. It follows the chain
 * SPACE result, then SpaceTest.Result, then the external SpaceInfo. Used percent is computed as
 * 100 minus the free percent and compared, strictly greater than, against the memory card
 * threshold from config. Intermediate values are logged through Timber. Any missing link in the
 * chain leaves the answer false.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.space.SpaceInfo;
import com.valsaro.diagnostics.devicehealth.test.impl.space.SpaceTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Condition that displays alert tip card, when memory card usage exceeds the configured threshold.
 */

public class GoToAccessoriesUrlCondition implements AlertTipCondition {

    @Override
    public boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config) {
        // The false default is what is returned whenever the result, the report or the external
        // storage info is absent.
        boolean displayTip = false;
        TestResult spaceResult = testResults.get(DiagnosticTest.SPACE);

        if (spaceResult != null) {
            SpaceTest.Result result = spaceResult.getTestReportData(SpaceTest.Result.class);

            if (result != null) {
                SpaceInfo memory = result.getExternalStorage();

                // Logs only whether external storage was reported; this has no effect on the
                // decision.
                Timber.d("externalMemory != null:%s", String.valueOf(memory != null));

                if (memory != null) {
                    // Example: free 15 gives used 85. With a threshold of 80, 85 > 80 shows the
                    // tip; with a threshold of 85 it does not, because the comparison is strict.
                    final int usedPercent = 100 - memory.getFreeSpacePercents();
                    displayTip = usedPercent > config.getMemoryCardPercentUsedThreshold();
                    Timber.d("usedPercent (external) = %s - %s = %s", String.valueOf(100), String.valueOf(memory.getFreeSpacePercents()), usedPercent);
                    Timber.d("displayTip = %s > %s = %s", String.valueOf(usedPercent), String.valueOf(config.getMemoryCardPercentUsedThreshold()), displayTip);
                }
            }
        }
        return displayTip;
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.SPACE);
    }
}
