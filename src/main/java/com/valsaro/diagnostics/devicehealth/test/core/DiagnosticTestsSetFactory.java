/*
 * Builds IDiagnosticTestsSet values that bundle which tests to run, whether IQ toggle screens are
 * shown, and the card section. A null test set stands for all tests, so createAllTest yields a
 * non-selective set and createSelective a selective one. create takes its flag and section from an
 * existing set.
 */
package com.valsaro.diagnostics.devicehealth.test.core;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiagnosticTestsSetFactory {

    @Inject
    public DiagnosticTestsSetFactory() {
        Injection.instance().getComponent().inject(this);
    }

    public IDiagnosticTestsSet create(IDiagnosticTestsSet sourceTestSet,
                                             Set<DiagnosticTest> tests) {
        // Keeps the source set's toggle flag and card section but swaps in the given tests, for
        // example narrowing a full run to a subset. Passing null would make the new set
        // non-selective.
        return new DiagnosticTestsSet(tests, sourceTestSet.shouldShowIQToggleScreens(), sourceTestSet.getCardSectionName());
    }

    public IDiagnosticTestsSet createAllTest(boolean showIQToggleScreens) {
        return new DiagnosticTestsSet(null, showIQToggleScreens, CardSectionNameEnum.DEVICE_HEALTH);
    }

    public IDiagnosticTestsSet createSelective(Set<DiagnosticTest> tests,
                                               CardSectionNameEnum cardSectionNameEnum) {
        return new DiagnosticTestsSet(tests, false, cardSectionNameEnum);
    }

    /*
     * Holder class to group a set of tests, the card section name and whether IQ toggle screens should be shown
     */
    public class DiagnosticTestsSet implements IDiagnosticTestsSet {
        private final Set<DiagnosticTest> tests;
        private final boolean showIQToggleScreens;
        private final CardSectionNameEnum sectionName;

        @Override
        public CardSectionNameEnum getCardSectionName() {
            return sectionName;
        }

        @Override
        public Set<DiagnosticTest> getTests() {
            return tests;
        }

        @Override
        public boolean hasTests() {
            // A null set means all tests, so hasTests is false for both null and an empty set.
            // isSelective, by contrast, is true for an empty set: an empty selection is selective
            // but has nothing to run.
            return tests!=null && !tests.isEmpty();
        }

        @Override
        public boolean isSelective() {
            return tests != null;
        }

        @Override
        public boolean shouldShowIQToggleScreens() {
            return showIQToggleScreens;
        }

        private DiagnosticTestsSet(Set<DiagnosticTest> tests, boolean showIQToggleScreens, @NonNull CardSectionNameEnum sectionName) {
            this.tests = tests;
            this.showIQToggleScreens = showIQToggleScreens;
            this.sectionName = sectionName;
        }
    }

}
