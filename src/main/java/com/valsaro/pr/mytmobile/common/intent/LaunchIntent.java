/*
 * Records the intent that launched the app and a label for who recorded it, in static fields
 * shared across the process. set is one-shot: the first call wins and later calls are ignored, so
 * whichever entry point runs first decides. setHeadless records a synthetic intent with
 * ACTION_HEADLESS for callers that have no real intent. Readers can check whether an intent
 * exists, whether the recorder was DeeplinkActivity, and whether the recorded action is in a fixed
 * set of user-facing actions.
 */
package com.valsaro.pr.mytmobile.common.intent;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.intent.TMobileIntent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class LaunchIntent
{
  public static final String            ACTION_HEADLESS = "com.valsaro.intent.action.HEADLESS";

  /**
   * Actions that isLaunchFromUserAction counts as user-initiated; the static block fills this set
   * once.
   */
  public static final Set<String>       userActions;

  /**
   * Stays null until the first set call.
   */
  public static Intent                  launchIntent;
  public static String                  whoSet;

  static
  {
    final String[] actions = {Intent.ACTION_MAIN,
                              Intent.ACTION_VIEW,
                              "com.carrieriq.tmobile.SUMMARY",
                              "com.metrics.tmobile.SUMMARY",
                              "com.metrics.tmobile.OOBE",
                              "com.valsaro.pr.mytmobile.NOTIFICATION_HANDLER",
                              "com.valsaro.pr.mytmobile.DEEPLINK_HANDLER"};
    userActions = new HashSet<>(Arrays.asList(actions));
  }

  @Nullable
  public static Intent get()
  {
    return launchIntent;
  }

  @Nullable
  public static String getWhoSet()
  {
    return whoSet;
  }

  public static boolean hasIntent()
  {
    return launchIntent != null;
  }

  public static boolean isDeepLink()
  {
    // Looks only at the recorder label, not the intent contents, so it is true only when set was
    // given DeeplinkActivity's simple name.
    return (whoSet != null && DeeplinkActivity.class.getSimpleName().equals(whoSet));
  }

  /**
   * Determine if the app was launched from a user action such as launching from the launcher, or
   * deep link, etc.
   *
   * @return True if the launch was from an interactive user action.
   */
  public static boolean isLaunchFromUserAction()
  {
    if (hasIntent())
    {
      final String action = launchIntent.getAction();
      // A null or empty action gives false. A headless intent also gives false, because
      // ACTION_HEADLESS is not in userActions.
      if (!Verify.isEmpty(action))
      {
        return userActions.contains(action);
      }
    }
    return false;
  }

  public static void set(@NonNull Intent int_, @NonNull String who)
  {
    // One shot, can only set it once, first wins
    if (launchIntent == null)
    {
      // The intent and whoSet are written together, so the label always belongs to the first
      // caller.
      launchIntent = int_;
      whoSet = who;
      TmoLog.i("<launchintent> Launch intent %s set by %s", TMobileIntent.toString(int_), who);
    }
  }

  public static void setHeadless(@NonNull String who)
  {
    // Goes through set, so it is ignored if a real launch intent was already recorded, and
    // otherwise it blocks any later intent.
    final Intent headless = new Intent(ACTION_HEADLESS);
    set(headless, who);
  }
}
