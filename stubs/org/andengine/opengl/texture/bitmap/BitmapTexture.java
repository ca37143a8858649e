// Stand-in for AndEngine's BitmapTexture: opens its stream and reads the PNG header for its size (a stream that is no PNG leaves it 0x0).
package org.andengine.opengl.texture.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
	private static final int PNG_IHDR = 0x49484452;

	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener) throws IOException {
		final ByteBuffer header = ByteBuffer.allocate(24);
		final InputStream in = pInputStreamOpener.open();
		try {
			new DataInputStream(in).readFully(header.array());
		} finally {
			in.close();
		}
		if(header.getInt(12) == BitmapTexture.PNG_IHDR) {
			this.mWidth = header.getInt(16);
			this.mHeight = header.getInt(20);
		}
	}
}
