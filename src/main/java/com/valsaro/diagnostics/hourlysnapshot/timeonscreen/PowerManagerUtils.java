/*
 * Static helpers that ask the system PowerManager about doze mode, battery-optimisation exemption
 * and screen interactivity. The service is fetched from the Context anew on every call.
 */
package com.valsaro.diagnostics.hourlysnapshot.timeonscreen;

import android.content.Context;
import android.os.PowerManager;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

public final class PowerManagerUtils
{
  private PowerManagerUtils()
  {
  }

  private static PowerManager getPowerManager(Context context)
  {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  public static boolean isInDozeMode(Context context)
  {
    // When isMarshmallowDevice returns false, the && short-circuits: the PowerManager method is
    // not called and the result is false.
    return DeviceUtils.isMarshmallowDevice()
        && getPowerManager(context).isDeviceIdleMode();
  }

  public static boolean isOnWhiteList(Context context)
  {
    return DeviceUtils.isMarshmallowDevice() && getPowerManager(context).isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName());
  }

  public static boolean isScreenOn(Context context)
  {
    return ( getPowerManager(context).isInteractive());

  }
}
