// Stand-in for Google Analytics' EasyTracker (the analytics service is not rebuilt here): one shared Tracker that only logs.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return TRACKER;
	}

	public void setContext(final Context pContext) {
	}

	public void activityStart(final Activity pActivity) {
		TRACKER.log("activityStart " + pActivity.getClass().getSimpleName());
	}

	public void activityStop(final Activity pActivity) {
		TRACKER.log("activityStop " + pActivity.getClass().getSimpleName());
	}
}
