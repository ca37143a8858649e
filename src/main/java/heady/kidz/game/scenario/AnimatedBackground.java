/*
 * Builds and drives a layered, scrolling scene background for one of four worlds. The constructor
 * picks per-world texture classes, layer offsets and decorative sprites, keeping each optional
 * sprite with even odds. It stacks sky, drifting clouds, grass and a tree layer under one root
 * sprite that a SpriteBackground draws. Callers feed a camera offset into setRelativePosition,
 * which moves the root and gives sky, grass and tree their own rates plus a depth scale. Callers
 * also call update repeatedly to slide drifting shapes sideways and wrap them around. The maximum
 * texture size decides whether sky and tree come from single large regions or from tiled builds.
 */
package heady.kidz.game.scenario;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.game.MainGameScene;
import heady.kidz.util.GLES2.HKAnimatedSprite;
import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.commands.CommandActionModifierListener;
import heady.kidz.util.shaders.VertexShader;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.backgrounds.stage1.SetStage1;
import heady.kidz.util.textures.ids.backgrounds.stage1.SkyStage1_1024;
import heady.kidz.util.textures.ids.backgrounds.stage1.SkyStage1_2048;
import heady.kidz.util.textures.ids.backgrounds.stage1.TreeStage1_1024;
import heady.kidz.util.textures.ids.backgrounds.stage1.TreeStage1_2048;
import heady.kidz.util.textures.ids.backgrounds.stage2.Set1Stage2;
import heady.kidz.util.textures.ids.backgrounds.stage2.SkyStage2_1024;
import heady.kidz.util.textures.ids.backgrounds.stage2.SkyStage2_2048;
import heady.kidz.util.textures.ids.backgrounds.stage2.TreeStage2_1024;
import heady.kidz.util.textures.ids.backgrounds.stage2.TreeStage2_2048;
import heady.kidz.util.textures.ids.backgrounds.stage3.Set1Stage3;
import heady.kidz.util.textures.ids.backgrounds.stage3.SkyStage3_1024;
import heady.kidz.util.textures.ids.backgrounds.stage3.SkyStage3_2048;
import heady.kidz.util.textures.ids.backgrounds.stage3.TreeStage3_1024;
import heady.kidz.util.textures.ids.backgrounds.stage3.TreeStage3_2048;
import heady.kidz.util.textures.ids.backgrounds.stage4.Set1Stage4;
import heady.kidz.util.textures.ids.backgrounds.stage4.SkyStage4_1024;
import heady.kidz.util.textures.ids.backgrounds.stage4.SkyStage4_2048;
import heady.kidz.util.textures.ids.backgrounds.stage4.TreeStage4_1024;
import heady.kidz.util.textures.ids.backgrounds.stage4.TreeStage4_2048;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.TexturedMesh;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

import android.opengl.GLES20;

@SuppressWarnings("rawtypes")
public class AnimatedBackground {

	/* Tipo de Fondo */
	private final float SCENARIO_HEIGHT = 2400;
	/**
	 * Upper scroll bound used by the height mapping in setRelativePosition; the constructor raises
	 * it to at least the scene height and then adds the world's LIMIT_INCREMENT.
	 */
	private float TOP = 1000;
	/**
	 * The 1024 classes feed BuildableSprite when large textures are unavailable; the 2048 classes
	 * plus the ids feed single regions otherwise; the switch in the constructor fills all of them.
	 */
	private Class CLASS_SKY_1024 = null;
	private Class CLASS_TREE_1024 = null;
	private Class CLASS_SKY_2048 = null;
	private Class CLASS_TREE_2048 = null;
	private Class CLASS_BACKGROUND = null;
	private int ID_SKY_2048 = 0;
	private int ID_TREE_2048 = 0;
	/**
	 * A negative value means the world has no grass layer: GRASS stays null and BG_SPRITES is not
	 * attached.
	 */
	private int ID_BACKGROUND = 0;

	/* Cámara */
	private final float CAMERA_HEIGHT = 800;
	/**
	 * Camera width drives the cloud spawn x range, the wrap limits in update and the tree centring
	 * in setRelativePosition.
	 */
	private final float CAMERA_WIDTH = 480;

	/* Out Scenario */
	private final float SCENARIO_LIMIT_HEIGHT = MainGameScene.getHeight();

	/* Sprites */
	private final ArrayList<HKAnimatedSprite> BG_SPRITES = new ArrayList<HKAnimatedSprite>();
	/**
	 * BG_SPRITES become children of GRASS and TREE_SPRITES children of TREE; both lists are also
	 * stepped by the background's onUpdate.
	 */
	private final ArrayList<HKAnimatedSprite> TREE_SPRITES = new ArrayList<HKAnimatedSprite>();
	/**
	 * Parent of every layer, built on a 1x1 region of an empty texture; moving it scrolls the
	 * whole background at once.
	 */
	private final HKSprite ROOT;
	/**
	 * Maps each drifting shape to the x distance it moves per update call; negative values move it
	 * left.
	 */
	private final Hashtable<IAreaShape, Float> MOBILE_GROUP;

	/* Escenario Components */
	private final float POSY_SKY;
	private final float POSY_TREE;
	private final float POSY_GRASS;
	private final float POSX_INIT;
	/**
	 * Starting root y, the scene height minus the camera height, set once the switch has run.
	 */
	private final float POSY_INIT;
	/* The sky's y as built: POSY_SKY for the sprite, 0 for the built tiles, which carry POSY_SKY */
	private final float POSY_SKY_BASE;
	private final Entity SKY;
	private final Entity TREE;
	private final HKSprite GRASS;

	/* Sprite Background */
	private final SpriteBackground SPRITE_BACKGROUNG;

	/* Asignaciones */
	public AnimatedBackground(final TextureManager textureManager, final int WORLD_ID) {

		// Created before the switch because world 4 attaches its backdrop rectangle to it inside
		// its case.
		ROOT = new HKSprite(0, 0, new TextureRegion(createEmtpyITexture(textureManager), 0, 0, 1, 1));

		// Extra height added to TOP; only world 2 sets it, to 200.
		float LIMIT_INCREMENT = 0;
		// Cloud regions are keyed 0 to n-1 so the cloud loop can cycle them with i % size.
		Hashtable<Integer, ITextureRegion> CLOUDS_TR = new Hashtable<Integer, ITextureRegion>();
		final TexturePackManager texturePacks = TexturePackManager.getInstance();

		MOBILE_GROUP = new Hashtable<IAreaShape, Float>();

		switch (WORLD_ID) {
		case 1:

			CLASS_SKY_1024 = SkyStage1_1024.class;
			CLASS_TREE_1024 = TreeStage1_1024.class;

			CLASS_SKY_2048 = SkyStage1_2048.class;
			CLASS_TREE_2048 = TreeStage1_2048.class;

			CLASS_BACKGROUND = SetStage1.class;

			ID_SKY_2048 = SkyStage1_2048.BGSTAGE1_ID;
			ID_TREE_2048 = TreeStage1_2048.TREESTAGE1_ID;
			ID_BACKGROUND = SetStage1.LOWSTAGE1_ID;

			POSY_SKY = 0;
			POSY_TREE = 450;
			POSY_GRASS = 1700;

			// World 1 has a single cloud texture, so every cloud uses it.
			CLOUDS_TR.put(0, texturePacks.getTextureRegion(SetStage1.class, SetStage1.MOBILESTAGE1_ID));

			final HKAnimatedSprite CARPINTERO = new HKAnimatedSprite(370, 1030, texturePacks.getTiledTextureRegion(SetStage1.class, SetStage1.CARPINTERO_ID, 2, 1));
			final HKAnimatedSprite GLOBO_AZUL = new HKAnimatedSprite(400, 1130, texturePacks.getTiledTextureRegion(SetStage1.class, SetStage1.GLOBOAZUL_ID));
			final HKAnimatedSprite GLOBO_ROJO = new HKAnimatedSprite(100, 1200, texturePacks.getTiledTextureRegion(SetStage1.class, SetStage1.GLOBOROJO_ID));
			final HKAnimatedSprite GLOBO_VERDE = new HKAnimatedSprite(100, 950, texturePacks.getTiledTextureRegion(SetStage1.class, SetStage1.GLOBOVERDE_ID));

			// Frame 0 shows for 2000 ms, then frame 1 for 200 ms, looping; the durations and
			// frames arrays pair up by index.
			CARPINTERO.animate(new long[] { 2000, 200 }, new int[] { 0, 1 }, true);

			// Each optional decoration is kept with probability one half, so the set shown differs
			// from run to run.
			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(CARPINTERO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(GLOBO_AZUL);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(GLOBO_ROJO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(GLOBO_VERDE);

			break;

		case 2:

			CLASS_SKY_1024 = SkyStage2_1024.class;
			CLASS_TREE_1024 = TreeStage2_1024.class;

			CLASS_SKY_2048 = SkyStage2_2048.class;
			CLASS_TREE_2048 = TreeStage2_2048.class;

			CLASS_BACKGROUND = Set1Stage2.class;

			ID_SKY_2048 = SkyStage2_2048.SKY_ID;
			ID_TREE_2048 = TreeStage2_2048.TREE_ID;
			ID_BACKGROUND = Set1Stage2.BACKGROUND_ID;

			POSY_SKY = 150;
			POSY_TREE = 450;
			POSY_GRASS = 1490;
			LIMIT_INCREMENT = 200;

			CLOUDS_TR.put(0, texturePacks.getTextureRegion(Set1Stage2.class, Set1Stage2.CLOUD_ID));

			final HKAnimatedSprite CAMALEON = new HKAnimatedSprite(380, 750, texturePacks.getTiledTextureRegion(Set1Stage2.class, Set1Stage2.CAMALEONPLAYERO_ID));
			final HKAnimatedSprite CHANGUILLO = new HKAnimatedSprite(20, 700, texturePacks.getTiledTextureRegion(Set1Stage2.class, Set1Stage2.MONOA_ID, 4, 1));
			final HKAnimatedSprite CANGREJO = new HKAnimatedSprite(370, 670, texturePacks.getTiledTextureRegion(Set1Stage2.class, Set1Stage2.CRAB1_ID, 2, 1));
			final HKAnimatedSprite GAVIOTA = new HKAnimatedSprite(370, 1160, texturePacks.getTiledTextureRegion(Set1Stage2.class, Set1Stage2.GAVIOTA1_ID, 3, 1));
			final HKAnimatedSprite BARCO = new HKAnimatedSprite(100, 150, texturePacks.getTiledTextureRegion(Set1Stage2.class, Set1Stage2.SHIP_ID));

			// Shared hold time of 4000 ms for the long frames of this world's animations.
			long val = 4000;
			GAVIOTA.animate(new long[] { val, 200, 2000, 2000, 200, val, 200, val, 200 }, new int[] { 0, 2, 1, 0, 2, 0, 2, 0, 2 }, true);
			CHANGUILLO.animate(new long[] { val, val, val, val, val, val }, new int[] { 0, 1, 2, 1, 0, 2 }, true);
			CANGREJO.animate(new long[] { val, val, val, val, val, val }, new int[] { 0, 1, 0, 0, 1, 1 }, true);

			if (this.timeToGenerateSprite())
				BG_SPRITES.add(CAMALEON);

			if (this.timeToGenerateSprite())
				BG_SPRITES.add(CHANGUILLO);

			if (this.timeToGenerateSprite())
				BG_SPRITES.add(CANGREJO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(GAVIOTA);

			// The ship is always kept and also drifts: its step lies in (-0.3, 0], so it moves
			// left or stands still, and update rerolls it whenever the ship wraps.
			MOBILE_GROUP.put(BARCO, (float) (Math.random() * -0.3f));
			BG_SPRITES.add(BARCO);

			break;

		case 3:

			CLASS_SKY_1024 = SkyStage3_1024.class;
			CLASS_TREE_1024 = TreeStage3_1024.class;

			CLASS_SKY_2048 = SkyStage3_2048.class;
			CLASS_TREE_2048 = TreeStage3_2048.class;

			CLASS_BACKGROUND = Set1Stage3.class;

			ID_SKY_2048 = SkyStage3_2048.SKY_ID;
			ID_TREE_2048 = TreeStage3_2048.TREE_ID;
			ID_BACKGROUND = Set1Stage3.BACKGROUND_ID;

			POSY_SKY = 150;
			POSY_TREE = 470;
			POSY_GRASS = 1700;

			// Three cloud textures, used in turn by the cloud loop.
			CLOUDS_TR.put(0, texturePacks.getTextureRegion(Set1Stage3.class, Set1Stage3.CLOUD1_ID));
			CLOUDS_TR.put(1, texturePacks.getTextureRegion(Set1Stage3.class, Set1Stage3.CLOUD2_ID));
			CLOUDS_TR.put(2, texturePacks.getTextureRegion(Set1Stage3.class, Set1Stage3.CLOUD3_ID));

			final HKAnimatedSprite CRIPTA_A = new HKAnimatedSprite(30, 70, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.CRIPTAA_ID));
			final HKAnimatedSprite CRIPTA_B = new HKAnimatedSprite(370, 110, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.CRIPTAB_ID));

			final HKAnimatedSprite CUERVO = new HKAnimatedSprite(350, 830, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.CUERVOA_ID, 4, 1));
			final HKAnimatedSprite FANTASMA = new HKAnimatedSprite(380, 520, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.FANTASMA_ID, 2, 1));
			final HKAnimatedSprite GATO = new HKAnimatedSprite(90, 995, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.GATOA_ID, 2, 1));
			final HKAnimatedSprite MURCIELAGO = new HKAnimatedSprite(370, 285, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.MURCIELAGUINA_ID, 2, 1));
			final HKAnimatedSprite TELARAGNA = new HKAnimatedSprite(60, 1520, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.TELARAGNA_ID));

			final HKAnimatedSprite OJOS_DE_ARBOL = new HKAnimatedSprite(215, 1450, texturePacks.getTiledTextureRegion(Set1Stage3.class, Set1Stage3.OJOSARBOL_ID, 2, 1));

			val = 4000;
			CUERVO.animate(new long[] { val, 200, 2000, 2000, 200, val, 200, val, 200 }, new int[] { 0, 3, 1, 2, 3, 0, 3, 1, 3 }, true);
			FANTASMA.animate(new long[] { 2300, 200 }, new int[] { 0, 1 }, true);
			GATO.animate(new long[] { val, val, val, val, val, val }, new int[] { 0, 1, 0, 0, 1, 1 }, true);
			MURCIELAGO.animate(new long[] { val, val, val, val, val, val }, new int[] { 0, 1, 0, 0, 1, 1 }, true);

			OJOS_DE_ARBOL.animate(new long[] { 4000, 200 }, new int[] { 0, 1 }, true);

			if (this.timeToGenerateSprite())
				BG_SPRITES.add(CRIPTA_A);

			if (this.timeToGenerateSprite())
				BG_SPRITES.add(CRIPTA_B);

			if (this.timeToGenerateSprite())
				BG_SPRITES.add(FANTASMA);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(CUERVO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(GATO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(MURCIELAGO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(TELARAGNA);

			// The tree eyes are always shown, unlike the optional decorations above.
			TREE_SPRITES.add(OJOS_DE_ARBOL);

			break;

		case 4:

			CLASS_SKY_1024 = SkyStage4_1024.class;
			CLASS_TREE_1024 = TreeStage4_1024.class;

			CLASS_SKY_2048 = SkyStage4_2048.class;
			CLASS_TREE_2048 = TreeStage4_2048.class;

			CLASS_BACKGROUND = Set1Stage4.class;

			ID_SKY_2048 = SkyStage4_2048.SKY_ID;
			ID_TREE_2048 = TreeStage4_2048.TREE_ID;
			// No grass layer in this world.
			ID_BACKGROUND = -1;

			POSY_SKY = 450;
			POSY_TREE = 450;
			POSY_GRASS = 1700;

			// The pinata is always added and sits 300 above the tree layer's origin.
			final HKAnimatedSprite PINATA = new HKAnimatedSprite(34.5f, -300, texturePacks.getTiledTextureRegion(Set1Stage4.class, Set1Stage4.PINATA_ID));
			final HKAnimatedSprite PINGUINO = new HKAnimatedSprite(50, 1660, texturePacks.getTiledTextureRegion(Set1Stage4.class, Set1Stage4.PINGUINO_ID, 2, 1));
			final HKAnimatedSprite CAMALEON_NAV = new HKAnimatedSprite(380, 1680, texturePacks.getTiledTextureRegion(Set1Stage4.class, Set1Stage4.SANTACAMALEON_ID));

			// Attached to ROOT before the sky, so it draws first, behind every other layer.
			final HKRectangle RECTANGLE = new HKRectangle(0, 0, CAMERA_WIDTH, CAMERA_WIDTH);
			RECTANGLE.setColor(0, 0.011764706f, 0.08235294f);

			PINGUINO.animate(new long[] { 2500, 200 }, new int[] { 0, 1 }, true);

			TREE_SPRITES.add(PINATA);
			ROOT.attachChild(RECTANGLE);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(PINGUINO);

			if (this.timeToGenerateSprite())
				TREE_SPRITES.add(CAMALEON_NAV);

			break;

		default:

			// Only offsets are set here; the texture classes stay null and the ids stay zero.
			POSY_SKY = 0;
			POSY_TREE = 450;
			POSY_GRASS = 1700;

			break;
		}

		POSX_INIT = 0;
		POSY_INIT = SCENARIO_LIMIT_HEIGHT - CAMERA_HEIGHT;
		// TOP becomes the larger of 1000 and the scene height, e.g. 1000 for a 900 high scene or
		// 1600 for a 1600 high one.
		TOP = (TOP < SCENARIO_LIMIT_HEIGHT) ? SCENARIO_LIMIT_HEIGHT : TOP;
		TOP = (TOP < POSY_INIT) ? TOP + 200 : TOP;
		TOP += LIMIT_INCREMENT;

		// -- Asignacion ----------------------------
		if (HeadyKidzActivity.MAX_TEXTURE_SIZE >= 2048) {

			// Large-texture path: the sky is one region and the tree becomes a mesh so a vertex
			// shader can act on it.
			SKY = new HKSprite(0, POSY_SKY, texturePacks.getTextureRegion(CLASS_SKY_2048, ID_SKY_2048));

			VertexBufferObjectManager vbo = HeadyKidzActivity.VERTEX_BUFFER_OM;
			ITextureRegion textureRegion = texturePacks.getTextureRegion(CLASS_TREE_2048, ID_TREE_2048);
			int numWidthDiv = 4;
			int numHeightDiv = 12;

			// The generator returns flat x,y pairs over a 4 by 12 grid of the region's size, so
			// the vertex count is half the array length.
			float[] meshTriangleVertices = VertexArrayGenerator.genDiagonalTriangleMesh(numWidthDiv, numHeightDiv, textureRegion.getWidth(), textureRegion.getHeight());
			int totalVertices = meshTriangleVertices.length / 2;
			// Five floats per vertex is the TexturedMesh layout (x, y, packed colour, u, v); only
			// x and y are copied here, and the other three slots keep their zero default.
			float[] meshBufferData = new float[totalVertices * 5];

			for (int i = 0; i < totalVertices; i++) {
				meshBufferData[i * 5 + 0] = meshTriangleVertices[i * 2];
				meshBufferData[i * 5 + 1] = meshTriangleVertices[i * 2 + 1];
			}

			TREE = new TexturedMesh(0, POSY_TREE, meshBufferData, totalVertices, TexturedMesh.DrawMode.TRIANGLES, textureRegion, vbo);
			// The vertex shader is applied to the tree in every world but 4.
			if (WORLD_ID != 4)
				((Shape) TREE).setShaderProgram(VertexShader.getInstance());

		} else {

			// Small-texture path: both layers are assembled from 1024-sized tiles.
			this.SKY = new BuildableSprite(0, POSY_SKY, CLASS_SKY_1024);
			this.TREE = new BuildableSprite(0, POSY_TREE, CLASS_TREE_1024);

		}
		// Captured after the path is chosen, so setRelativePosition can restore the sky to the y
		// it was built with.
		POSY_SKY_BASE = this.SKY.getY();

		if (ID_BACKGROUND < 0) {
			this.GRASS = null;
		} else {
			this.GRASS = new HKSprite(0, POSY_GRASS, texturePacks.getTextureRegion(CLASS_BACKGROUND, ID_BACKGROUND));
		}
		// ------------------------------------------

		this.ROOT.attachChild(this.SKY);

		// Three, four or five clouds: Math.random() * 3 truncates to 0, 1 or 2.
		int LIMIT = (int) (Math.random() * 3) + 3;

		if (!CLOUDS_TR.isEmpty())
			for (int i = 0; i < LIMIT; i++) {
				// With three regions and five clouds, i % size picks regions 0, 1, 2, 0, 1.
				final ITextureRegion CLOUD = CLOUDS_TR.get(i % CLOUDS_TR.size());
				// Only shapes already in MOBILE_GROUP are checked, so each cloud avoids the ones
				// placed before it.
				float POSY = this.generateMobFactor();
				HKSprite mobile = new HKSprite((float) (Math.random() * CAMERA_WIDTH), POSY, CLOUD);
				// Standard alpha blending, so the 0.5 alpha leaves clouds half transparent.
				mobile.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				mobile.setAlpha(0.5f);
				boolean isPosDir = isPositiveDir();
				// A cloud is flipped exactly when it moves right, because the same flag gives
				// getMoveFactor a positive step.
				mobile.setFlippedHorizontal(isPosDir);
				MOBILE_GROUP.put(mobile, this.getMoveFactor(isPosDir));
				this.ROOT.attachChild(mobile);
			}

		// Layers are attached sky, clouds, grass, tree, and AndEngine draws children in attach
		// order, so the tree ends up in front.
		if (ID_BACKGROUND >= 0)
			for (HKAnimatedSprite thisSprite : BG_SPRITES)
				this.GRASS.attachChild(thisSprite);

		for (HKAnimatedSprite thisSprite : TREE_SPRITES)
			this.TREE.attachChild(thisSprite);

		if (ID_BACKGROUND >= 0)
			this.ROOT.attachChild(this.GRASS);

		this.ROOT.attachChild(this.TREE);
		this.ROOT.setPosition(POSX_INIT, POSY_INIT);

		// -- SpriteBackGround ----------------------

		SPRITE_BACKGROUNG = new SpriteBackground(this.ROOT) {

			// Each frame the decoration sprites receive the elapsed time here, which advances
			// their looping frame animations; cloud and ship positions change only through update.
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				for (HKAnimatedSprite thisSprite : TREE_SPRITES)
					thisSprite.onUpdate(pSecondsElapsed);

				for (HKAnimatedSprite thisSprite : BG_SPRITES)
					thisSprite.onUpdate(pSecondsElapsed);
			}
		};

		// ------------------------------------------
	}

	/**
	 * Returns the single instance built in the constructor, to be installed on a scene.
	 */
	public SpriteBackground getSpriteBackground() {
		return this.SPRITE_BACKGROUNG;
	}

	/**
	 * Maps a camera y offset onto layer positions. With L the scene height, pY is divided by (L -
	 * 800) / (TOP - 800) and shifted by 2400 - TOP. For L = 1600 in world 2, TOP = 1800, so pY =
	 * 400 gives 400 / 0.8 - 600 = -100.
	 */
	public void setRelativePosition(float pX, float pY) {

		float pYfinal = pY / ((SCENARIO_LIMIT_HEIGHT - CAMERA_HEIGHT) / (TOP - CAMERA_HEIGHT));
		pYfinal -= SCENARIO_HEIGHT - TOP;

		// When the scene is exactly camera height the divisor above is zero, giving an infinite or
		// NaN float, so the value is replaced by pY minus 1600.
		if ((SCENARIO_LIMIT_HEIGHT - CAMERA_HEIGHT) == 0)
			pYfinal = -(SCENARIO_HEIGHT - CAMERA_HEIGHT) + pY;

		this.ROOT.setPosition(0, pYfinal);

		// The sky moves only while the root sits below its origin. It is shifted back by the same
		// amount, so root y plus sky y stays at POSY_SKY; otherwise it is back where it was built.
		if (pYfinal > 0)
			this.SKY.setPosition(0, POSY_SKY - pYfinal);
		else
			this.SKY.setPosition(0, POSY_SKY_BASE);

		// Grass moves at a fraction of the root's rate. difYGrass is how far the root sits above
		// -1600, divided by 3 when positive and by 2 otherwise. For pYfinal = -100 that is 1500 /
		// 3 = 500, so the grass sits 500 above POSY_GRASS.
		float difYGrass = pYfinal + (SCENARIO_HEIGHT - CAMERA_HEIGHT);
		difYGrass /= (difYGrass > 0) ? 3 : 2;

		if (this.GRASS != null)
			this.GRASS.setPosition(0, POSY_GRASS - difYGrass);

		// The scale grows linearly as 0.85 + |pYfinal| / 8000, from 0.85 at 0 to 1.05 at 1600; at
		// -100 it is 0.8625, and nothing clamps larger offsets.
		float MIN_FACTOR = 0.85f;
		float MAX_FACTOR = 1.05f;
		final float FACTOR = MIN_FACTOR + Math.abs(pYfinal) / ((SCENARIO_HEIGHT - CAMERA_HEIGHT) / (MAX_FACTOR - MIN_FACTOR));

		this.TREE.setScale(FACTOR);
		// X shifts by half the width change at camera width: scale 0.85 gives (480 - 408) / 2 = 36
		// and scale 1.05 gives -12, while y is kept.
		this.TREE.setPosition(((CAMERA_WIDTH - (CAMERA_WIDTH * FACTOR)) / 2), this.TREE.getY());
	}

	/**
	 * Moves every drifting shape by its stored step; clouds and the ship stand still unless this
	 * is called on each tick.
	 */
	public void update() {

		for (IAreaShape mobile : MOBILE_GROUP.keySet()) {

			float pX = mobile.getX() + MOBILE_GROUP.get(mobile);
			float pY = mobile.getY();
			final float WIDTH = mobile.getWidth();
			boolean isWrapped = false;
			// A shape more than 1.5 widths beyond either edge re-enters on the other side: with
			// width 100, x below -150 becomes 480 and x above 630 becomes -100.
			if (pX < -WIDTH * 1.5f) {
				pX = CAMERA_WIDTH;
				isWrapped = true;
			}

			if (pX > CAMERA_WIDTH + WIDTH * 1.5f) {
				pX = -WIDTH;
				isWrapped = true;
			}

			// On a wrap the ship, the only BG_SPRITES member in the map, gets a new leftward step
			// and keeps its y; clouds keep their step and get a fresh free y.
			if (isWrapped) {
				if (BG_SPRITES.contains(mobile))
					MOBILE_GROUP.put(mobile, (float) (Math.random() * -0.3f));
				else
					pY = this.generateMobFactor();
			}

			mobile.setPosition(pX, pY);
		}

	}

	/**
	 * Returns a new listener on each call, whose finish action does nothing.
	 */
	public CommandActionModifierListener getCommandAnimation() {

		return new CommandActionModifierListener() {

			@Override
			public void actionWhenIsFinished() {
			}

		};
	}

	/**
	 * Draws a y in [500, 1300) and retries until it falls outside every drifting shape's band from
	 * its y to its y plus its width. When called from update, the shape being moved is still in
	 * the map, so its current band is avoided too.
	 */
	private float generateMobFactor() {

		boolean isFree;
		float factor;

		do {
			isFree = true;
			factor = (float) (Math.random() * 800) + 500;
			for (IAreaShape mobile : MOBILE_GROUP.keySet()) {
				float mobileY = mobile.getY();
				float mobileWidth = mobile.getWidth();
				if ((factor >= mobileY && factor <= mobileY + mobileWidth)) {
					isFree = false;
					break;
				}
			}
		} while (!isFree);

		return factor;
	}

	/**
	 * Two of the four outcomes, 0 and 2, return true, so the chance is one half.
	 */
	private boolean timeToGenerateSprite() {
		final int entropy = (int) (Math.random() * 4);
		return entropy == 2 || entropy == 0;
	}

	/**
	 * Gives a step whose magnitude is in [0, 1), made negative unless the direction is positive.
	 */
	private float getMoveFactor(final boolean positiveDir) {
		float moveFactor = (float) (Math.random() * 1.0f);
		if (!positiveDir)
			moveFactor = -moveFactor;
		return moveFactor;
	}

	/**
	 * True with probability one half, since the product truncates to 0 or 1.
	 */
	private boolean isPositiveDir() {
		return (int) (Math.random() * 2) == 1;
	}

	/**
	 * Wraps an opener whose stream returns 0 on every read in a BitmapTexture; if that constructor
	 * throws IOException, the trace is printed and null is returned.
	 */
	private ITexture createEmtpyITexture(final TextureManager textureManager) {

		ITexture texture = null;

		try {
			texture = new BitmapTexture(textureManager, new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return new InputStream() {

						@Override
						public int read() throws IOException {
							return 0;
						}
					};
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}

		return texture;
	}

}
