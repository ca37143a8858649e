// Stand-in for Google Analytics' Tracker (the analytics service is not rebuilt here): logs each hit, sends nothing.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	void log(final String pHit) {
		Log.i("Analytics", pHit);
	}

	public void sendView() {
		this.log("view");
	}

	public void sendEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		this.log("event " + pCategory + " " + pAction + " " + pLabel + " " + pValue);
	}

	public void sendTiming(final String pCategory, final long pIntervalInMillis, final String pName, final String pLabel) {
		this.log("timing " + pCategory + " " + pIntervalInMillis + " " + pName + " " + pLabel);
	}

	public void sendTransaction(final Transaction pTransaction) {
		this.log("transaction " + pTransaction);
	}
}
