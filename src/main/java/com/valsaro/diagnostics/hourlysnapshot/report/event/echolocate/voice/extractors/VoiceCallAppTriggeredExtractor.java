/*
 * Converts stored app-triggered voice intents into VoiceCallAppTriggeredEntryData entries. The
 * constructor ties the base extractor to the VoiceCallAppTriggered type and then has the injection
 * component fill hsReportUtils. translateVoiceIntentToData needs that field to map the intent's
 * app identifier to an ApplicationIdentifier before it attaches the common event data.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggered;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggeredEntryData;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportUtils;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import javax.inject.Inject;

public class VoiceCallAppTriggeredExtractor extends EchoLocateDataExtractor<VoiceCallAppTriggeredEntryData,
        VoiceCallAppTriggered> {

    @Inject
    public HsReportUtils hsReportUtils;

    public VoiceCallAppTriggeredExtractor(IDaoContainer daoContainer) {
        super(DataType.of(VoiceCallAppTriggered.class), daoContainer);
        // Injection runs inside the constructor, so hsReportUtils is set before any extract call
        // reaches translation.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public VoiceCallAppTriggeredEntryData translateVoiceIntentToData(VoiceCallAppTriggered voiceIntent) {
        VoiceCallAppTriggeredEntryData voiceCallAppTriggered = new VoiceCallAppTriggeredEntryData();

        ApplicationIdentifier applicationAppTrigger = hsReportUtils.transform(voiceIntent.getAppIdentifier());
        // A null transform result throws IllegalArgumentException, which the base extract catches,
        // so this intent is dropped and counted as discarded.
        if (applicationAppTrigger == null) {
            throw new IllegalArgumentException("Given AppIdentifierData was not in the database");
        }
        voiceCallAppTriggered.setApplication(applicationAppTrigger);
        voiceCallAppTriggered.setEventInfo(getVoiceCallCommonData(voiceIntent));
        return voiceCallAppTriggered;
    }

}
