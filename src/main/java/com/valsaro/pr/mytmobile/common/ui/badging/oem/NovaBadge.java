/*
 * Publishes the badge count by inserting a row into a launcher content provider through the
 * application's content resolver. Any exception is logged rather than rethrown.
 */
package com.valsaro.pr.mytmobile.common.ui.badging.oem;

import android.content.ContentValues;
import android.net.Uri;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;
import com.valsaro.pr.mytmobile.common.ui.badging.AppBadge;

public class NovaBadge extends AppBadge {

  @Override public void executeBadge(int count) throws IllegalStateException {
    try {
      // The tag has the form package/activity, for example com.valsaro.pr.mytmobile/MainActivity.
      // It ends in "null" when no launch activity resolves.
      String packageEntryName = this.getPackageName() + "/" + this.getEntryActivityName();

      ContentValues contentValues = new ContentValues();
      contentValues.put("tag", packageEntryName);
      // A zero count, as sent by clearAll in AppBadge, is inserted the same way as any other
      // value.
      contentValues.put("count", Integer.valueOf(count));
      KoinStatic.getAppContext().getContentResolver()
          .insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), contentValues);
    } catch (Exception e) {
      TmoLog.e(e);
    }
  }
}
