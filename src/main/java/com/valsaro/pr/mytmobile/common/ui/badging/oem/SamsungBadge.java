/*
 * Sets the launcher icon badge count with the shared badge-count update broadcast, which names
 * this package and the entry activity. Any Exception is logged.
 */
package com.valsaro.pr.mytmobile.common.ui.badging.oem;

import android.content.Intent;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;
import com.valsaro.pr.mytmobile.common.ui.badging.AppBadge;

/**
 * Badge for the Samsung launchers, which read the BADGE_COUNT_UPDATE broadcast.
 */
public class SamsungBadge extends AppBadge {

  @Override public void executeBadge(int count) throws IllegalStateException {
    try {
      // Extras match DefaultBadger and LGBadge, so all three launchers receive identical
      // broadcasts.
      Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
      intent.putExtra("badge_count", count);
      intent.putExtra("badge_count_package_name", getPackageName());
      intent.putExtra("badge_count_class_name", getEntryActivityName());
      KoinStatic.getAppContext().sendBroadcast(intent);
    } catch (Exception e) {
      TmoLog.e(e);
    }
  }
}
