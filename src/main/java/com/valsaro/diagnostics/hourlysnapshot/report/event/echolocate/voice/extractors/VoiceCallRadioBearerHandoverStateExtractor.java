/*
 * Maps a RadioBearerHandoverState record to a VoiceCallRadioBearerHandoverStateEntryData entry. It
 * converts the handover state text into the entry's enum and attaches the common voice-call event
 * info.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.RadioBearerHandoverState;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallRadioBearerHandoverStateEntryData;

public class VoiceCallRadioBearerHandoverStateExtractor
    extends EchoLocateDataExtractor<VoiceCallRadioBearerHandoverStateEntryData, RadioBearerHandoverState>
{
  @SuppressWarnings("unchecked")
  public VoiceCallRadioBearerHandoverStateExtractor(IDaoContainer daoContainer)
  {
    super(DataType.<RadioBearerHandoverState> of(RadioBearerHandoverState.class), daoContainer);
  }

  @Override
  public VoiceCallRadioBearerHandoverStateEntryData translateVoiceIntentToData(RadioBearerHandoverState newVoiceIntent)
  {
    VoiceCallRadioBearerHandoverStateEntryData newVoiceData = new VoiceCallRadioBearerHandoverStateEntryData();
    String stringUICallState = newVoiceIntent.getBearerHandoverState();
    // A null state leaves the entry's handover state unset, but the event info is still filled.
    // Otherwise the text is upper-cased before fromValue, so lower- or mixed-case input is matched
    // against the upper-case form. Nothing here catches a failure from fromValue, so such a
    // failure leaves this method before the event info is set.
    if ( stringUICallState != null )
      newVoiceData.setRadioBearerHandoverState(VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState.fromValue(stringUICallState.toUpperCase()));
    newVoiceData.setEventInfo(getVoiceCallCommonData(newVoiceIntent));
    return newVoiceData;
  }
}
