/*
 * Tracks activities by integer ID so that work aimed at an activity survives its recreation. Each
 * ID maps to an ActivityData holding the current instance and any updaters queued while no
 * instance is attached. onCreateActivity attaches an instance and runs the queue,
 * onDestroyActivity detaches the instance or drops the entry if the activity is finishing, and
 * updateActivity runs an updater now or queues it.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
	public static ActivityTracker instance;

	public static final String TAG = ActivityData.class.getSimpleName();
	/**
	 * A static map shared by every tracker. An entry exists from the first create until a destroy
	 * while finishing.
	 */
	public static final SparseArray<ActivityData> activityDataById = new SparseArray<>();

	public int nextActivityId = 1;

	public static ActivityTracker getActivityTracker() {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	public int generateActivityId() {
		// IDs start at 1 and increase by one per call: the first call returns 1, the next returns
		// 2.
		return nextActivityId++;
	}

	public void onCreateActivity(int activityId, Activity activity) {
		ActivityData activityData = activityDataById.get(activityId);
		if (activityData == null) {
			activityDataById.put(activityId, new ActivityData(activity));
		} else {
			// A re-created activity with a known ID receives every updater queued while it was
			// detached, in order, and the queue is then emptied.
			activityData.activity = activity;
			for (ActivityUpdater updater : activityData.updaters) {
				updater.update(activity);
			}
			activityData.updaters.clear();
		}
	}

	public void onDestroyActivity(int activityId) {
		ActivityData activityData = activityDataById.get(activityId);
		if (activityData == null || activityData.activity == null) {
			Logger.e(TAG, "onDestroyActivity called multiple times");
			return;
		}
		// A finishing activity's entry is removed, so later updates are only logged. Otherwise the
		// entry stays with no instance, so updates are queued.
		if (activityData.activity.isFinishing()) {
			activityDataById.remove(activityId);
		} else {
			activityData.activity = null;
		}
	}

	public void updateActivity(int activityId, ActivityUpdater updater) {
		ActivityData data = activityDataById.get(activityId);
		if (data == null) {
			Logger.w(TAG, "Not updating activity has been permanently deleted");
		} else if (data.activity == null) {
			data.updaters.add(updater);
		} else {
			updater.update(data.activity);
		}
	}

	public interface ActivityUpdater {
		void update(Activity activity);
	}

	public static class SetResultUpdater implements ActivityUpdater {
		public final int resultCode;
		public final Intent resultData;

		public SetResultUpdater(int resultCode, Intent resultData) {
			this.resultCode = resultCode;
			this.resultData = resultData;
		}

		@Override
		public void update(Activity activity) {
			activity.setResult(resultCode, resultData);
			// Finishing here makes the next onDestroyActivity for this ID remove its entry.
			activity.finish();
		}
	}

	public static class ActivityData {
		public final List<ActivityUpdater> updaters = new ArrayList<>();
		public Activity activity;

		public ActivityData(Activity activity) {
			this.activity = activity;
		}
	}
}
