/*
 * Describes a group of diagnostic tests together with its card section and its IQ toggle-screen
 * flag.
 */
package com.valsaro.diagnostics.devicehealth.test.core;

import java.util.Set;

public interface IDiagnosticTestsSet {
    CardSectionNameEnum getCardSectionName();
    Set<DiagnosticTest> getTests();
    boolean hasTests();
    boolean isSelective();
    boolean shouldShowIQToggleScreens();
}
