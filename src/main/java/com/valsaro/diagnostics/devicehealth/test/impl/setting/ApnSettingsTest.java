/*
 * Checks the device's preferred APN against the APN contracts supplied in the test parameters and
 * reports the outcome. performTest reads the single preferred-APN row and asks the parameters for
 * the index of a contract it satisfies. When none matches, it scans every current row of the full
 * carrier table against every contract, and that scan only sets a flag in the report. The status
 * is SUCCESS only when a preferred row exists and matches a contract. The Result carries the
 * preferred row's fields, the matching index and the list of current APNs. The test runs only when
 * SettingsReader reports the app as a system app.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;
import com.valsaro.diagnosticsdk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ApnSettingsTest extends AbstractTest<ApnSettingsParameters> {

    /**
     * The preferred-APN URI yields at most the one row performTest reads, while the table URI
     * below is walked row by row by buildApnArray.
     */
    private static final Uri APN_DATA_URI = Uri.parse("content://telephony/carriers/preferapn");
    private static final Uri APN_TABLE_URI = Uri.parse("content://telephony/carriers");

    /**
     * A carrier row counts as current only when its current column reads exactly 1, so a 0 or any
     * other value is left out of the list.
     */
    private static final int CURRENT_APN = 1;

    private static final String CURRENT = "current";
    private static final String APN = "apn";
    private static final String MCC = "mcc";
    private static final String MNC = "mnc";
    private static final String NAME = "name";
    private static final String TYPE = "type";
    private static final String MMSC = "mmsc";

    /***
     * Returned when there is no matching apn
     */
    public static final int NO_MATCHING_APN = -1;

    public ApnSettingsTest(final Context applicationContext) {
        super(applicationContext, ApnSettingsParameters.class);
    }

    /**
     * Queries the whole carrier table with no projection, selection or sort order, and keeps only
     * the rows marked current. It returns null when the resolver gives no cursor, and an empty
     * list when the table has no rows or no current rows. performTest checks for both cases before
     * scanning.
     */
    private List<ApnSettings> buildApnArray() {

        List<ApnSettings> apnsList = new ArrayList<>();
        String apn;
        String name;
        String mcc;
        String mnc;
        String type;
        String mmsc;
        int currentint;
        boolean isCurrentApn;
        final Cursor apnTableCursor = context.getContentResolver().query(ApnSettingsTest.APN_TABLE_URI,
                null,
                null,
                null,
                null);
        // A null cursor gives null, not an empty list, and performTest passes that null into the
        // Result unchanged.
        if (apnTableCursor == null) {
            return null;
        }
        // moveToFirst is false on an empty table, so the loop is skipped and the list stays empty.
        if (apnTableCursor.moveToFirst()) {
            do {
                // Each column index is looked up by name on every row before the value is read.
                currentint = apnTableCursor.getInt(apnTableCursor.getColumnIndex(CURRENT));
                apn = apnTableCursor.getString(apnTableCursor.getColumnIndex(APN));
                name = apnTableCursor.getString(apnTableCursor.getColumnIndex(NAME));
                mcc = apnTableCursor.getString(apnTableCursor.getColumnIndex(MCC));
                type = apnTableCursor.getString(apnTableCursor.getColumnIndex(TYPE));
                mnc = apnTableCursor.getString(apnTableCursor.getColumnIndex(MNC));
                mmsc = apnTableCursor.getString(apnTableCursor.getColumnIndex(MMSC));
                isCurrentApn = currentint == CURRENT_APN;

                // Non-current rows are read and then dropped. Only the six fields passed here
                // reach the report.
                if (isCurrentApn) apnsList.add(new ApnSettings(apn, mcc, mmsc, mnc, name, type));
            } while (apnTableCursor.moveToNext());
        }
        // The cursor is closed once the walk ends, before the list is handed back.
        apnTableCursor.close();

        return apnsList;
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // SettingsReader.isOurAppSystem alone decides whether the test runs. A false result only
        // logs a warning.
        if (SettingsReader.isOurAppSystem(context)) {
            return true;
        } else {
            Timber.w("Application is not installed as system app so this test can be performed");
            return false;
        }
    }

    @Override
    public void checkTestParameters(@NonNull ApnSettingsParameters params) throws InvalidTestParametersException {
        // The base checks run first. Then a null or empty contract list is reported through
        // checkParameter with the message given.
        super.checkTestParameters(params);
        List<APNSettings> apnContracts = params.getApnContracts();
        checkParameter(apnContracts != null && !apnContracts.isEmpty(), "No apn contacts");
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull final ApnSettingsParameters params) {

        Timber.i("Starting APN test");
        // This cursor is opened before the try block, so the finally block can close it on every
        // exit path, including exceptions.
        final Cursor preferredApnCursor = context.getContentResolver().query(APN_DATA_URI, null, null, null, null);
        // Every reported field starts as this placeholder, so when there is no preferred row the
        // Result holds these values instead of nulls from this method.
        String noInfo = "";

        try {
            String apn = noInfo;
            String mcc = noInfo;
            String mnc = noInfo;
            String name = noInfo;
            String type = noInfo;
            String mmsc = noInfo;
            boolean hasPreferred = false;
            int indexOfMatchingApn = NO_MATCHING_APN;
            boolean result;

            // The full list is built before the preferred check, so it is reported even when the
            // preferred APN matches.
            List<ApnSettings> allConfiguredApns = buildApnArray();

            if (preferredApnCursor != null) {
                // moveToFirst is false when the preferred query returns no rows. hasPreferred then
                // stays false, the index stays NO_MATCHING_APN and the text becomes
                // apn_settings_missed.
                hasPreferred = preferredApnCursor.moveToFirst();
                Timber.i("Has preferred = " + hasPreferred);
                if (hasPreferred) {
                    // firstFromCursor may return null. The placeholders are then kept, but the
                    // match lookup below still runs with that null.
                    ApnSettings preferred = ApnSettings.firstFromCursor(preferredApnCursor);
                    if (preferred != null) {
                        preferred.logObject("Preferred APN:");
                        apn = preferred.getApn();
                        // String.valueOf turns the mcc and mnc getters' values into text for the
                        // report.
                        mcc = String.valueOf(preferred.getMcc());
                        mnc = String.valueOf(preferred.getMnc());
                        name = preferred.getName();
                        type = preferred.getType();
                        mmsc = preferred.getMmsc();
                    } else {
                        Timber.e("preferred = null");
                    }

                    // Returns the index of a contract the preferred APN satisfies, or
                    // NO_MATCHING_APN. This is the only place the index can change from its
                    // starting value, so a true result implies hasPreferred.
                    indexOfMatchingApn = params.getMatchingContract(preferred);
                    Timber.i("Matching apn index: " + indexOfMatchingApn);
                }
            }

            // whether preferred APN matches configuration
            result = indexOfMatchingApn != NO_MATCHING_APN;
            // default value for all other APNs
            boolean atLeastOneMatching = false;
            // checking if there is at least one APN that matches regex from configuration
            if (!result) {
                // Fallback scan. Each current APN is checked against the contracts in order, and
                // break stops at the first contract that APN satisfies. The outer loop goes on, so
                // every matching APN is logged. Example: with 3 current APNs and 2 contracts, if
                // only APN 2 satisfies contract 0, the flag becomes true but the status stays
                // FAILURE.
                Timber.i("Preferred APN does not match the one from configuration");
                List<APNSettings> apnContracts = params.getApnContracts();
                // Each contract is logged before the scan so the log shows what was compared.
                for (APNSettings contract : apnContracts)
                    contract.logObject("APN test parameter from configuration:");
                // When the list is null or empty, no scan happens and atLeastOneMatching stays
                // false.
                if (allConfiguredApns != null && !allConfiguredApns.isEmpty()) {
                    for (ApnSettings apnParam : allConfiguredApns) {
                        if (apnContracts != null) {
                            for (int i = 0; i < apnContracts.size(); i++) {
                                if (apnContracts.get(i).isFulfilled(apnParam)) {
                                    Timber.i("Found at least one matching the one from configuration");
                                    apnParam.logObject("Matching APN:");
                                    atLeastOneMatching = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!atLeastOneMatching) {
                    Timber.i("Not found at least one matching the regex from configuration. AlertTip won't show!");
                }
            } else {
                // A matching preferred APN counts as the required match, so no scan is needed.
                Timber.i("Preferred APN matches the one from configuration");
                atLeastOneMatching = true;
            }
            // Example: with no preferred row, the index stays -1, so result is false and the
            // status is FAILURE. With a preferred row matching contract 2, result is true and the
            // status is SUCCESS.
            TestStatus status = hasPreferred && result ? TestStatus.SUCCESS : TestStatus.FAILURE;
            int descriptionResId;
            // Three texts: missed when there is no preferred row, ok when it matches, wrong when
            // it exists but matches nothing.
            if (!hasPreferred) {
                descriptionResId = R.string.apn_settings_missed;
            } else {
                if (result) {
                    descriptionResId = R.string.apn_settings_ok;
                } else {
                    descriptionResId = R.string.apn_settings_wrong;
                }
            }
            // The Result holds the matched index under preferredApn and the list from
            // buildApnArray, which may be null or empty.
            return new TestResult(
                    status,
                    context.getString(descriptionResId),
                    params,
                    new Result(
                            hasPreferred,
                            result,
                            atLeastOneMatching,
                            indexOfMatchingApn,
                            apn, mcc, mnc, name, type, mmsc, allConfiguredApns),
                    false);
        } finally {
            // The preferred cursor is closed here on both the return path and the exception path.
            if (preferredApnCursor != null) {
                preferredApnCursor.close();
            }
        }
    }

    /**
     * An APN contract from configuration. It is an immutable set of six strings, and Serializable
     * so it can travel inside the parameters. It is checked against ApnSettings rows read from the
     * device.
     */
    public static class APNSettings implements Serializable {
        /**
         * Changing this value stops earlier serialized instances from being deserialized.
         */
        private static final long serialVersionUID = -1951451548874649917L;
        private final String apn;
        private final String mcc;
        private final String mmsc;
        private final String mnc;
        private final String name;
        private final String type;

        public APNSettings(String apn, String mcc, String mmsc, String mnc, String name, String type) {
            this.apn = apn;
            this.mcc = mcc;
            this.mmsc = mmsc;
            this.mnc = mnc;
            this.name = name;
            this.type = type;
        }

        public String getApn() {
            return apn;
        }

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns true if the given APN fulfils this contract from configuration.
         *
         * @param other Instance to be verified
         */
        public boolean isFulfilled(ApnSettings other) {
            // The matching rule lives entirely in ApnContract.isFulfilled, with this contract
            // first and the device row second.
            return ApnContract.isFulfilled(this, other);
        }

        /**
         * Logs the heading, then each field through Format.valueOf in a fixed order: name, apn,
         * type, mcc, mnc, mmsc.
         */
        public void logObject(String apnDescription) {
            Timber.i(apnDescription);
            Timber.i("name = %s", Format.valueOf(name));
            Timber.i("apn = %s", Format.valueOf(apn));
            Timber.i("type = %s", Format.valueOf(type));
            Timber.i("mcc = %s", Format.valueOf(mcc));
            Timber.i("mnc = %s", Format.valueOf(mnc));
            Timber.i("mmsc = %s", Format.valueOf(mmsc));
        }
    }

    /**
     * Serializable report payload built once per run in performTest. All fields are final.
     */
    public static class Result extends AbstractTest.TestReportData {
        private static final long serialVersionUID = 2798377391962142919L;
        private final boolean hasPreferred;
        private final boolean matchesRecommended;
        /**
         * Because the field is transient, it is not serialized, so a deserialized Result reports
         * false from isAtLeastOneMatching whatever the run found.
         */
        private final transient boolean atLeastOneMatching;
        /**
         * Holds the matched contract index from getMatchingContract, or NO_MATCHING_APN.
         */
        private final int preferredApn;
        private final String apn;
        private final String mcc;
        private final String mnc;
        private final String name;
        private final String type;
        private final String mmsc;
        /**
         * Holds the current APNs from buildApnArray. It is null when the carrier table query gave
         * no cursor.
         */
        private final List<ApnSettings> apnsList;

        public Result(boolean hasPreferred, boolean matchesRecommended, boolean atLeastOneMatching, int preferredApn,
                String apn, String mcc, String mnc, String name, String type, String mmsc, List<ApnSettings> apnsList) {
            this.hasPreferred = hasPreferred;
            this.matchesRecommended = matchesRecommended;
            this.atLeastOneMatching = atLeastOneMatching;
            this.preferredApn = preferredApn;
            this.apn = apn;
            this.mcc = mcc;
            this.mnc = mnc;
            this.name = name;
            this.type = type;
            this.mmsc = mmsc;
            this.apnsList = apnsList;
        }

        public boolean hasPreferred() {
            return hasPreferred;
        }

        public boolean isMatchesRecommended() {
            return matchesRecommended;
        }

        public boolean isAtLeastOneMatching() {
            return atLeastOneMatching;
        }

        public String getApn() {
            return apn;
        }

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

}
