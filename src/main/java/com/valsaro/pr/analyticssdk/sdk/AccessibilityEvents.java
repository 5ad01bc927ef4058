/*
 * Collects a snapshot of the device's accessibility state as a list of AccessibilitySetting
 * entries for analytics. getAccessibilitySettings is the entry point. It starts with three service
 * flags parsed from the secure enabled-services setting. It then appends a font-size bucket from
 * the current font scale, a magnification flag from a secure setting, and a flag for whether a
 * speech recognizer answers the voice details intent. Each helper reads the given Context afresh,
 * and the class keeps no state between calls.
 */
package com.valsaro.pr.analyticssdk.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AccessibilitySetting;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityEvents {

    /**
     * Labels for the font-size buckets chosen in getFontAccessibilitySetting, from smallest to
     * largest scale.
     */
    public static final String TINY = "Tiny";
    public static final String SMALL = "Small";
    public static final String MEDIUM = "Medium";
    public static final String BIG = "Big";

    /**
     * Returns exactly three entries in fixed order: SelectToSpeak, SwitchAccess, Talkback. Each is
     * false until a matching enabled service is found, and the index-based updates below depend on
     * this order.
     */
    private List<AccessibilitySetting> getTalkBackAccessibilitySettings(
            @NonNull Context context
    ) {

        List<AccessibilitySetting> accessibilitySettingsList = new ArrayList<>();
        accessibilitySettingsList.add(new AccessibilitySetting()
                .withSettingName("SelectToSpeak")
                .withIsEnabled(false));

        accessibilitySettingsList.add(new AccessibilitySetting()
                .withSettingName("SwitchAccess")
                .withIsEnabled(false));

        accessibilitySettingsList.add(new AccessibilitySetting()
                .withSettingName("Talkback")
                .withIsEnabled(false));

        TextUtils.SimpleStringSplitter stringColonSplitter =
                new TextUtils.SimpleStringSplitter(':');

        // The secure setting is a colon-separated list of enabled service component names. When it
        // is null, all three entries stay false.
        String settingValue = Settings.Secure.getString(context
                .getApplicationContext().getContentResolver(), Settings.Secure
                .ENABLED_ACCESSIBILITY_SERVICES);
        if (settingValue != null) {
            stringColonSplitter.setString(settingValue);
            while (stringColonSplitter.hasNext()) {
                String accessibilityService = stringColonSplitter.next();

                // Matching is by substring of the component name. Because of the else-if, a name
                // containing both SelectToSpeakService and SwitchAccessService sets only the
                // first. TalkBackService is checked on its own.
                if (accessibilityService.contains("SelectToSpeakService")) {
                    accessibilitySettingsList.get(0).setIsEnabled(true);

                } else if (accessibilityService.contains("SwitchAccessService")) {
                    accessibilitySettingsList.get(1).setIsEnabled(true);
                }
                if (accessibilityService.contains("TalkBackService")) {
                    accessibilitySettingsList.get(2).setIsEnabled(true);
                }
            }
        }

        return accessibilitySettingsList;
    }

    /**
     * The result has six entries in this order: the three service flags, then Font size (value
     * only), then Magnification and Speech To Text (enabled flags).
     */
    public List<AccessibilitySetting> getAccessibilitySettings(
            @NonNull Context context
    ) {

        List<AccessibilitySetting> accessibilitySettingsList = new ArrayList<>();

        accessibilitySettingsList.addAll(getTalkBackAccessibilitySettings(context));

        String fontSize = getFontAccessibilitySetting(context);
        accessibilitySettingsList.add(new AccessibilitySetting()
                .withSettingName("Font size")
                .withValue(fontSize));

        Boolean magnificationEnabled = getMagnificationSetting(context);
        accessibilitySettingsList.add(new AccessibilitySetting()
                .withSettingName("Magnification")
                .withIsEnabled(magnificationEnabled));

        Boolean speechToTextEnabled = getSpeechToTextAccessibilitySetting(context);
        accessibilitySettingsList.add(new AccessibilitySetting()
                .withSettingName("Speech To Text")
                .withIsEnabled(speechToTextEnabled));

        return accessibilitySettingsList;
    }


    public String getFontAccessibilitySetting(
            @NonNull Context context
    ) {
        String fontSize;

        Float fontScale = context.getResources()
                .getConfiguration().fontScale;

        // Example: scale 1.3 gives Big, and 1.15 gives Medium because the first test is strict.
        // 1.0 gives Small and 0.85 gives Tiny. Any scale just above 1 counts as Medium.
        if (fontScale > 1.15) {
            fontSize = BIG;
        } else if (fontScale > 1) {
            fontSize = MEDIUM;
        } else if (fontScale == 1) {
            fontSize = SMALL;
        } else {
            fontSize = TINY;
        }

        return fontSize;
    }

    public Boolean getMagnificationSetting(
            @NonNull Context context
    ) {

        Boolean isMagnificationEnabled;
        try {
            int isEnabled = Settings.Secure.getInt(
                    context.getContentResolver()
                    , "accessibility_display_magnification_enabled");
            // Only a stored 1 counts as enabled. A missing setting throws, and the catch turns
            // that, or any other exception, into false.
            isMagnificationEnabled = isEnabled == 1;
        } catch (Exception settingNotFoundException) {
            isMagnificationEnabled = false;
        }

        return isMagnificationEnabled;
    }

    public Boolean getSpeechToTextAccessibilitySetting(
            @NonNull Context context
    ) {

        boolean speechToTextPossible;

        // Reports whether any receiver answers the voice details intent. This shows a recognizer
        // is installed, not that the user turned anything on.
        Intent voiceDetailsIntent = RecognizerIntent.getVoiceDetailsIntent(context);
        // With no details intent there is no recognizer to ask, so the method reports false
        // without querying receivers.
        if (voiceDetailsIntent == null) {
            return false;
        }
        Intent intentRecognizer = new Intent(voiceDetailsIntent);
        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryBroadcastReceivers(intentRecognizer, 0);

        speechToTextPossible = resolveInfos.size() != 0;

        return speechToTextPossible;
    }
}
