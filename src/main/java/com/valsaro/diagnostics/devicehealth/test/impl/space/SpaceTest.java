package com.valsaro.diagnostics.devicehealth.test.impl.space;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.ExternalStorage;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.ExternalStorageR;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.InternalStorage;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.InternalStorageR;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.StorageCategory;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.BaseAnalyser;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.BaseAnalyserR;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.CacheAnalyser;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.PackageAnalyser;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.PackageAnalyserProvider;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.SystemRootAnalyser;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.SystemRootAnalyserR;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnosticsdk.R;

import java.io.IOException;

import timber.log.Timber;

public class SpaceTest extends AbstractTest<SpaceTestParameters> {
    public SpaceTest(Context context) {
        super(context, SpaceTestParameters.class);
    }

    /**
     * This method calculates the system space and
     * calls the constructor to create a SpaceTest.Result object with
     * {@link SpaceInfo} data for external and internal space
     *
     * @param internalMem {@link SpaceInfo}
     * @param externalMem {@link SpaceInfo}
     * @return new SpaceTest.Result(internalMem, externalMem)
     */
    private Result createResult(@Nullable SpaceInfo internalMem, @Nullable SpaceInfo externalMem) {
        // The system figure is the root analyser's total minus its used space plus the cache
        // analyser's used space. For example, total 4000, used 3000 and cache 200 give 1200.
        long systemFreeSpace = 0;

        // Both branches do the same thing and differ only in the analyser type. R devices use the
        // BaseAnalyserR variant.
        if (DeviceUtils.isRDevice()) {
            BaseAnalyserR systemDataAnalyser = new SystemRootAnalyserR();
            // The result is built first, and system space is set on it afterwards. Result's
            // constructor takes only the two storages.
            SpaceTest.Result result = new Result(internalMem, externalMem);

            systemFreeSpace = systemDataAnalyser.getTotalSpace() - systemDataAnalyser.getUsedSpace();
            systemFreeSpace += new CacheAnalyser().getUsedSpace();

            result.setSystemSpace(systemFreeSpace);
            return result;

        } else {
            BaseAnalyser systemDataAnalyser = new SystemRootAnalyser();
            SpaceTest.Result result = new Result(internalMem, externalMem);

            systemFreeSpace = systemDataAnalyser.getTotalSpace() - systemDataAnalyser.getUsedSpace();
            systemFreeSpace += new CacheAnalyser().getUsedSpace();

            result.setSystemSpace(systemFreeSpace);
            return result;
        }
    }

    /**
     * Print Logs:
     * Print all parameters for the free space calculation
     *
     * @param internalMem               - internal storage info
     * @param externalMem               - external storage info
     * @param testParameters            - all parameters, which calculate free space,
     *                                  like {@link SpaceTestParameters#minExternalFreeSpace}, {@link SpaceTestParameters#minInternalFreeSpace}
     * @param lowInternalMem            - flag for internal free space
     *                                  (compare {@link SpaceInfo#getFreeSpacePercents()} < {@link SpaceTestParameters#minInternalFreeSpace})
     * @param lowExternalMem            - flag for external free space
     *                                  (compare {@link SpaceInfo#getFreeSpacePercents()} < {@link SpaceTestParameters#minExternalFreeSpace})
     * @param testStatus                - calculated test status
     * @param brief_description - message returned by createBriefDescription
     */
    private void printLogs(@Nullable SpaceInfo internalMem,
                           @Nullable SpaceInfo externalMem,
                           @NonNull SpaceTestParameters testParameters,
                           boolean lowInternalMem,
                           boolean lowExternalMem,
                           TestStatus testStatus, String brief_description) {


        Timber.d("testParameters.minExternalFreeSpace = %s ; testParameters.minInternalFreeSpace = %s ", testParameters.minExternalFreeSpace, testParameters.minInternalFreeSpace);
        Timber.d("internalMem != null: %s ", String.valueOf(internalMem != null));
        if (internalMem != null) {
            Timber.d("internalMem.getFreeSpacePercents() = %s ", internalMem.getFreeSpacePercents());
            Timber.d("internalMem.getFreeSpacePercents() < testParameters.minInternalFreeSpace: %s  < %s  = %s ",
                    internalMem.getFreeSpacePercents()
                    , testParameters.minInternalFreeSpace
                    , String.valueOf(internalMem.getFreeSpacePercents() < testParameters.minInternalFreeSpace));
        }

        Timber.d("externalMem != null: %s ", String.valueOf(externalMem != null));
        if (externalMem != null) {
            Timber.d("externalMem.getFreeSpacePercents() = %s ", externalMem.getFreeSpacePercents());
            // The third value logged is the same comparison that createReport uses for
            // lowExternalMem.
            Timber.d("externalMem.getFreeSpacePercents() < testParameters.minInternalFreeSpace: %s  < %s = %s ",
                    externalMem.getFreeSpacePercents()
                    , testParameters.minExternalFreeSpace
                    , String.valueOf(externalMem.getFreeSpacePercents() < testParameters.minExternalFreeSpace));
        }

        Timber.d("TestStatus = %s ; LowInternalMem = %s ;LowExternalMem = %s ", testStatus.name(), lowInternalMem, lowExternalMem);
        Timber.d("briefDesc = %s ", brief_description);
    }

    /**
     * Reads the information about External Storage.
     * Returns null if the reported total space is 0.
     *
     * @return {@link ExternalStorage}, or {@link ExternalStorageR} on R devices
     */
    @Nullable
    private SpaceInfo readExternalMemoryStats(boolean isCalcQuota) {
        SpaceInfo externalStorage = null;
        // On R devices isCalcQuota is ignored, because ExternalStorageR takes no argument. Only
        // the pre-R class receives it.
        if (DeviceUtils.isRDevice()) {
            externalStorage = new ExternalStorageR();
            // A total of 0 means no usable volume, so null is returned. Callers then treat
            // external storage as absent rather than full.
            externalStorage = externalStorage.getTotalSpace() != 0 ? externalStorage : null;
        } else {
            externalStorage = new ExternalStorage(isCalcQuota);
            externalStorage = externalStorage.getTotalSpace() != 0 ? externalStorage : null;
        }

        return externalStorage;


    }


    /**
     * Reads the information about Internal Storage.
     *
     * @return {@link InternalStorage}, or {@link InternalStorageR} on R devices;
     * null if {@link SpaceInfo#getTotalSpace()} returns 0
     */
    @Nullable
    private SpaceInfo readInternalMemoryStats(boolean isCalcQuota) {
        SpaceInfo internalStorage = null;
        if (DeviceUtils.isRDevice()) {
            internalStorage = new InternalStorageR();
            // A total of 0 makes this null. A null storage is skipped by every later step and can
            // never fail the test.
            internalStorage = internalStorage.getTotalSpace() != 0 ? internalStorage : null;
        } else {
            internalStorage = new InternalStorage(isCalcQuota);
            internalStorage = internalStorage.getTotalSpace() != 0 ? internalStorage : null;
        }

        return internalStorage;

    }

    /**
     * Method to create a description message about internal and external free space percents.
     * The appropriate message depends on the received parameters, if both is not null
     * message will contains two values of internal and external free space percents.
     * If the internal storage is null, message will contains only external free space percents
     * and vice versa.
     *
     * @param internalMem - internal storage info
     * @param externalMem - external storage info
     * @return String message
     */
    public String createBriefDescription(
            SpaceInfo internalMem, SpaceInfo externalMem) {

        StringBuilder builder = new StringBuilder();

        // Internal always comes first. The ", " separator appears only when both storages are
        // present. If both are null, the result is an empty string.
        if (internalMem != null) {
            builder.append(context.getString(R.string.free_space_format, context.getString(R.string.internal_space_label), internalMem.getFreeSpacePercents()));
            if (externalMem != null) {
                builder.append(", ");
                builder.append(context.getString(R.string.free_space_format, context.getString(R.string.external_space_label), externalMem.getFreeSpacePercents()));
            }
        } else if (externalMem != null) {
            builder.append(context.getString(R.string.free_space_format, context.getString(R.string.external_space_label), externalMem.getFreeSpacePercents()));
        }
        return builder.toString();
    }

    /**
     * Method compare free space in percent with allowable criteria
     * to calculate TestStatus for {@link TestResult}
     * and create {@link TestResult} with TestStatus, message, TestParameters,
     * {@link SpaceTest.Result} object with {@link SpaceInfo} (external and internal)
     * and calculated system space
     */
    public TestResult createReport(
            @Nullable SpaceInfo internalMem,
            @Nullable SpaceInfo externalMem,
            @NonNull SpaceTestParameters testParameters) {

        // The comparison is strictly less than, so a free percentage equal to the minimum still
        // passes. A null storage is never low.
        boolean lowInternalMem = internalMem != null && internalMem.getFreeSpacePercents() < testParameters.minInternalFreeSpace;
        boolean lowExternalMem = externalMem != null && externalMem.getFreeSpacePercents() < testParameters.minExternalFreeSpace;

        // Any one low storage fails the test. If both storages are null, the result is SUCCESS
        // with an empty description.
        TestStatus testStatus = lowInternalMem || lowExternalMem ? TestStatus.FAILURE : TestStatus.SUCCESS;
        // When both storages are null, the empty message is produced without reading any string
        // resources.
        String briefDesc = internalMem == null && externalMem == null ? "" : createBriefDescription(internalMem, externalMem);
        printLogs(internalMem, externalMem,
                testParameters, lowInternalMem, lowExternalMem, testStatus, briefDesc);

        // System space is computed here on every report, including when both storages are null.
        return new TestResult(testStatus,
                briefDesc,
                testParameters,
                createResult(internalMem, externalMem));
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // Storage permission is the only condition checked. When it is missing, a warning is
        // logged and the test is reported as not executable.
        PermissionUtil permissionUtil = new PermissionUtil();
        boolean result = permissionUtil.hasStoragePermissions(context);
        if (!result) {
            Timber.w("Missing Permissions %s or %s ",
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return result;
    }

    @Override
    public void checkTestParameters(@NonNull SpaceTestParameters testParameters) throws InvalidTestParametersException {
        super.checkTestParameters(testParameters);

        // The internal minimum must pass the PercentageUtils percentage check.
        checkParameter(PercentageUtils.isValidPercentValue(testParameters.minInternalFreeSpace),
                "Invalid value for minimum internal free space: %d", testParameters.minInternalFreeSpace);
        // The external minimum only has to be positive, so 0 or below is rejected. No upper limit
        // is checked here.
        checkParameter(testParameters.minExternalFreeSpace > 0,
                "Invalid value for minimum free space: %d", testParameters.minExternalFreeSpace);
    }

    @Override
    @NonNull
    public TestResult performLongTest(@NonNull SpaceTestParameters testParameters
    ) throws TestExecutionException {

        // Storage stats are read with quota calculation on, before the package permission check.
        // They are discarded if that check fails.
        SpaceInfo internalMem = readInternalMemoryStats(true);
        SpaceInfo externalMem = readExternalMemoryStats(true);

        PackageAnalyser packageAnalyser = PackageAnalyserProvider.getPackageAnalyser(context);
        // Without access to package values, the test returns NO_RESULT with an error payload
        // instead of throwing.
        if (!packageAnalyser.canReadValues()) {
            return new TestResult(
                    TestStatus.NO_RESULT,
                    context.getString(R.string.text_messages_no_results),
                    testParameters,
                    Result.newError(new Exception("Cannot perform SpaceTest due to missing permission")));
        }

        try {
            // readValues must complete before any of the getters below are used. Its checked
            // failures are rethrown as TestExecutionException.
            packageAnalyser.readValues();
        } catch (IOException | NoSuchMethodException | IllegalAccessException | InterruptedException e) {
            throw new TestExecutionException(e);
        }

        if (internalMem != null) {
            // The same cache and app totals are added to each storage that is present. When both
            // exist, the figures appear in both.
            internalMem.addCategory(StorageCategory.CACHE.getKey(),
                    packageAnalyser.getExternalCacheSizeForAll());
            internalMem.addCategory(StorageCategory.APPS.getKey(),
                    packageAnalyser.getAppsUsedSpace());
        }

        if (externalMem != null) {
            externalMem.addCategory(StorageCategory.CACHE.getKey(),
                    packageAnalyser.getExternalCacheSizeForAll());
            externalMem.addCategory(StorageCategory.APPS.getKey(),
                    packageAnalyser.getAppsUsedSpace());
        }

        return createReport(internalMem, externalMem, testParameters);

    }

    @Override
    public @NonNull
    TestResult performTest(@NonNull SpaceTestParameters testParameters) throws TestExecutionException {
        // Regular and long runs are identical. Both perform the full package analysis.
        return performLongTest(testParameters);
    }


    /**
     * The storages are fixed at construction, while systemSpace is set afterwards by createResult.
     * Either storage may be null.
     */
    public static class Result extends TestReportData {
        private static final long serialVersionUID = -8560346519996414134L;

        private final SpaceInfo internalStorage;
        private final SpaceInfo externalStorage;

        private long systemSpace;

        @Nullable
        public SpaceInfo getExternalStorage() {
            return externalStorage;
        }

        @Nullable
        public SpaceInfo getInternalStorage() {
            return internalStorage;
        }

        public void setSystemSpace(long systemSpace) {
            this.systemSpace = systemSpace;
        }

        private Result(@Nullable SpaceInfo internalStorage, @Nullable SpaceInfo externalStorage) {
            this.internalStorage = internalStorage;
            this.externalStorage = externalStorage;
        }
    }

}
