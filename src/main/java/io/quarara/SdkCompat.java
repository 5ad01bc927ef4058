/*
 * Static helpers that hide Android API-level differences when registering broadcast receivers and
 * reading the app's target SDK.
 */
package io.quarara;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public abstract class SdkCompat {
  public static Integer cachedTargetSdk;

  public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter){
    // From API 34 the receiver is registered as not exported, so other apps cannot deliver
    // broadcasts to it.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }else
      context.registerReceiver(receiver, intentFilter);
    }

  public static int getTargetSdkVersion() {
    // Read once from the application info and cached for later calls.
    if (cachedTargetSdk == null) {
      ApplicationInfo applicationInfo = QuararaInitProvider.appContext().getApplicationInfo();
      cachedTargetSdk = applicationInfo.targetSdkVersion;
    }
    return cachedTargetSdk;
  }
}
