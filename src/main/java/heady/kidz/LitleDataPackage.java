/*
 * Holder of the engine, context, camera size, two further sizes and a log tag, used to build a
 * MainController. Values come in only through the constructor, are read back only through getters,
 * and are not validated. Height comes before width in the constructor, so the activity's call
 * passes 800 before 480, then 80 and 48.
 */
package heady.kidz;

import android.content.Context;

import org.andengine.engine.Engine;

/**
 * This package contains basic information to initialize the MainController
 */
public class LitleDataPackage {
	
	private Engine engine;
	private Context context;
	
	private int CAMERA_HEIGTH;
	private int CAMERA_WIDTH;
	
	private int HEIGTH_P;
	private int WIDTH_P;
	
	private String TAG;
	
	public LitleDataPackage(final Engine engine, final Context context,
			final int CAMERA_HEIGTH, final int CAMERA_WIDTH,
			final int HEIGTH_P, final int WIDTH_P, final String TAG) {
		
		this.engine = engine;
		this.context = context;
		
		this.CAMERA_HEIGTH = CAMERA_HEIGTH;
		this.CAMERA_WIDTH = CAMERA_WIDTH;
		
		this.HEIGTH_P = HEIGTH_P;
		this.WIDTH_P = WIDTH_P;
		
		this.TAG = TAG;
		
	}
	
	public Engine getEngine() {
		return engine;
	}
	
	public Context getContext() {
		return context;
	}
	
	public int getCAMERA_HEIGTH() {
		return CAMERA_HEIGTH;
	}
	
	public int getCAMERA_WIDTH() {
		return CAMERA_WIDTH;
	}
	
	public int getHEIGTH_P() {
		return HEIGTH_P;
	}
	
	public int getWIDTH_P() {
		return WIDTH_P;
	}
	
	public String getTAG() {
		return TAG;
	}

}
