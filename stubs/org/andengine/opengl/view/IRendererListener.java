// Stand-in for AndEngine's IRendererListener: the type RenderSurfaceView.setRenderer takes (there is no GL surface to report on).
package org.andengine.opengl.view;

public interface IRendererListener {
}
