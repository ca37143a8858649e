package heady.kidz.util.shaders;

import android.opengl.GLES20;
import android.os.SystemClock;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Sways the vertices of a mesh sideways by a sine of time, a wave running down its height, like a
 * tree in the wind. The time only runs while not paused, so a paused game holds the tree still.
 */
public class VertexShader extends ShaderProgram {

	private static VertexShader instance = null;

	/**
	 * Created on first call and then shared; destroyInstance drops it so a new activity gets a
	 * fresh one.
	 */
	public static VertexShader getInstance() {
		if (instance == null) {
			instance = new VertexShader();
		}
		return instance;
	}

	public static void destroyInstance() {
		instance = null;
	}

	// ===========================================================
	// Constants
	// ===========================================================

	// Sideways offset in pixels: amplitude * sin(time * speed + y * wave).
	public static final String VERTEXSHADER =
	"uniform mat4 u_modelViewProjectionMatrix;\n" +
	"uniform float u_time;\n" +
	"attribute vec4 a_position;\n" +
	"attribute vec2 a_textureCoordinates;\n" +
	"varying vec2 v_textureCoordinates;\n" +
	"void main() {\n" +
	"	vec4 position = a_position;\n" +
	"	position.x += 4.0 * sin(u_time * 1.5 + position.y * 0.01);\n" +
	"	v_textureCoordinates = a_textureCoordinates;\n" +
	"	gl_Position = u_modelViewProjectionMatrix * position;\n" +
	"}";

	public static final String FRAGMENTSHADER =
	"precision lowp float;\n" +
	"uniform sampler2D u_texture_0;\n" +
	"varying mediump vec2 v_textureCoordinates;\n" +
	"void main() {\n" +
	"	gl_FragColor = texture2D(u_texture_0, v_textureCoordinates);\n" +
	"}";

	// ===========================================================
	// Fields
	// ===========================================================

	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;
	public static int sUniformTimeLocation = -1;

	private boolean mPaused;
	private float mTime;
	/** Clock of the last bind in ms, -1 before the first one. */
	private long mLastBindTime = -1;

	// ===========================================================
	// Constructors
	// ===========================================================

	private VertexShader() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setPause(final boolean pPaused) {
		this.mPaused = pPaused;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
		GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

		super.link(pGLState);

		VertexShader.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		VertexShader.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
		VertexShader.sUniformTimeLocation = this.getUniformLocation("u_time");
	}

	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// The color attribute is not used by this shader
		GLES20.glDisableVertexAttribArray(1);

		super.bind(pGLState, pVertexBufferObjectAttributes);

		// The time advances by the clock between binds, except while paused.
		final long now = SystemClock.uptimeMillis();
		if (!this.mPaused && this.mLastBindTime >= 0) {
			this.mTime += (now - this.mLastBindTime) / 1000f;
		}
		this.mLastBindTime = now;

		GLES20.glUniformMatrix4fv(VertexShader.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(VertexShader.sUniformTexture0Location, 0);
		GLES20.glUniform1f(VertexShader.sUniformTimeLocation, this.mTime);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glEnableVertexAttribArray(1);

		super.unbind(pGLState);
	}
}
