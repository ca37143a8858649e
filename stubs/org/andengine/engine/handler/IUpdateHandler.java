// Stand-in for AndEngine's IUpdateHandler (the engine is not rebuilt here): something stepped every update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
