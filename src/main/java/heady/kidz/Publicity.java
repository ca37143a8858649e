/*
 * Keeps a single MoPub banner in static fields and shows or hides it inside a given FrameLayout.
 * createInstance must run first. Until then, and after destroy, both animation methods do nothing.
 * View changes are posted to the activity's UI thread, so callers can use any thread.
 */
package heady.kidz;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubView;

public class Publicity {
	private static FrameLayout.LayoutParams layoutParams;
	private static Activity mainActivity;
	private static MoPubView mAdView;
	private static FrameLayout frame;
	private static String ID = "YOUR_MOPUB_AD_UNIT_ID";
	
	/**
	 * Clears every field together, and only if a banner exists.
	 */
	public static void destroy() {
		if (mAdView!=null) {
			mAdView.destroy();
			mainActivity = null;
			mAdView = null;
			layoutParams = null;
			frame = null;
		}
	}
	public static void animationAppearing() {
		if (mAdView!=null)
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView.setEnabled(true);
				mAdView.setKeepScreenOn(true);
				mAdView.setVisibility(View.VISIBLE);
				// Removing before adding keeps the banner from being attached twice, since addView
				// throws if the view already has a parent.
				frame.removeView(mAdView);
				frame.addView(mAdView, layoutParams);
				// Starts one ad height below its place and slides up over 500 ms.
				final TranslateAnimation anim = new TranslateAnimation( 0, 0 , mAdView.getAdHeight(), 0);
				// Keeps the banner at its final position after the animation ends.
				anim.setFillAfter(true);
				anim.setFillEnabled(true);
				anim.setDuration(500);
				mAdView.clearAnimation();
				mAdView.startAnimation(anim);
			}
		});	
	}
	public static void animationDisappearing() {
		if (mAdView!=null)
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView.setEnabled(false);
				mAdView.setKeepScreenOn(false);
				mAdView.clearAnimation();
				mAdView.setVisibility(View.INVISIBLE);
				frame.removeView(mAdView);
			}
		});
	}
	public static void createInstance(final Activity pActivity, FrameLayout pFrame) {
		mAdView = new MoPubView(pActivity); 
		mAdView.setClickable(true);
		mAdView.setAdUnitId(ID);
		mAdView.loadAd();
		mAdView.setVisibility(View.VISIBLE);
		mainActivity = pActivity;
		// Wraps the ad's size and pins it to the bottom centre of the frame.
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		frame = pFrame;
		// The ad starts loading at once but stays out of the frame until animationAppearing is
		// called.
		animationDisappearing();
	}
}
