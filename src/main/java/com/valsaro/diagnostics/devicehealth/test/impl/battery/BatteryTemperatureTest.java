package com.valsaro.diagnostics.devicehealth.test.impl.battery;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnosticsdk.R;

/**
 * Gathers battery temperature, convert it into Farenheits
 * and fails when the battery health reports overheating.
 */
public class BatteryTemperatureTest extends AbstractTest<EmptyTestParameters> {

    /**
     * Constructs test for retrieving battery temperature.
     *
     * @param context context that should be used inside the test
     */
    public BatteryTemperatureTest(final Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull final EmptyTestParameters parameters) throws TestExecutionException {

        try {
            BatteryInfo batteryInfo = new BatteryInfo(context);

             // The temperature is already rounded to whole degrees Celsius.
             final Result result = new Result(batteryInfo.getTemperature());

             // Pass or fail depends only on the overheat health flag. The Fahrenheit value appears
             // only in the message.
             return new TestResult(batteryInfo.isOverheat() ? TestStatus.FAILURE : TestStatus.SUCCESS,
                     context.getString(R.string.battery_temperature, result.getFahrenheitTemperature()),
                     parameters, result);

        } catch (BatteryInfoNotInitializedException e) {
            throw new TestExecutionException(e);
        }
    }

    /**
     * Result data of a battery temperature test.
     */
    public static class Result extends TestReportData {

        private static final long serialVersionUID = -1912193106515322730L;

        /**
         * Battery temperature in Celsius.
         */
        private final int temperature;

        /**
         * {@code temperature} converted into fahrenheit, initialized on creation.
         */
        public final transient int fahrenheitTemperature;

        /**
         * @param temperature temperature in Celsius
         */
        public Result(final int temperature) {
            this.temperature = temperature;
            // This field is transient and left out of serialized output. The getter always
            // recomputes it from temperature.
            this.fahrenheitTemperature = getFahrenheitTemperature();
        }

        /**
         * Convert Celsius temperatures to Fahrenheit temperatures.
         *
         * @return temp field converted to fahrenheit
         */
        public int getFahrenheitTemperature() {
            // For example, 36 °C × 1.8 = 64.8, which rounds to 65, giving 97 °F.
            return (int) Math.round(temperature * 1.8) + 32;
        }
    }
}
