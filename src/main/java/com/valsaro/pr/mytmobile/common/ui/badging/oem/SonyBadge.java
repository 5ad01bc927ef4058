/*
 * Sets the icon badge on this launcher with a single broadcast that names the package and entry
 * activity. The broadcast carries the count as text and a flag saying whether to show it.
 */
package com.valsaro.pr.mytmobile.common.ui.badging.oem;

import android.content.Intent;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;
import com.valsaro.pr.mytmobile.common.ui.badging.AppBadge;

/**
 * Badge for the Sony launcher: a zero count hides the badge.
 */
public class SonyBadge extends AppBadge {

  @Override public void executeBadge(int count) throws IllegalStateException {
    try {
      Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
      intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getEntryActivityName());
      // Any count of zero or below hides the badge, but the text is still sent. For example, 3
      // gives true and "3", and 0 gives false and "0".
      intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
      intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
      intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", getPackageName());
      KoinStatic.getAppContext().sendBroadcast(intent);
    } catch (Exception e) {
      TmoLog.e(e);
    }
  }
}
