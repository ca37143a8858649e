/*
 * Defines two single-instance AndEngine shader programs for a two-pass Gaussian-style blur: the
 * first pass sums nine weighted samples along x and the second along y, so applying one after the
 * other blurs in both directions. Both passes use the same pass-through vertex shader and the same
 * GL wiring. link binds attribute slots and caches uniform locations in static fields, bind turns
 * off the color attribute array and uploads the matrix and sampler, and unbind turns that array
 * back on. The tap spacing is fixed when the class is built, from WIDTH and HEIGHT, not from the
 * size of the texture being drawn.
 */
package heady.kidz.util.shaders;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class GaussianBlurPassShaderProgram {

	/**
	 * Screen height assumed by the vertical pass: its tap step is 2.0/(HEIGHT-1), which becomes
	 * the GLSL literal 2.0/799.0, about 0.0025 in texture coordinates.
	 */
	private static final int HEIGHT = 800;
	/**
	 * Screen width assumed by the horizontal pass: the step becomes 2.0/479.0, about 0.0042, so
	 * the outer taps at plus or minus four steps reach about 0.017 of the texture width either
	 * side.
	 */
	private static final int WIDTH = 480;
	
	/**
	 * Horizontal pass: each fragment is a weighted sum of nine samples at offsets -4 to +4 steps
	 * along x, with weights 0.05, 0.09, 0.12, 0.15, 0.16 mirrored on the other side; these add to
	 * 0.98, so a flat-colored area comes out at 98% of its input.
	 */
	public static class GaussianBlurPass1ShaderProgram extends ShaderProgram{
		
		/**
		 * Created on the first getInstance call and reused afterwards, so the static uniform
		 * locations below belong to this one program.
		 */
		private static GaussianBlurPass1ShaderProgram instance = null;
		public static GaussianBlurPass1ShaderProgram getInstance(){
			if(instance == null){
				instance = new GaussianBlurPass1ShaderProgram();
			}
			return instance;
		}

		// ===========================================================
		// Constants
		// ===========================================================

		// Horizontal 9-tap blur pass
		public static final String FRAGMENTSHADER = 
		"precision lowp float;\n" +
		"uniform sampler2D u_texture_0;\n" +
		"varying mediump vec2 v_textureCoordinates;\n" +
		"const float blurSize = 2.0/"+(WIDTH-1)+".0;\t\n" +
		"void main()	\n" +
		"{				\n" +
		"	vec4 sum = vec4(0.0);	\n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 4.0*blurSize, v_textureCoordinates.y)) * 0.05; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 3.0*blurSize, v_textureCoordinates.y)) * 0.09; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 2.0*blurSize, v_textureCoordinates.y)) * 0.12; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - blurSize, v_textureCoordinates.y)) * 0.15; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y)) * 0.16; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + blurSize, v_textureCoordinates.y)) * 0.15; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 2.0*blurSize, v_textureCoordinates.y)) * 0.12;	\n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 3.0*blurSize, v_textureCoordinates.y)) * 0.09;	\n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 4.0*blurSize, v_textureCoordinates.y)) * 0.05;	\n" +
		"	gl_FragColor = sum;	\n" +
		"}						\n";

		// ===========================================================
		// Fields
		// ===========================================================

		public static int sUniformModelViewPositionMatrixLocation = -1;
		/**
		 * Both locations are written by link and stay -1 until then; GL ignores uniform calls made
		 * with location -1.
		 */
		public static int sUniformTexture0Location = -1;

		// ===========================================================
		// Constructors
		// ===========================================================

		private GaussianBlurPass1ShaderProgram() {
			// Vertex shader: copies the texture coordinates through unchanged and places each
			// vertex with the model-view-projection matrix; the vertical pass uses the same
			// source.
			super("uniform mat4 u_modelViewProjectionMatrix;\n" +
			"attribute vec4 a_position;\n" +
			"attribute vec2 a_textureCoordinates;\n" +
			"varying vec2 v_textureCoordinates;\n" +
			"void main() {\n" +
			"	v_textureCoordinates = a_textureCoordinates;\n" +
			"	gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
			"}", FRAGMENTSHADER);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void link(final GLState pGLState) throws ShaderProgramLinkException {
			// Attribute bindings only take effect at link time, so they must come before
			// super.link; position goes to slot 0 and texture coordinates to slot 3, and slot 1
			// (color) stays unused.
			GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
			GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

			super.link(pGLState);

			// Uniform locations are only valid after a successful link, so they are looked up here
			// and cached for bind.
			GaussianBlurPass1ShaderProgram.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
			GaussianBlurPass1ShaderProgram.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
		}

		/**
		 * The color array at slot 1 is switched off first because the shader declares no color
		 * attribute; the uniforms are set after super.bind because glUniform calls affect only the
		 * program currently in use.
		 */
		@Override
		public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			// The color attribute is not used by this shader
			GLES20.glDisableVertexAttribArray(1);

			super.bind(pGLState, pVertexBufferObjectAttributes);
			
			GLES20.glUniformMatrix4fv(GaussianBlurPass1ShaderProgram.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);

			// The sampler reads texture unit 0, so the source texture must be bound on that unit
			// when drawing.
			GLES20.glUniform1i(GaussianBlurPass1ShaderProgram.sUniformTexture0Location, 0);
		}

		/**
		 * Reverses bind's change so later shaders that read the color attribute find array 1
		 * enabled again.
		 */
		@Override
		public void unbind(final GLState pGLState) throws ShaderProgramException {
			GLES20.glEnableVertexAttribArray(1);

			super.unbind(pGLState);
		}
	}
	
/**
 * Vertical pass: the same nine weights as the horizontal pass, with offsets along y and a step of
 * 2.0/799.0; it has its own instance, static locations and identical link, bind and unbind logic,
 * so a change to one pass usually needs the same change in the other.
 */
public static class GaussianBlurPass2ShaderProgram extends ShaderProgram{
		
		private static GaussianBlurPass2ShaderProgram instance = null;
		public static GaussianBlurPass2ShaderProgram getInstance(){
			if(instance == null){
				instance = new GaussianBlurPass2ShaderProgram();
			}
			return instance;
		}

		// ===========================================================
		// Constants
		// ===========================================================

		// Vertical 9-tap blur pass
		public static final String FRAGMENTSHADER = 
		"precision lowp float;\n" +
		"uniform sampler2D u_texture_0;\n" +
		"varying mediump vec2 v_textureCoordinates;\n" +
		"const float blurSize = 2.0/"+(HEIGHT-1)+".0;\t\n" +
		"void main()	\n" +
		"{				\n" +
		"	vec4 sum = vec4(0.0);	\n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y - 4.0*blurSize)) * 0.05; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y - 3.0*blurSize)) * 0.09; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y - 2.0*blurSize)) * 0.12; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y - blurSize)) * 0.15; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y)) * 0.16; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y + blurSize)) * 0.15; \n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y + 2.0*blurSize)) * 0.12;	\n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y + 3.0*blurSize)) * 0.09;	\n" +
		"	sum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y + 4.0*blurSize)) * 0.05;	\n" +
		"	gl_FragColor = sum;	\n" +
		"}						\n";

		// ===========================================================
		// Fields
		// ===========================================================

		public static int sUniformModelViewPositionMatrixLocation = -1;
		public static int sUniformTexture0Location = -1;

		// ===========================================================
		// Constructors
		// ===========================================================

		private GaussianBlurPass2ShaderProgram() {
			super("uniform mat4 u_modelViewProjectionMatrix;\n" +
			"attribute vec4 a_position;\n" +
			"attribute vec2 a_textureCoordinates;\n" +
			"varying vec2 v_textureCoordinates;\n" +
			"void main() {\n" +
			"	v_textureCoordinates = a_textureCoordinates;\n" +
			"	gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
			"}", FRAGMENTSHADER);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void link(final GLState pGLState) throws ShaderProgramLinkException {
			GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
			GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

			super.link(pGLState);

			// Stored apart from the horizontal pass's fields because each program gets its own
			// uniform locations from its own link.
			GaussianBlurPass2ShaderProgram.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
			GaussianBlurPass2ShaderProgram.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
		}

		@Override
		public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			// The color attribute is not used by this shader
			GLES20.glDisableVertexAttribArray(1);

			super.bind(pGLState, pVertexBufferObjectAttributes);
			
			// Same order as the horizontal pass: the uniforms come after super.bind so they land
			// in this program.
			GLES20.glUniformMatrix4fv(GaussianBlurPass2ShaderProgram.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);

			GLES20.glUniform1i(GaussianBlurPass2ShaderProgram.sUniformTexture0Location, 0);
		}

		@Override
		public void unbind(final GLState pGLState) throws ShaderProgramException {
			GLES20.glEnableVertexAttribArray(1);

			super.unbind(pGLState);
		}
	}
}
