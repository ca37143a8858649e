// Stand-in for AndEngine's ShaderProgramLinkException: the unchecked exception a link declares.
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
	private static final long serialVersionUID = 1L;
}
