package heady.kidz;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The host's part: lists an asset folder as a device does, each entry's first path segment once.
 * Robolectric's listing of the resource apk answers every file below the folder (levels lists
 * world1/level1.oel and the rest, not the four world folders).
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(final long pPtr, final String pPath) throws IOException {
		final Set<String> entries = new LinkedHashSet<String>();
		for (final String entry : ShadowArscAssetManager14.nativeList(pPtr, pPath)) entries.add(entry.split("/")[0]);
		return entries.toArray(new String[0]);
	}
}
