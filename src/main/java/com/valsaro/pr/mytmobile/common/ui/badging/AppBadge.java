package com.valsaro.pr.mytmobile.common.ui.badging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.valsaro.pr.mytmobile.application.di.KoinStatic;
import com.valsaro.pr.mytmobile.common.ui.badging.oem.DefaultBadger;

// Base class for providing badging for application specific and / or versions of the Android OS
// or launcher

// Children instances representing provider-specific badging mechanisms should
// override appropriate non-empty methods needed for hardware / software
public abstract class AppBadge {
	/**
	 * Public and mutable, and detectBadger also writes to it directly.
	 */
	public static AppBadge instance;

	// Lazily creates the shared badger
	public static AppBadge getInstance() {
		// The check and the assignment are not synchronised.
		if (instance == null) {
			instance = detectBadger();
		}
		return instance;
	}

	/**
	 * Sets the badge count
	 *
	 * @param count Badge count to display
	 */
	public void setBadgeCount(int count) {
		executeBadge(count);
	}

	// Clear the badge count from the launcher
	public void clearAll() {
		executeBadge(0);
	}

	// Execute the badge count operation - must override for each launcher type
	public abstract void executeBadge(int count) throws IllegalStateException;

	// Return the default package name
	public String getPackageName() {
		// Fixed package name, so the badge targets this package no matter what the running context
		// reports.
		return "com.valsaro.pr.mytmobile";
	}

	// Return the class name of the package's launch activity
	public String getEntryActivityName() {
		PackageManager pm = KoinStatic.getAppContext().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(getPackageName());

		// Returns null when the package has no launch intent or the intent has no component.
		if ((intent == null) || (intent.getComponent() == null)) {
			return null;
		}

		return intent.getComponent().getClassName();
	}

	// Try to determine the badging mechanism to use based on the host device and
	// OS and keep a reference.
	public static AppBadge detectBadger() {
		Context context = KoinStatic.getAppContext();

		// Create an intent/query to see if home intent can be resolved
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// Resolves the current default home app, whose package name then selects the badge type.
		final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
			PackageManager.MATCH_DEFAULT_ONLY);

		// If no launcher found, return back default badger.
		if (resolveInfo == null) {
			return new DefaultBadger();
		}

		String packageName = resolveInfo.activityInfo.packageName;

		// The loop does not stop at the first match, so when several types list the package, the
		// last one in enum order wins.
		for (BadgeType type : BadgeType.values()) {
			if (type.getLaunchers().contains(packageName)) {
				instance = type.create();
			}
		}

		// If we can't figure out the device/OS, grab the generic, non-device
		// specific badger
		if (instance == null) {
			instance = new DefaultBadger();
			return instance;
		}

		return instance;
	}
}
