// Stand-in for AndEngine's TexturePackParseException: a texture pack that cannot be read or parsed.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

import org.xml.sax.SAXException;

public class TexturePackParseException extends SAXException {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Exception pException) {
		super(pException);
	}
}
