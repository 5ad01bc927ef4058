/*
 * Receives broadcasts and hands each one unchanged to the inherited TMobileBroadcastReceiver
 * handling, adding no behaviour of its own.
 */
package com.valsaro.pr.mytmobile.dat;

import android.content.Context;
import android.content.Intent;

import com.valsaro.pr.mytmobile.common.receiver.TMobileBroadcastReceiver;

@Deprecated
public final class DatBroadcastReceiver extends TMobileBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent broadcast) {
		super.onReceive(context, broadcast);
	}

}
