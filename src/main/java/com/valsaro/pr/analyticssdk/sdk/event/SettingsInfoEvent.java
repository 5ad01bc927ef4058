/*
 * Turns a map of setting names to allowed flags into a list of Setting objects. The Builder offers
 * two ends: build hands the event to EventRestructuring and returns nothing, while
 * returnJsonObject only serializes it.
 */
package com.valsaro.pr.analyticssdk.sdk.event;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.Setting;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingsInfoEvent {

    private List<Setting> settingList = new ArrayList<>();

    /**
     * Each map entry becomes one Setting in the map's iteration order, and a null map leaves the
     * list empty; for example a map holding location mapped to true gives one Setting named
     * location that is allowed.
     */
    public SettingsInfoEvent(Builder builder) {
        final ArrayMap<String, Boolean> arrayMap = builder.settingsArrayMap;
        if (arrayMap != null) {
            Set mapSet = arrayMap.entrySet();
            if (builder.settingsArrayMap != null) {
                for (Object aMapSet : mapSet) {
                    final Map.Entry mapEntry = (Map.Entry) aMapSet;
                    final Setting setting = new Setting().withSettingName((String) mapEntry.getKey()).withIsAllowed((Boolean) mapEntry.getValue());
                    settingList.add(setting);
                }
            }

        }
    }

    public List<Setting> getSettingList() {
        return settingList;
    }


    /**
     * Default Gson writes the list under the field name settingList; the string is reparsed to get
     * a JsonObject.
     */
    public JsonObject toJson() {
        String jsonEvent = new GsonBuilder().create().toJson(this);
        return (JsonObject) new JsonParser().parse(jsonEvent);
    }


    public static class Builder {
        private ArrayMap<String, Boolean> settingsArrayMap;

        public Builder(@NonNull ArrayMap<String, Boolean> settingArrayMapVal) {
            this.settingsArrayMap = settingArrayMapVal;
        }

        /**
         * Builds a fresh event from the current map on each call.
         */
        public void build() {
            final SettingsInfoEvent settingsInfoEvent = new SettingsInfoEvent(this);
            EventRestructuring.getInstance().settingsInfoEvent(settingsInfoEvent);
        }

        public JsonObject returnJsonObject() {
            final SettingsInfoEvent settingsInfoEvent = new SettingsInfoEvent(this);
            return settingsInfoEvent.toJson();
        }
    }
}
