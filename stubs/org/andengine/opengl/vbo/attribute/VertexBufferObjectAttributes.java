// Stand-in for AndEngine's VertexBufferObjectAttributes: the type ShaderProgram.bind takes (no buffers exist).
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
