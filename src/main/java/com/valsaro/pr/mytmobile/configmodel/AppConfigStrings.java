/*
 * Holds localized configuration strings read from JSON with Gson, as a map from language code to a
 * map of key to text. Both parse overloads return an empty instance when Gson yields null or hits
 * a syntax error, so callers never receive null. Lookups use the device language first and fall
 * back to English.
 */
package com.valsaro.pr.mytmobile.configmodel;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;

import java.util.Locale;
import java.util.Map;

public final class AppConfigStrings implements DontObfuscateFields
  {
  @Expose
  public Map<String, Map<String, String>> strings = new ArrayMap<>();

  @NonNull
  public static AppConfigStrings parse(JsonObject config)
    {
    try
      {
      AppConfigStrings strings = new Gson().fromJson(config, AppConfigStrings.class);
      if (strings != null)
        return strings;
      }
    catch (JsonSyntaxException e)
      {
      TmoLog.e("Parse issue with strings in configuration. " + e);
      }

    // Reached when Gson returns null or the JSON is malformed. The caller then gets an empty but
    // usable object.
    return new AppConfigStrings();
    }

  @NonNull
  public static AppConfigStrings parse(String config)
    {
    try
      {
      AppConfigStrings strings = new Gson().fromJson(config, AppConfigStrings.class);
      if (strings != null)
        return strings;
      }
    catch (JsonSyntaxException e)
      {
      //do nothing
      }

    // Unlike the JsonObject overload, a syntax error here is not logged.
    return new AppConfigStrings();
    }

  @Nullable
  public String get(@NonNull String key)
    {
    if (strings != null)
      {
      // For example, the language "es" is tried first. The two-argument get falls back to "en"
      // only when an "es" map exists, so the check below covers the case where there is no "es"
      // map at all.
      String lang = Locale.getDefault().getLanguage();
      String result = get(key, lang);
      if (result != null)
        return result;

      if (!"en".equalsIgnoreCase(lang))
        return get(key, "en");
      }

    return null;
    }

  public String get(@NonNull String key, @NonNull String lang)
    {
    if (strings != null)
      {
      Map<String, String> langStrings = strings.get(lang);
      if (langStrings != null)
        {
        String value = langStrings.get(key);

        if (value != null)
          return value;

        // The fallback runs only when the language map exists but lacks the key. The recursion
        // ends because "en" never retries itself.
        if (!"en".equalsIgnoreCase(lang))
          return get(key, "en");
        }
      }

    return null;
    }

  public Map<String, Map<String, String>> getStrings()
    {
    return strings;
    }

  public boolean hasStrings()
    {
    return strings.size() > 0;
    }
  }
