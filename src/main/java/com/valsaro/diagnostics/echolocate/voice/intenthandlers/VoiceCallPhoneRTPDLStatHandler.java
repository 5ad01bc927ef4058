package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPDLStat;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

public class VoiceCallPhoneRTPDLStatHandler extends EchoLocateVoiceIntentHandler<VoiceCallPhoneRTPDLStat> {

    /**
     * Extra keys for the downlink statistics; they differ from the uplink handler's keys only in
     * the Downlink part of the name.
     */
    private static final String RTP_DOWNLINK_STATUS_LOSS_RATE = "RTPDownlinkStatusLossRate";
    private static final String RTP_DOWNLINK_STATUS_DELAY = "RTPDownlinkStatusDelay";
    private static final String RTP_DOWNLINK_STATUS_JITTER = "RTPDownlinkStatusJitter";
    private static final String RTP_DOWNLINK_STATUS_MEASURED_PERIOD = "RTPDownlinkStatusMeasuredPeriod";

    public VoiceCallPhoneRTPDLStatHandler(IDaoContainer daoContainer,Context context) {
        super(daoContainer, DataType.of(VoiceCallPhoneRTPDLStat.class));
    }

    @Override
    public VoiceCallPhoneRTPDLStat getVoiceIntent(Intent intent, long timestamp) {
        // The timestamp passed in is already the intent's own one when it parses, otherwise the
        // receive time.
        VoiceCallPhoneRTPDLStat phoneRTPDLStat = new VoiceCallPhoneRTPDLStat(timestamp);
        phoneRTPDLStat.setLossRate(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_DOWNLINK_STATUS_LOSS_RATE)));
        phoneRTPDLStat.setDelay(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_DOWNLINK_STATUS_DELAY)));
        phoneRTPDLStat.setJitter(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_DOWNLINK_STATUS_JITTER)));
        phoneRTPDLStat.setMeasuredPeriod(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_DOWNLINK_STATUS_MEASURED_PERIOD)));
        return phoneRTPDLStat;
    }
}
