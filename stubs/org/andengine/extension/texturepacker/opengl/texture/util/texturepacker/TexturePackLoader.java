// Stand-in for AndEngine's TexturePackLoader: parses a pack's AndEngine XML from the assets and opens its image (a missing one fails as on a device).
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		final ITexture[] texture = new ITexture[1];
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary(32);
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			final InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath);
			try {
				factory.newSAXParser().parse(in, new DefaultHandler() {
					@Override
					public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
						if(pLocalName.equals("texture")) {
							// Only the file attribute is read; AndEngine also reads the texture's
							// filter, wrap and pixel format attributes, which this stub ignores.
							texture[0] = TexturePackLoader.this.openTexture(pAssetManager, SAXUtils.getAttributeOrThrow(pAttributes, "file"));
						} else if(pLocalName.equals("textureregion")) {
							// The rotation, trim and source offset attributes are not read, so a
							// rotated or trimmed region keeps only its plain x, y, width and
							// height; AndEngine reads them too.
							library.put(new TexturePackTextureRegion(texture[0], SAXUtils.getIntAttributeOrThrow(pAttributes, "x"), SAXUtils.getIntAttributeOrThrow(pAttributes, "y"),
									SAXUtils.getIntAttributeOrThrow(pAttributes, "width"), SAXUtils.getIntAttributeOrThrow(pAttributes, "height"),
									SAXUtils.getIntAttributeOrThrow(pAttributes, "id"), SAXUtils.getAttributeOrThrow(pAttributes, "src")));
						}
					}
				});
			} finally {
				in.close();
			}
		} catch (final TexturePackParseException e) {
			throw e;
		} catch (final IOException | SAXException | ParserConfigurationException e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}

	private ITexture openTexture(final AssetManager pAssetManager, final String pFile) throws TexturePackParseException {
		try {
			return new BitmapTexture(this.mTextureManager, new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return pAssetManager.open(TexturePackLoader.this.mAssetBasePath + pFile);
				}
			});
		} catch (final IOException e) {
			throw new TexturePackParseException(e);
		}
	}
}
