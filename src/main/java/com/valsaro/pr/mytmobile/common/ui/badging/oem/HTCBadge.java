/*
 * Sets the icon badge on this launcher with two broadcasts carrying the same count. The first is
 * keyed to the entry activity's component and the second to the package. Any Exception is logged
 * and swallowed.
 */
package com.valsaro.pr.mytmobile.common.ui.badging.oem;

import android.content.ComponentName;
import android.content.Intent;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;
import com.valsaro.pr.mytmobile.common.ui.badging.AppBadge;

/**
 * Badge for the HTC launcher: its notification count for the launch activity, and its shortcut count for the package.
 */
public class HTCBadge extends AppBadge {

  @Override public void executeBadge(int count) throws IllegalStateException {
    try {
      // String.valueOf turns a null activity name into the text "null" instead of throwing.
      // flattenToShortString writes the class relative to the package when the class name starts
      // with it.
      ComponentName component = new ComponentName(getPackageName(), String.valueOf(getEntryActivityName()));
      Intent notification = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
      notification.putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString());
      notification.putExtra("com.htc.launcher.extra.COUNT", count);
      KoinStatic.getAppContext().sendBroadcast(notification);

      // If the first broadcast throws, control jumps to the catch, so this second update is sent
      // only after the first one succeeded.
      Intent shortcut = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
      shortcut.putExtra("packagename", getPackageName());
      shortcut.putExtra("count", count);
      KoinStatic.getAppContext().sendBroadcast(shortcut);
    } catch (Exception e) {
      TmoLog.e(e);
    }
  }
}
