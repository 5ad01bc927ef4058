package com.valsaro.diagnostics.echolocate.lte;

/**
 * The streaming applications whose sessions trigger the echolocate data metrics. The key names the
 * application in DiagnosticPreferences (focus state, event limits, timeouts, periodic triggers);
 * the package name is matched against the ApplicationPackageName extra of app state intents.
 */
public enum TriggerApplication {
    YOUTUBE("youtube", "com.google.android.youtube"),
    YOUTUBE_TV("youtube_tv", "com.google.android.youtube.tv"),
    FACEBOOK("facebook", "com.facebook.katana"),
    INSTAGRAM("instagram", "com.instagram.android"),
    SPEED_TEST("speed_test", "org.zwanoo.android.speedtest"),
    NETFLIX("netflix", "com.netflix.mediaclient");

    private final String key;
    private final String packageName;

    TriggerApplication(String key, String packageName) {
        this.key = key;
        this.packageName = packageName;
    }

    public String getKey() {
        return key;
    }

    public String getPackageName() {
        return packageName;
    }
}
