package com.valsaro.diagnostics.echolocate.lte.handlers;

import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.issueassist.mediasession.patterns.MediaSessionConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for YouTube: streaming starts and ends are read from logcat. Its trigger codes start at 100.
 */
public class YouTubeHandler extends BaseStreamingApplicationHandler {

    public YouTubeHandler(LogcatListener logcatListener) {
        super(logcatListener);
    }

    @Override
    public TriggerApplication getTriggerApplication() {
        return TriggerApplication.YOUTUBE;
    }

    @Override
    public int getCodeBase() {
        return 100;
    }

    @Override
    public List<String> getStreamingStartActions() {
        return Arrays.asList(MediaSessionConstants.YOUTUBE_STREAMING_START_ACTION);
    }

    @Override
    public List<String> getStreamingEndActions() {
        return Arrays.asList(MediaSessionConstants.YOUTUBE_STREAMING_END_ACTION);
    }
}
