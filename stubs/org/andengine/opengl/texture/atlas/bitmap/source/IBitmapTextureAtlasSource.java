// Stand-in for AndEngine's IBitmapTextureAtlasSource: the source type atlas builders are declared over.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
