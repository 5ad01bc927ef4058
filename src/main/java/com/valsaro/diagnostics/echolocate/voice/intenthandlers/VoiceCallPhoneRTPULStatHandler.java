package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPULStat;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

public class VoiceCallPhoneRTPULStatHandler extends EchoLocateVoiceIntentHandler<VoiceCallPhoneRTPULStat> {

    /**
     * Uplink counterparts of the downlink statistic keys; the extra names in the intent must match
     * these exactly, letter case included.
     */
    private static final String RTP_UPLINK_STATUS_LOSS_RATE = "RTPUplinkStatusLossRate";
    private static final String RTP_UPLINK_STATUS_DELAY = "RTPUplinkStatusDelay";
    private static final String RTP_UPLINK_STATUS_JITTER = "RTPUplinkStatusJitter";
    private static final String RTP_UPLINK_STATUS_MEASURED_PERIOD = "RTPUplinkStatusMeasuredPeriod";

    public VoiceCallPhoneRTPULStatHandler(IDaoContainer daoContainer, Context context) {
        super(daoContainer, DataType.of(VoiceCallPhoneRTPULStat.class));
    }

    @Override
    public VoiceCallPhoneRTPULStat getVoiceIntent(Intent intent, long timestamp) {
        // The record takes the resolved timestamp, which is the intent's own when present and
        // parseable.
        VoiceCallPhoneRTPULStat phoneRTPULStat = new VoiceCallPhoneRTPULStat(timestamp);
        phoneRTPULStat.setLossRate(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_UPLINK_STATUS_LOSS_RATE)));
        phoneRTPULStat.setDelay(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_UPLINK_STATUS_DELAY)));
        phoneRTPULStat.setJitter(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_UPLINK_STATUS_JITTER)));
        phoneRTPULStat.setMeasuredPeriod(Utils.NumberUtils.toDouble(intent.getStringExtra(RTP_UPLINK_STATUS_MEASURED_PERIOD)));
        return phoneRTPULStat;
    }
}
