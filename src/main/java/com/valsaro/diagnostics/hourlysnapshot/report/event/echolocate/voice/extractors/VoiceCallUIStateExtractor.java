/*
 * Maps a UiCallState record to a VoiceCallUiStateEntryData entry. It converts the call state text
 * into the entry's UICallState enum and attaches the common voice-call event info.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.UiCallState;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallUiStateEntryData;

public class VoiceCallUIStateExtractor
    extends EchoLocateDataExtractor<VoiceCallUiStateEntryData, UiCallState>
{
  @SuppressWarnings("unchecked")
  public VoiceCallUIStateExtractor(IDaoContainer daoContainer)
  {
    super(DataType.<UiCallState> of(UiCallState.class), daoContainer);
  }

  @Override
  public VoiceCallUiStateEntryData translateVoiceIntentToData(UiCallState newVoiceIntent)
  {
    VoiceCallUiStateEntryData newVoiceData = new VoiceCallUiStateEntryData();
    String stringUICallState = newVoiceIntent.getCallState();
    // A null leaves the call state unset. Otherwise the text is upper-cased before fromValue. Any
    // exception from that call is not caught here and leaves the method before the event info is
    // set.
    if ( stringUICallState != null )
      newVoiceData.setUICallState(VoiceCallUiStateEntryData.UICallState.fromValue(stringUICallState.toUpperCase()));
    newVoiceData.setEventInfo(getVoiceCallCommonData(newVoiceIntent));
    return newVoiceData;
  }
}
