// Stand-in for AndEngine's ShaderProgramException: the unchecked exception shader calls declare.
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
