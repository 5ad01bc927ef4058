/*
 * Static helpers that query Android system services, settings and the file system for device
 * facts: SIM readiness, device identifiers, the active network and its generation, speaker,
 * touchscreen and vibration support, a developer setting, and API level checks. The helpers share
 * no state. getDeviceId and getNetworkInfoForMobileNetwork use isOreoDevice and
 * isMarshmallowDevice to choose between newer and older platform calls.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkState;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.io.File;

import timber.log.Timber;

public final class DeviceUtils
{
  private static final int SETTING_ALWAYS_FINISH_ACTIVITIES_DEFAULT_VALUE_OFF = 0;
  private static final String PROCFS_INIT_PID_STAT_PATH = "/proc/1/stat";

  private DeviceUtils()
  {

  }

  /**
   * True only when the SIM reports SIM_STATE_READY; an absent, locked or still-loading SIM gives
   * false.
   */
  public static boolean deviceIsReadyToMakeCall(final Context context)
  {
    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
  }

  /**
   * Device id: the stored IMEI if there is one, otherwise the IMEI or MEID read from the device.
   *
   * @param telephonyManager {@link TelephonyManager} object
   * @return device id
   */
  public static String getDeviceId(Context context, TelephonyManager telephonyManager)
  {
    // A stored IMEI wins over any value read from telephony. When either permission check fails,
    // the stored empty string is returned as it is.
    DiagnosticPreferences preferences = new DiagnosticPreferences();
    String deviceId = preferences.getDeviceImei();
    if (!deviceId.isEmpty()) {
      return deviceId;
    }
    else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && new PermissionUtil().hasReadPriviledgePhoneStatePermission(context))
    {
      if (telephonyManager == null)
      {
        Timber.e("getDeviceId() is called with null telephonyManager");
        return null;
      }

      // From API 26 the radio type picks the call, and no radio or an unlisted type gives null.
      // Older devices use the single getDeviceId call.
      if (isOreoDevice())
      {
        switch (telephonyManager.getPhoneType()) {
          case TelephonyManager.PHONE_TYPE_GSM:
            deviceId = telephonyManager.getImei(); //Device Id is IMEI number for GSM mobile
            break;
          case TelephonyManager.PHONE_TYPE_CDMA:
            deviceId = telephonyManager.getMeid(); //Device Id is MEID number for CDMA mobile
            break;
          case TelephonyManager.PHONE_TYPE_NONE:
            deviceId = null;
            break;
          default:
            Timber.e("Default switch case of getDeviceId is reached for oreo");
            deviceId = null;
            break;
        }
      } else {
        deviceId = telephonyManager.getDeviceId();
      }
    }
    else
    {
      Timber.e("Don't have READ_PHONE_STATE permission");
    }

    return deviceId;
  }


  /**
   * From API 23 it searches every network the ConnectivityManager knows, whatever its transport,
   * for the first available one. Below that it asks for the TYPE_MOBILE entry directly.
   */
  public static NetworkInfo getNetworkInfoForMobileNetwork(ConnectivityManager connectivityManager)
  {
    if (isMarshmallowDevice())
    {
      return getNetworkInfoFromArray(connectivityManager, connectivityManager.getAllNetworks());
    }

    return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
  }

  /**
   * Returns null, after logging, when the array is empty or no network is available. For a hit,
   * getNetworkInfo is called a second time to produce the returned value.
   */
  private static NetworkInfo getNetworkInfoFromArray(ConnectivityManager connectivityManager, Network[] networks)
  {
    //Returns the info of the first network that is in available state
    for (Network network : networks) {
      if (connectivityManager.getNetworkInfo(network).isAvailable()) {
        return connectivityManager.getNetworkInfo(network);
      }
    }

    Timber.e("No network is in available state");
    return null;
  }

  /**
   * Evaluates the network type
   *
   * @return network generation, or {@link NetworkState#NONE} if unknown
   */
  public static NetworkState getNetworkType(Context context)
  {
    // Starts at NONE, so any type not listed below falls through the default and returns NONE.
    // Example: NETWORK_TYPE_HSPAP maps to GENERATION_3 and NETWORK_TYPE_EDGE to GENERATION_2.
    NetworkState network = NetworkState.NONE;

    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    switch (tm.getNetworkType())
    {
      case TelephonyManager.NETWORK_TYPE_LTE:
      {
        network = NetworkState.GENERATION_4;

        break;
      }
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      {
        network = NetworkState.GENERATION_3;

        break;
      }
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      {
        network = NetworkState.GENERATION_2;

        break;
      }
      case TelephonyManager.NETWORK_TYPE_NR: { //5G
        network = NetworkState.GENERATION_5;
        break;
      }
      default:
      {
        break;
      }
    }

    return network;
  }

  public static boolean hasSpeaker(Context context)
  {
    AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

    // Detects a speaker by switching speakerphone on and reading the flag back, and the
    // speakerphone is left on afterwards.
    audioManager.setSpeakerphoneOn(true);

    return audioManager.isSpeakerphoneOn();
  }

  public static boolean hasTouchscreen(Context context)
  {
    PackageManager packageManager = context.getPackageManager();

    return packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
  }

  public static boolean hasVibration(Context context)
  {
    Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

    // A missing vibrator service counts as vibration being supported; otherwise the Vibrator's own
    // hasVibrator answer is returned.
    return vibrator == null || vibrator.hasVibrator();
  }

  public static boolean isDontKeepActivitiesOn(Context context)
  {
    // When the setting is absent, the default 0 (off) is used and the method returns false; any
    // non-zero value counts as on.
    int keepActivities = Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES,
            SETTING_ALWAYS_FINISH_ACTIVITIES_DEFAULT_VALUE_OFF);

    return keepActivities != 0; //0 means OFF
  }

  /**
   * Checks if the device is Marshmallow API Gen or more
   *
   * @return boolean true if Marshmallow API Gen else false
   */
  public static boolean isMarshmallowDevice()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  /**
   * Each of these checks compares the running SDK_INT against a version code with >=, so each also
   * holds on every later release.
   */
  public static boolean isNougatDevice()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  public static boolean isNougatMR1Device()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
  }

  /**
   * Checks if the device is Oreo API Gen or more
   *
   * @return boolean true if Oreo API Gen else false
   */
  public static boolean isOreoDevice()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  public static boolean isPieDevice()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
  }

  public static boolean isQDevice()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  public static boolean isRDevice()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }
  /**
   * True when the process may read /proc/1/stat, the stat file of PID 1; a missing file also gives
   * false.
   */
  public static boolean isProcFsPidStatAccessible() {
    return new File(PROCFS_INIT_PID_STAT_PATH).canRead();
  }
}
