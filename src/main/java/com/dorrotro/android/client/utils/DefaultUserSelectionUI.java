package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.common.R;

import java.util.ArrayList;

/*
 * This is a default implementation of the user selection UI component.
 *
 */
public class DefaultUserSelectionUI extends UserSelectionUI{
	//Context is required to start the selection activity
	@Override
	public int openUI(Context context, ArrayList<String> usernameList, boolean showWhenLocked) {
		Intent intent;
		intent=new Intent(context, SelectFromDialogActivity.class);
		// The context may not be an Activity, so the activity is started in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("DIALOGLIST", usernameList);
		intent.putExtra("DIALOGTITLEID", context.getString(R.string.nnl_asmsdk_uaf_select_user));
		intent.putExtra("KEY_SHOW_WHEN_LOCKED", showWhenLocked);
		// The result is unboxed from Object, so a null result throws NullPointerException.
		return (Integer) ActivityStarter.startActivityForResult(context, intent,
				null, 0);
	}
}
