/*
 * Plays a timed story sketch for one of four worlds, either as an intro or as an ending. The
 * constructor picks the texture, sounds and start point for the world and state. It then schedules
 * entity modifiers: a black full-screen rectangle fades out to reveal the sketch, the sketch later
 * slides and shrinks into place, and the rectangle fades back to black. When that last fade ends,
 * the music started here is paused and the supplied listener's actionWhenIsFinished is called,
 * which is how the caller learns the scene has finished.
 */
package heady.kidz.game.HUD.story_sketch;

import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;
import heady.kidz.util.commands.CommandActionModifierListener;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.sketches.SketchStage1;
import heady.kidz.util.textures.ids.sketches.SketchStage2;
import heady.kidz.util.textures.ids.sketches.SketchStage3;
import heady.kidz.util.textures.ids.sketches.SketchStage4;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class SketchScene extends Scene {
	
	/**
	 * These three are set only by getITextureRegion and only for BEGIN; for END they stay null,
	 * and END never reads them.
	 */
	private String nameTrackBegin;
	private String nameSoundBegin;
	private String nameSoundEnd;
	
	/**
	 * Logical screen size, used only to size the covering rectangle.
	 */
	private final float CAMERA_WIDTH = 480;
	private final float CAMERA_HEIGHT = 800;
	
	private final CommandActionModifierListener ACTION_MOD_LIST;
	
	private final HKRectangle MESH;
	private final HKSprite SKETCH;
	
	public SketchScene(final int WORLD_ID, final StateSketch state, final CommandActionModifierListener actionModList){
		this.ACTION_MOD_LIST = actionModList;
		
		// This must run before anything reads the sound fields, because getITextureRegion fills
		// them as a side effect.
		ITextureRegion sketchTRegion = this.getITextureRegion(WORLD_ID, state);
		this.MESH = new HKRectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.SKETCH = new HKSprite(0, 0, sketchTRegion);
		
		this.MESH.setColor(0, 0, 0);
		
		// The rectangle is attached after the sketch, so it is drawn on top and hides the sketch
		// while it is opaque.
		this.attachChild(this.SKETCH);
		this.attachChild(this.MESH);
		
		// Fires when the closing fade ends, the last step of the whole sequence.
		IEntityModifier.IEntityModifierListener LAST_MOD_LISTENER = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				switch (state) {
				case BEGIN:
					AudioBoxManager.pauseMusic(nameTrackBegin);
					break;
				case END:
					AudioBoxManager.pauseMusic(Track.KID_CHEER_WIN);
					AudioBoxManager.pauseMusic(Track.YOU_WIN);
				}
				ACTION_MOD_LIST.actionWhenIsFinished();
			}
		};
		
		// Base time step in seconds; the later delays are built from it.
		float time = 0.5f;
		
		DelayModifier meshDelayMod = new DelayModifier(time);
		
		switch (state) {
		case BEGIN:
			IEntityModifier.IEntityModifierListener beginSoundListener = new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					AudioBoxManager.playSound(nameSoundBegin);
				}
			};
			// For BEGIN, the intro sound fires when the 0.5 s delay ends, just as the rectangle
			// starts fading out (0.5 s to 1.0 s).
			meshDelayMod = new DelayModifier(time, beginSoundListener);
			break;
		}
		this.MESH.registerEntityModifier(
				new SequenceEntityModifier(
						meshDelayMod,// Delay
						new AlphaModifier(time, 1.0f, 0.0f)
								)
				);
		
		// 0.5 + 0.5 * 6 = 3.5 s, the moment the sketch starts moving.
		time += time * 6;
		
		float timeParl = 0.5f;
		
		Point point = this.getPoint(WORLD_ID, state);
		final float pX = point.getX();
		final float pY = point.getY();
		
		DelayModifier delayModifier = new DelayModifier(time);
		
		switch (state) {
		case BEGIN:
			// Music starts at construction, not after a delay; the final listener pauses these
			// same tracks.
			AudioBoxManager.playMusic(nameTrackBegin);
			IEntityModifier.IEntityModifierListener endSoundListener = new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					AudioBoxManager.playSound(nameSoundEnd);
				}
			};
			// The end sound plays at 3.5 s, as the sketch begins to move.
			delayModifier = new DelayModifier(time, endSoundListener);
			break;
		case END:
			AudioBoxManager.playMusic(Track.KID_CHEER_WIN);
			AudioBoxManager.playMusic(Track.YOU_WIN);
			break;
		}
		
		// The sketch starts at double size and offset; over 1 s (timeParl * 2) it moves to (0, 0)
		// and scales from 2 to 1, finishing at 4.5 s. For example, world 2 BEGIN starts at (-220,
		// -80).
		SKETCH.setScale(2.0f);
		SKETCH.setPosition(pX, pY);
			
		this.SKETCH.registerEntityModifier(
				new SequenceEntityModifier(delayModifier,// Delay
						new ParallelEntityModifier(
								new MoveModifier(timeParl*2, pX, 0, pY, 0),
								new ScaleModifier(timeParl*2, 2, 1)
						)
				)
		);
		
		// 3.5 + 0.5 * 11 = 9.0 s, so the closing fade runs from 9.0 s to 9.5 s. This second
		// modifier on the rectangle runs alongside the first, so its delay is also counted from
		// construction.
		time += timeParl * 11;

		this.MESH.registerEntityModifier(
				new SequenceEntityModifier(new DelayModifier(time),// Delay
						new AlphaModifier(timeParl, 0.0f, 1.0f, LAST_MOD_LISTENER)
				)
			);
	}
	
	/**
	 * Chooses the texture pack class and region id for worlds 1 to 4 and the given state; for
	 * BEGIN it also stores the ambient track and the intro and end sound names. Any other world id
	 * prints a stack trace and goes on with a null class and id 0.
	 */
	private ITextureRegion getITextureRegion(int WORLD_ID, StateSketch state){
		Class<?> CLASS = null;
		int ID_TR = 0;
		
		switch (WORLD_ID) {
		case 1:
			CLASS = SketchStage1.class;
			switch (state) {
			case BEGIN:
				this.nameTrackBegin = Track.AMBIENTAL_STAGE1;
				this.nameSoundBegin = Track.BULLY_INTRO;
				this.nameSoundEnd = Track.BULLY_END;
				
				ID_TR = SketchStage1.SPRING_INTRO_01_ID;
				break;
			case END:
				ID_TR = SketchStage1.SPRING_END_01_ID;
				break;
			}
			break;
		case 2:
			CLASS = SketchStage2.class;
			switch (state) {
			case BEGIN:
				this.nameTrackBegin = Track.AMBIENTAL_STAGE2;
				this.nameSoundBegin = Track.MONO_INTRO;
				this.nameSoundEnd = Track.MONO_END;
				
				ID_TR = SketchStage2.SUMMER_INTRO_01_ID;
				break;
			case END:
				ID_TR = SketchStage2.SUMMER_END_01_ID;
				break;
			}
			break;
		case 3:
			CLASS = SketchStage3.class;
			switch (state) {
			case BEGIN:
				this.nameTrackBegin = Track.AMBIENTAL_STAGE3;
				this.nameSoundBegin = Track.MICT_INTRO;
				this.nameSoundEnd = Track.MICT_END;
				
				ID_TR = SketchStage3.AUTUMN_INTRO_01_ID;
				break;
			case END:
				ID_TR = SketchStage3.AUTUMN_END_01_ID;
				break;
			}
			break;
		case 4:
			CLASS = SketchStage4.class;
			switch (state) {
			case BEGIN:
				this.nameTrackBegin = Track.AMBIENTAL_STAGE4;
				this.nameSoundBegin = Track.DUENDE_INTRO;
				this.nameSoundEnd = Track.DUENDE_END;
				
				ID_TR = SketchStage4.WINTER_INTRO_01_ID;
				break;
			case END:
				ID_TR = SketchStage4.WINTER_END_01_ID;
				break;
			}
			break;
		default:
			try {
				throw new Exception("No class implemented");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return TexturePackManager.getInstance().getTextureRegion(CLASS, ID_TR);
	}
	
	/**
	 * Start position of the sketch for the given world and state,
	 * or null for an unknown world.
	 */
	private Point getPoint(final int WORLD_ID, StateSketch state){
		Point point = null;
		
		switch (WORLD_ID) {
		case 1:
			switch (state) {
			case BEGIN:
				point = new Point(0, -250);
				break;
			case END:
				point = new Point(0, -350);
				break;
			}
			break;
		case 2:
			switch (state) {
			case BEGIN:
				point = new Point(-220, -80);
				break;
			case END:
				point = new Point(0, -300);
				break;
			}
			break;
		case 3:
			switch (state) {
			case BEGIN:
				point = new Point(0, -120);
				break;
			case END:
				point = new Point(35, -120);
				break;
			}
			break;
		case 4:
			switch (state) {
			case BEGIN:
				point = new Point(-35, -30);
				break;
			case END:
				point = new Point(-35, -30);
				break;
			}
			break;
		}
		return point;
	}
	
	
	/**
	 * Holds the sketch start offset that getPoint hands back to the constructor.
	 */
	private class Point {
		private float pX;
		private float pY;
		public Point(final float pX, final float pY) {
			this.pX = pX;
			this.pY = pY;
		}
		public float getX() {
			return pX;
		}
		public float getY() {
			return pY;
		}
	}
}
