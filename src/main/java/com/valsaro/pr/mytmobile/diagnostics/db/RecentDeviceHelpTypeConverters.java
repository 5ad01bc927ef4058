/*
 * Converts a List<Solution> to and from JSON text with one shared Gson instance, so the list fits
 * in a single text column.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.coredata.devicehelp.model.Solution;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class RecentDeviceHelpTypeConverters {
    public static final Gson gson = new Gson();

    @TypeConverter
    public static String solutionListToString(List<Solution> solutions) {
        return gson.toJson(solutions);
    }

    @TypeConverter
    public static List<Solution> stringToSolutionList(String solutionsString) {
        if (solutionsString == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Solution
        // objects instead of generic maps.
        Type listType = new TypeToken<List<Solution>>() {}.getType();
        return gson.fromJson(solutionsString, listType);
    }
}
