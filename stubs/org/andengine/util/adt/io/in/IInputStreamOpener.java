// Stand-in for AndEngine's IInputStreamOpener: opens a stream on request.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {
	public InputStream open() throws IOException;
}
