package com.valsaro.diagnostics.echolocate.lte.handlers;

import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for Speedtest; a test run is the streaming session: streaming starts and ends are read from logcat. Its trigger codes start at 500.
 */
public class SpeedtestHandler extends BaseStreamingApplicationHandler {

    public static final String SPEEDTEST_START_ACTION = "SPEEDTEST_START_ACTION";
    public static final String SPEEDTEST_END_ACTION = "SPEEDTEST_END_ACTION";

    public SpeedtestHandler(LogcatListener logcatListener) {
        super(logcatListener);
    }

    @Override
    public TriggerApplication getTriggerApplication() {
        return TriggerApplication.SPEED_TEST;
    }

    @Override
    public int getCodeBase() {
        return 500;
    }

    @Override
    public List<String> getStreamingStartActions() {
        return Arrays.asList(SPEEDTEST_START_ACTION);
    }

    @Override
    public List<String> getStreamingEndActions() {
        return Arrays.asList(SPEEDTEST_END_ACTION);
    }
}
