/*
 * Collects device and app version facts once, at construction, and exposes them through getters.
 * The class is marked @ProtocolData and two fields carry Gson names, so instances are serialized
 * as protocol payloads. The constructor needs the injected context and diagnosticPreferences
 * before it reads versions, so it runs the injection itself before calling getClientVersion and
 * getPreInstalledClientVersion. The pre-installed version is read from preferences; only when it
 * is absent there is it found by scanning the system APK folders and stored back. The Build-based
 * getters read the platform live instead of from fields.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Device info fields include client version, pre-installed client version, model, vendor and OS version.
 */
@ProtocolData
public class DeviceInfo {

  @SerializedName("os_version")
  private final String osVersion;

  private final String clientVersion;
  private final String preInstalledClientVersion;
  private final String androidVersion;
  private final String vendor;
  private final String model;

  @SerializedName("os_platform")
  private final String osPlatform;

  private static final String PREINSTALLED_APP_VERSION_KEY = "preinstalled_app_version";
  private static final String UNKNOWN_VERSION = "unknown";
  private static final String NONE_VERSION = "";
  private static final String SYSTEM_APP = "/system/app";
  private static final String SYSTEM_PRIV_APP = "/system/priv-app";
  private static final String OS_PLATFORM_STRING = "android";

  /**
   * transient keeps the context and the preferences out of Gson output; both are set by injection,
   * not by deserialization.
   */
  @Inject
  public transient Context context;

  @Inject
  public transient DiagnosticPreferences diagnosticPreferences;

  @Inject
  public DeviceInfo() {
    osPlatform = OS_PLATFORM_STRING;
    // Must come before the lines that use context; without it, getClientVersion and
    // getPreInstalledClientVersion would work on a null context and null preferences.
    Injection.instance().getComponent().inject(this);
    vendor = Build.MANUFACTURER;
    model = Build.MODEL;
    androidVersion = Build.VERSION.RELEASE;

    clientVersion = getClientVersion(context);
    preInstalledClientVersion = getPreInstalledClientVersion(context);
    // osVersion always equals androidVersion, since both come from Build.VERSION.RELEASE.
    osVersion = androidVersion;
  }

  public String getAndroidBuildVersionCodename() {
    return Build.VERSION.CODENAME;
  }

  public String getAndroidBuildVersionIncremental() {
    return Build.VERSION.INCREMENTAL;
  }

  public String getAndroidBuildVersionRelease() {
    return Build.VERSION.RELEASE;
  }

  public int getAndroidBuildVersionSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  public String getAndroidId() {
    // Guards against use before injection; otherwise the value comes from
    // Settings.Secure.ANDROID_ID.
    if (context == null) {
      return null;
    }

    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public String getAndroidVersion() {
    return androidVersion;
  }

  public String getModel() {
    return model;
  }

  public String getOem() {
    return vendor;
  }

  public String getOsVersion() {
    return osVersion;
  }

  /**
   * The result is one of three kinds: an empty string when the app is not a system app, "unknown"
   * when the package lookup fails or no matching APK is found, or "versionName/versionCode".
   * Whatever the scan returns is stored, so a later call whose fetch returns non-null skips the
   * scan, even when the stored value is "unknown".
   */
  public String getPreInstalledClientVersion(Context context) {
    String clientVersion = diagnosticPreferences.fetch(PREINSTALLED_APP_VERSION_KEY);

    if (clientVersion == null) {
      clientVersion = scanPreInstalledClientVersion(context);

      diagnosticPreferences.store(PREINSTALLED_APP_VERSION_KEY, clientVersion);
    }

    // An empty result is logged as not pre-installed; anything else is logged with its value.
    Timber.i(TextUtils.isEmpty(clientVersion) ? "app is not pre-installed" : "pre-installed version: " + clientVersion);

    return clientVersion;
  }

  public String getVendor() {
    return vendor;
  }

  public String getClientVersion() {
    return clientVersion;
  }

  public String getPreInstalledClientVersion() {
    return preInstalledClientVersion;
  }

  public String getOsPlatform() {
    return OS_PLATFORM_STRING;
  }

  /**
   * Returns the installed versionName; a NameNotFoundException falls back to "unknown".
   */
  private String getClientVersion(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Timber.d(e);

      return UNKNOWN_VERSION;
    }
  }

  /**
   * Gathers the top-level .apk files of /system/app and /system/priv-app, since listFiles does not
   * recurse. A missing or unreadable folder yields null and is skipped. Each archive is parsed,
   * and the first one whose package name matches wins, with /system/app files checked first.
   * Example: versionName "2.1" and versionCode 45 give "2.1/45".
   */
  private String scanForPreInstalledAppVersion(PackageManager packageManager, String packageName) {
    Timber.i("scanning for pre-installed app version");

    FilenameFilter apkFilenameFilter = new ApkFilenameFilter();
    File[] files = new File(SYSTEM_APP).listFiles(apkFilenameFilter);
    List<File> fileList = new ArrayList<>();
    if (files != null) {
      fileList.addAll(Arrays.asList(files));
    }
    File[] privAppFiles = new File(SYSTEM_PRIV_APP).listFiles(apkFilenameFilter);

    if (privAppFiles != null) {
      fileList.addAll(Arrays.asList(privAppFiles));
    }

    files = new File[fileList.size()];
    files = fileList.toArray(files);

    // With no files found the loop is skipped and the method falls through to "unknown".
    if (files.length > 0) {
      for (File file : files) {
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);

        if (packageInfo != null && packageName.equals(packageInfo.packageName)) {
          String clientVersion = packageInfo.versionName + "/" + packageInfo.versionCode;

          return clientVersion;
        }
      }
    }

    return UNKNOWN_VERSION;
  }

  private String scanPreInstalledClientVersion(Context context) {
    String clientVersion;
    PackageManager packageManager = context.getPackageManager();
    String packageName = context.getPackageName();

    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

      // FLAG_SYSTEM is bit 0, so the mask yields 1 exactly for system apps. Only those are
      // scanned; other apps get the empty NONE_VERSION.
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
        clientVersion = scanForPreInstalledAppVersion(packageManager, packageName);
      } else {
        clientVersion = NONE_VERSION;
      }
    } catch (PackageManager.NameNotFoundException e) {
      Timber.d(e);

      clientVersion = UNKNOWN_VERSION;
    }

    return clientVersion;
  }

  /**
   * The suffix match is case-sensitive: "Base.apk" passes, "Base.APK" does not.
   */
  public class ApkFilenameFilter implements FilenameFilter {
    private ApkFilenameFilter() {
    }

    @Override
    public boolean accept(File dir, String name) {
      return name.endsWith(".apk");
    }
  }
}
