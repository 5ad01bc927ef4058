/*
 * Converts a VoiceCallSetting record into a VoiceCallSettingEntryData entry. It turns five
 * optional text settings into the entry's enums and attaches the common voice-call event info.
 * Each setting is handled on its own. A null leaves its field unset, and an
 * IllegalArgumentException during conversion is logged and leaves only that field unset, so one
 * bad value stops neither the others nor the event info.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallSetting;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.TypoHandler;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data.VoiceCallSettingEntryData;

import timber.log.Timber;

public class VoiceCallSettingExtractor
    extends EchoLocateDataExtractor<VoiceCallSettingEntryData, VoiceCallSetting>
{

  @SuppressWarnings("unchecked")
  public VoiceCallSettingExtractor(IDaoContainer daoContainer)
  {
    super(DataType.<VoiceCallSetting> of(VoiceCallSetting.class), daoContainer);
  }

  /**
   * Each handler is built from the WFCPreference constant's string form followed by alternative
   * spellings. Both are static, so one pair serves every conversion.
   */
  private static final TypoHandler wiFiPreferredTypoHandler = new TypoHandler(VoiceCallSettingEntryData.WFCPreference.WIFIPREFFERED.toString(), "WIFIPREFFERRED", "WIFIPREFFERED", "WIFIPREFERRED");
  private static final TypoHandler cellularPreferredTypoHandler = new TypoHandler(VoiceCallSettingEntryData.WFCPreference.CELLULAREPREFERRED.toString(), "CELLULAREPREFERRED", "CELLULAREPREFERED", "CELLULARPREFERRED", "CELLULARPREFERED");

  @Override
  public VoiceCallSettingEntryData translateVoiceIntentToData(VoiceCallSetting newVoiceIntent)
  {
    VoiceCallSettingEntryData newVoiceData = new VoiceCallSettingEntryData();

    // VOLTE
    String stringVolte = newVoiceIntent.getVolte();
    // Input is upper-cased before Volte.fromValue, so matching ignores case. The same pattern
    // repeats below for WFC, SIMVolte and SIMWFC.
    if ( stringVolte != null )
    {
      try
      {
        newVoiceData.setVolte(VoiceCallSettingEntryData.Volte.fromValue(stringVolte.toUpperCase()));
      }
      catch ( IllegalArgumentException e )
      {
        // A conversion failure is only logged. The entry keeps no Volte value, and processing
        // continues with the next setting.
        Timber.e(e, "Leaving message origin null as the field is not required");
      }
    }

    // WFC
    String stringWFC = newVoiceIntent.getWfc();
    if ( stringWFC != null )
    {
      try
      {
        newVoiceData.setWFC(VoiceCallSettingEntryData.WFC.fromValue(stringWFC.toUpperCase()));
      }
      catch ( IllegalArgumentException e )
      {
        Timber.e(e, "Leaving message origin null as the field is not required");
      }
    }

    // SIM VOLTE
    String stringSIMVolte = newVoiceIntent.getSimVolte();
    if ( stringSIMVolte != null )
    {
      try
      {
        newVoiceData.setSIMVolte(VoiceCallSettingEntryData.SIMVolte.fromValue(stringSIMVolte.toUpperCase()));
      }
      catch ( IllegalArgumentException e )
      {
        Timber.e(e, "Leaving message origin null as the field is not required");
      }
    }

    // SIM WFC
    String stringSIMWFC = newVoiceIntent.getSimWfc();

    if ( stringSIMWFC != null )
    {
      try
      {
        newVoiceData.setSIMWFC(VoiceCallSettingEntryData.SIMWFC.fromValue(stringSIMWFC.toUpperCase()));
      }
      catch ( IllegalArgumentException e )
      {
        Timber.e(e, "Leaving message origin null as the field is not required");
      }
    }

    // WFC Preference
    String stringWfcPreference = newVoiceIntent.getWfcPreference();
    if ( stringWfcPreference != null )
    {
      try
      {
        //Handle and return the correct string from the map for wfcPreference
        String correctWfcPreferenceString = wiFiPreferredTypoHandler.validate(stringWfcPreference);
        // The preference passes through both handlers in turn: whatever the Wi-Fi handler's
        // validate returns is what the cellular handler receives. Only that second result is
        // upper-cased and converted. An IllegalArgumentException from validate or fromValue is
        // caught below and leaves the preference unset.
        correctWfcPreferenceString = cellularPreferredTypoHandler.validate(correctWfcPreferenceString);
        newVoiceData.setWFCPreference(VoiceCallSettingEntryData.WFCPreference.fromValue(correctWfcPreferenceString.toUpperCase()));
      }
      catch ( IllegalArgumentException e )
      {
        Timber.e(e, "Leaving message origin null as the field is not required");
      }
    }
    // Event info is attached last and unconditionally, whatever happened to the individual
    // settings above.
    newVoiceData.setEventInfo(getVoiceCallCommonData(newVoiceIntent));

    return newVoiceData;
  }
}
