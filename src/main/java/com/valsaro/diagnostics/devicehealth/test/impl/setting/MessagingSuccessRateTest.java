/*
 * Summarises messaging delivery counts gathered by MessagingSuccessRateUtil into a diagnostic
 * result. isExecutableOnThisDevice makes the test depend on the READ_SMS permission. performTest
 * asks the utility to compute a model from the context, and prepareTestResult copies the model's
 * five counters into a serializable Result. Status is always SUCCESS and the description is empty,
 * so the counts are carried only in the Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.MessagingSuccessRateUtil;

import timber.log.Timber;

public class MessagingSuccessRateTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public MessagingSuccessRateTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    /**
     * Passes the model's getters to the Result constructor in positional order, so the argument
     * order here must match the constructor's parameter order.
     */
    private TestResult prepareTestResult(EmptyTestParameters testParameters, MessagingSuccessRateUtil.MessagingSuccessRateModel msgSuccessRateModelParam) {
        Result result = new Result(msgSuccessRateModelParam.getSuccessfulMessages(),
                msgSuccessRateModelParam.getDroppedRegularMessages(),
                msgSuccessRateModelParam.getDroppedWifiMessages(),
                msgSuccessRateModelParam.getNumOfDroppedRegularMessagesInSuccession(),
                msgSuccessRateModelParam.getNumOfDroppedWifiMessagesInSuccession());
        return new TestResult(TestStatus.SUCCESS, "", testParameters, result);
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // Without READ_SMS the method logs a warning and returns false, so the test is reported as
        // not executable on this device.
        boolean permissionResult = new PermissionUtil().hasPermission(context, Manifest.permission.READ_SMS);
        if (!permissionResult) {
            Timber.w("Misssing permission %s", Manifest.permission.READ_SMS);
        }
        return permissionResult;
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        // The holder is created fresh on each call and never leaves this method, so its volatile
        // field is not shared between runs.
        MessagingSuccessRateModelHolder holder = new MessagingSuccessRateModelHolder();
        holder.messagingSuccessRateModel = new MessagingSuccessRateUtil().calculateData(context);
        return prepareTestResult(testParameters, holder.messagingSuccessRateModel);
    }

    /**
     * Immutable snapshot of the five counts, with getters only; no rates are derived from them
     * here.
     */
    public static class Result extends TestReportData {
        private static final long serialVersionUID = -4268364886254244375L;

        private final int successfulMessages;
        private final int droppedRegularMessages;
        private final int droppedWifiMessages;
        /**
         * Filled from the model's getNumOfDroppedRegularMessagesInSuccession, so the regular count
         * is stored under this shorter name.
         */
        private final int numOfDroppedMessagesInSuccession;
        private final int numOfDroppedWifiMessagesInSuccession;

        public Result(int successfulMessages, int droppedRegularMessages, int droppedWifiMessages,
                      int numOfDroppedMessagesInSuccession, int numOfDroppedWifiMessagesInSuccession) {
            this.successfulMessages = successfulMessages;
            this.droppedRegularMessages = droppedRegularMessages;
            this.droppedWifiMessages = droppedWifiMessages;
            this.numOfDroppedMessagesInSuccession = numOfDroppedMessagesInSuccession;
            this.numOfDroppedWifiMessagesInSuccession = numOfDroppedWifiMessagesInSuccession;
        }

        public int getDroppedRegularMessages() {
            return droppedRegularMessages;
        }

        public int getDroppedWifiMessages() {
            return droppedWifiMessages;
        }

        public int getNumOfDroppedMessagesInSuccession() {
            return numOfDroppedMessagesInSuccession;
        }

        public int getNumOfDroppedWifiMessagesInSuccession() {
            return numOfDroppedWifiMessagesInSuccession;
        }

        public int getSuccessfulMessages() {
            return successfulMessages;
        }
    }

    public static final class MessagingSuccessRateModelHolder {
        private volatile MessagingSuccessRateUtil.MessagingSuccessRateModel messagingSuccessRateModel;
    }
}
