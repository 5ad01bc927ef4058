/*
 * Opens system settings screens by starting activities with Settings action intents. openWifi
 * falls back to the general settings screen when no activity resolves the Wi-Fi intent.
 */
package com.valsaro.pr.mytmobile.common.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.valsaro.pr.androidcommon.intent.TMobileIntent;

/**
 * A class for launching system setting dialogs or activities.
 */
public final class SettingsApp
{
  public static void open(Context context)
  {
    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
  }
  public static void openAppSetting(Context context)
  {
    final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // NEW_TASK lets this start from a context that is not an activity; openAppSetting is the only
    // method here that adds it.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A package URI such as package:com.valsaro.pr.mytmobile opens that app's details page.
    i.setData(Uri.fromParts("package", "com.valsaro.pr.mytmobile", null));
    context.startActivity(i);
  }

  public static void openWifi(Context context)
  {
    Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
    if (!TMobileIntent.canResolve(context, i, PackageManager.MATCH_DEFAULT_ONLY))
    {
      i = new Intent(Settings.ACTION_SETTINGS);
    }
    context.startActivity(i);
  }

  private SettingsApp() {}
}
