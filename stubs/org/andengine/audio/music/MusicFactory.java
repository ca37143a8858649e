// Stand-in for AndEngine's MusicFactory: music from an asset under a static base path (a missing asset throws IOException, as on a device).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		MusicFactory.sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(MusicFactory.sAssetBasePath + pAssetPath).close();
		final Music music = new Music(MusicFactory.sAssetBasePath + pAssetPath);
		pMusicManager.add(music);
		return music;
	}
}
