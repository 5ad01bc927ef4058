package com.valsaro.diagnostics.echolocate.lte.handlers;

import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.issueassist.mediasession.patterns.MediaSessionConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for Netflix: streaming starts and ends are read from logcat. Its trigger codes start at 600.
 */
public class NetflixHandler extends BaseStreamingApplicationHandler {

    public NetflixHandler(LogcatListener logcatListener) {
        super(logcatListener);
    }

    @Override
    public TriggerApplication getTriggerApplication() {
        return TriggerApplication.NETFLIX;
    }

    @Override
    public int getCodeBase() {
        return 600;
    }

    @Override
    public List<String> getStreamingStartActions() {
        return Arrays.asList(MediaSessionConstants.NETFLIX_STREAMING_START_ACTION, MediaSessionConstants.NETFLIX_STREAMING_PLAY_ACTION);
    }

    @Override
    public List<String> getStreamingEndActions() {
        return Arrays.asList(MediaSessionConstants.NETFLIX_STREAMING_END_ACTION, MediaSessionConstants.NETFLIX_STREAMING_PAUSE_ACTION);
    }
}
