// Stand-in for MoPub's MoPubView (the ad service is not rebuilt here): a plain empty view that loads no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
	public MoPubView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void loadAd() {
	}

	/** No ad is ever loaded, so it has no height. */
	public int getAdHeight() {
		return 0;
	}

	public void destroy() {
		this.removeAllViews();
	}
}
