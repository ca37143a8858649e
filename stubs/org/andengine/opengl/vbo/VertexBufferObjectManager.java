// Stand-in for AndEngine's VertexBufferObjectManager: a plain object handed to shapes (no buffers exist).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
