/*
 * Holds two sets of tests, named parallel and synchronous, a map of test results offered for
 * reuse, and an extended flag, all as one Serializable value. create builds it from EnumSets with
 * the flag false, while createExtended accepts any Set and sets the flag true. Only the
 * synchronous set and per-test reuse lookups are exposed; the parallel set appears only in
 * toString.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DiagnosticSelectiveTests implements Serializable {
    private static final long serialVersionUID = 7662405476125833556L;

    private final boolean extendedTests;
    private final Set<DiagnosticTest> parallelTests;

    private final Set<DiagnosticTest> synchronousTests;

    private final Map<DiagnosticTest, TestResult> resultsToReuse;

    /**
     * The generic bound requires a map that is also Serializable. The map is copied into a new
     * HashMap, so later changes to the caller's map do not show here. The sets, by contrast, are
     * wrapped as read-only views that still reflect changes made through the caller's references.
     */
    private <ResultsMap extends Map<DiagnosticTest, TestResult> & Serializable> DiagnosticSelectiveTests(@NonNull Set<DiagnosticTest> parallelTests, @NonNull Set<DiagnosticTest> synchronousTests,
                                                                                                         ResultsMap resultsToReuse, boolean extendedTests) {
        this.parallelTests = Collections.unmodifiableSet(parallelTests);
        this.synchronousTests = Collections.unmodifiableSet(synchronousTests);
        this.resultsToReuse = new HashMap<>(resultsToReuse);
        this.extendedTests = extendedTests;
    }

    /**
     * For tests X and Y and the label "parallelTests", this appends "parallelTests(size=2):[X, Y]
     * " with a trailing space; an empty set gives "parallelTests(size=0):[] ".
     */
    private static void appendSetLog(StringBuilder builder, Set<DiagnosticTest> tests, String testsLabel) {
        builder.append(testsLabel);
        builder.append("(size=").append(tests.size()).append(")");
        builder.append(":[");
        Iterator<DiagnosticTest> iterator = tests.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("] ");
    }

    public static <ResultsMap extends Map<DiagnosticTest, TestResult> & Serializable> DiagnosticSelectiveTests create(
            @NonNull EnumSet<DiagnosticTest> parallelTests,
            @NonNull EnumSet<DiagnosticTest> synchronousTests,
            ResultsMap testsToReuse) {
        return new DiagnosticSelectiveTests(parallelTests, synchronousTests, testsToReuse, false);
    }

    public static <ResultsMap extends Map<DiagnosticTest, TestResult> & Serializable> DiagnosticSelectiveTests createExtended(
            @NonNull Set<DiagnosticTest> parallelTests,
            @NonNull Set<DiagnosticTest> synchronousTests,
            ResultsMap testsToReuse) {
        return new DiagnosticSelectiveTests(parallelTests, synchronousTests, testsToReuse, true);
    }

    public boolean areExtendedTests() {
        return extendedTests;
    }

    public Set<DiagnosticTest> getSynchronousTests() {
        return synchronousTests;
    }

    /**
     * Returns null when the map holds no result for the test, so the caller has nothing to reuse
     * for it.
     */
    public TestResult getTestResultForReusing(DiagnosticTest testId) {
        if (resultsToReuse == null) {
            return null;
        } else {
            return resultsToReuse.get(testId);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        if (parallelTests != null) {
            appendSetLog(builder, parallelTests, "parallelTests");
        } else {
            builder.append("parallelTests are null").append(" ");
        }

        if (synchronousTests != null) {
            appendSetLog(builder, synchronousTests, "synchronousTests");
        } else {
            builder.append("synchronousTests are null").append(" ");
        }

        return builder.toString();
    }
}
