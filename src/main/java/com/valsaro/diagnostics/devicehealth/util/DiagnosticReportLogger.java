/*
 * Formats a text report of one diagnostics section and its tests and sends it to the debug log.
 * write prints the section name, the extended flag and whether the section has tests. For each
 * test it then prints a numbered name line and its group memberships. It adds the result status
 * and brief description only when the section has a result for that test. Every line is key,
 * colon-space, value, then the platform line separator, all collected in one StringBuilder and
 * logged in a single call.
 */
package com.valsaro.diagnostics.devicehealth.util;

import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;

import java.util.Set;

import timber.log.Timber;

public class DiagnosticReportLogger {

    private static final String TEXT_SEPARATOR = ": ";
    private static final String GROUP_SEPARATOR = ", ";
    private static final String LINE_SEPARATOR =
            System.getProperty("line.separator");
    private static final String SECTION_NAME = "Section name";
    private static final String IS_EXTENDED = "Extended diagnostic";
    private static final String HAS_TESTS = "Has tests";
    private static final String TESTS_COUNT = "Tests count";

    /**
     * The tab prefixes indent test lines one level and result lines two levels below the section
     * lines.
     */
    private static final String TEST_NAME = "\tTest name";
    private static final String GROUPS_MEMBER = "\tMember of groups";
    private static final String HAS_RESULTS = "\tHas result";
    private static final String TEST_RESULT = "\t\tTest result";
    private static final String TEST_RESULT_DESCRIPTION = "\t\tTest result description";

    /**
     * getInstance creates this lazily, without locking.
     */
    private static DiagnosticReportLogger instance;

    private void appendKeyValueToStringBuilder(StringBuilder sb, String key, String value){
        String line = String.format("%s%s%s", key, TEXT_SEPARATOR, value);
        appendLineToStringBuilder(sb, line);
    }

    private void appendLineToStringBuilder(StringBuilder sb, String line){
        sb.append(line);
        sb.append(LINE_SEPARATOR);
    }

    public static DiagnosticReportLogger getInstance() {
        if (instance == null) {
            instance = new DiagnosticReportLogger();
        }
        return instance;
    }

    /**
     * Every group, including the last, is followed by ", "; for example, two groups print as "A,
     * B, " before the line break. An empty set prints only the label.
     */
    private void writeGroups(StringBuilder sb, Set<TestGroups.TestGroupEnum> groups){
        sb.append(GROUPS_MEMBER);
        sb.append(TEXT_SEPARATOR);

        for (TestGroups.TestGroupEnum group : groups) {
            sb.append(group);
            sb.append(GROUP_SEPARATOR);
        }
        sb.append(LINE_SEPARATOR);
    }

    /**
     * no is zero-based and the printed number is no + 1. The number goes before the tab of
     * TEST_NAME; for example, index 0 prints "1: \tTest name: X".
     */
    private void writeSingleTest(StringBuilder sb, int no, DiagnosticTest test, IDiagnostics problem){
        TestResult result = problem.getTestResult(test);
        String nameLine = String.format("%s%s%s", Integer.toString(no + 1), TEXT_SEPARATOR, TEST_NAME);
        appendKeyValueToStringBuilder(sb, nameLine, test.getTestName());
        writeGroups(sb, TestGroups.getTestGroupsForTest(test));
        appendKeyValueToStringBuilder(sb, HAS_RESULTS, Boolean.toString(result != null));

        if(result != null){
            appendKeyValueToStringBuilder(sb, TEST_RESULT, result.getStatus().name());
            appendKeyValueToStringBuilder(sb, TEST_RESULT_DESCRIPTION, result.getBriefResultDescription());
        }
    }

    /**
     * Tests are printed in the set's iteration order, which toArray keeps. The count line is
     * written only when there is at least one test.
     */
    public void write(IDiagnostics problem) {
        StringBuilder sb = new StringBuilder();

        appendKeyValueToStringBuilder(sb, SECTION_NAME, problem.getCardSectionName().getName());
        appendKeyValueToStringBuilder(sb, IS_EXTENDED, Boolean.toString(problem.isExtendedDiagnostic()));

        Set<DiagnosticTest> tests = problem.getAllTests();
        appendKeyValueToStringBuilder(sb, HAS_TESTS, Boolean.toString(!tests.isEmpty()));

        if(!tests.isEmpty()){
            DiagnosticTest[] testsTab = tests.toArray(new DiagnosticTest[tests.size()]);
            appendKeyValueToStringBuilder(sb, TESTS_COUNT, Integer.toString(testsTab.length));

            for (int i = 0; i < testsTab.length; i++) {
                writeSingleTest(sb, i, testsTab[i], problem);
            }
        }
        Timber.d(sb.toString());
    }

}
