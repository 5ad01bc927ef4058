/*
 * Keeps one shared list of six app permission settings, each a name with an allowed flag, for the
 * whole process. setAppSettings rebuilds the list in place in a fixed order, and getAppSettings
 * hands out that same list object, so holders of it see each rebuild.
 */
package com.valsaro.pr.analyticssdk.sdk.appsetttings;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.Setting;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsInstance {

    private static volatile AppSettingsInstance appSettingsInstance;
    private List<Setting> settingList = new ArrayList<>();

    /**
     * Creates the shared instance on the first call and returns it on later ones.
     */
    public static AppSettingsInstance getInstance() {
        if (appSettingsInstance == null) {
            synchronized (AppSettingsInstance.class) {
                appSettingsInstance = new AppSettingsInstance();
            }
        }
        return appSettingsInstance;
    }

    public List<Setting> getAppSettings() {
        return settingList;
    }

    public void setAppSettings(boolean dataUsage, boolean notification, boolean diagnostics,
                               boolean location, boolean personalOffers, boolean biometrics) {

        // Clearing first keeps the list at exactly six entries however often this is called; the
        // order below is the order consumers see.
        settingList.clear();
        Setting setting1 = new Setting().withSettingName("data_usage").withIsAllowed(dataUsage);
        Setting setting2 = new Setting().withSettingName("notification").withIsAllowed(notification);
        Setting setting3 = new Setting().withSettingName("diagnostics").withIsAllowed(diagnostics);
        Setting setting4 = new Setting().withSettingName("location").withIsAllowed(location);
        Setting setting5 = new Setting().withSettingName("personal_offers").withIsAllowed(personalOffers);
        Setting setting6 = new Setting().withSettingName("biometrics").withIsAllowed(biometrics);

        settingList.add(setting1);
        settingList.add(setting2);
        settingList.add(setting3);
        settingList.add(setting4);
        settingList.add(setting5);
        settingList.add(setting6);
    }
}
