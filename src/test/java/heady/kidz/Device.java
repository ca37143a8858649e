/*
 * Runs the game under Robolectric as a device would: the constructor first drops the singletons an
 * earlier launch left in this JVM, then builds and sets up HeadyKidzActivity. The clock moves only
 * through waitFor, which idles the main looper, so each touch and key helper ends with a short
 * wait that lets the game react. Touches go to the RenderSurfaceView inside the window, scaled
 * from the 480x800 camera to the view's size. screen walks the engine's scene and HUD trees and
 * turns what is visible, and any playing music, into lines that tests search as text.
 */
package heady.kidz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import heady.kidz.util.activerecord.ActiveRecordPreferences;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.billing.Billing;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.shaders.VertexShader;
import heady.kidz.util.textures.TexturePackManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The device's part: launches HeadyKidzActivity, runs the clock, sends touches to its surface view
 * (in camera coordinates, 480x800) and keys to the activity, and lists what the screen shows.
 */
public class Device {
	public final ActivityController<HeadyKidzActivity> controller;
	public final HeadyKidzActivity activity;

	public Device() {
		// This must come before the build, since creating the activity calls getInstance on these
		// classes and would otherwise get the instances of an earlier test.
		freshProcess();
		controller = Robolectric.buildActivity(HeadyKidzActivity.class).setup();
		activity = controller.get();
	}

	/** Before a launch: an activity of an earlier run, so that a test can store preferences through the game's own classes. */
	public static void beforeLaunch() {
		// The activity is only created, not started or resumed; it serves here just to be handed
		// to the preferences.
		ActiveRecordPreferences.setActivity(Robolectric.buildActivity(HeadyKidzActivity.class).create().get());
	}

	/** A launch on a device starts a new process: the singletons of an earlier launch in this JVM go, as onDestroy drops them. */
	private static void freshProcess() {
		ActiveRecordPreferences.destroyInstance();
		MainController.destroy();
		TexturePackManager.destroyInstance();
		AudioBoxManager.destroyInstance();
		AutomaticFontManager.destroyInstance();
		VertexShader.destroyInstance();
		Billing.destroyInstance();
		Publicity.destroy();
	}

	public void waitFor(final float pSeconds) {
		// idleFor moves the paused looper's clock on and runs what falls due; 0.05 s becomes 50
		// ms, and fractions of a millisecond are cut off by the cast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		// The waits keep down and up apart in time, so they are not handled as one moment.
		waitFor(0.05f);
		touch(MotionEvent.ACTION_UP, pX, pY);
		waitFor(0.05f);
	}

	public void drag(final float pX1, final float pY1, final float pX2, final float pY2) {
		touch(MotionEvent.ACTION_DOWN, pX1, pY1);
		// Ten moves at 30 ms steps on the straight line; a drag from x 400 to 100 passes 370, 340
		// and so on, the tenth move landing on the end point before the up.
		for (int i = 1; i <= 10; i++) {
			waitFor(0.03f);
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 10, pY1 + (pY2 - pY1) * i / 10);
		}
		waitFor(0.03f);
		touch(MotionEvent.ACTION_UP, pX2, pY2);
		waitFor(0.05f);
	}

	public void touch(final int pAction, final float pX, final float pY) {
		final View view = surface(activity.getWindow().getDecorView());
		// Scale from camera to view pixels; a 960-wide view doubles x, so 240 becomes 480, and a
		// view with no size yet keeps the factor 1.
		final float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1, sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * sx, pY * sy, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool once dispatched.
		event.recycle();
	}

	public void key(final int pKeyCode) {
		// Sent to the activity, not the surface view, so its key handling sees a down and an up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
		waitFor(0.05f);
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	public void menu() {
		key(KeyEvent.KEYCODE_MENU);
	}

	private static View surface(final View pView) {
		// Depth-first in child order; the first RenderSurfaceView wins, null if there is none.
		if (pView instanceof RenderSurfaceView) return pView;
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = surface(((ViewGroup) pView).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** What the screen shows, in draw order: texts, sprites with their image's name, and the music playing. */
	public List<String> screen() {
		final List<String> lines = new ArrayList<String>();
		final Engine engine = activity.getEngine();
		// Scene before HUD, so HUD lines follow the scene's, as the HUD is drawn over it.
		if (engine.getScene() != null) list(engine.getScene(), lines);
		if (engine.getCamera().hasHUD()) list(engine.getCamera().getHUD(), lines);
		for (final Music music : engine.getMusicManager().getMusic())
			if (music.isPlaying()) lines.add("music " + music + (engine.getMusicManager().getMasterVolume() == 0 ? " (muted)" : ""));
		return lines;
	}

	public String screenText() {
		return String.join("\n", screen());
	}

	private static void list(final IEntity pEntity, final List<String> pLines) {
		// An invisible entity hides its whole subtree, so its children are not visited.
		if (!pEntity.isVisible()) return;
		final Scene scene = pEntity instanceof Scene ? (Scene) pEntity : null;
		// With a modal child scene the parent's background and children are skipped and only the
		// child scene below is listed.
		if (scene == null || scene.getChildScene() == null || !scene.isChildSceneModalDraw()) {
			if (scene != null && scene.getBackground() instanceof EntityBackground) list(((EntityBackground) scene.getBackground()).getEntity(), pLines);
			// Empty texts are left out; the if-else lists each entity once, checking Text before
			// Sprite and Rectangle.
			if (pEntity instanceof Text && shown((Text) pEntity) && ((Text) pEntity).getText().length() > 0) pLines.add(String.format("text \"%s\" at %s", ((Text) pEntity).getText(), where(pEntity)));
			else if (pEntity instanceof Sprite && shown((Sprite) pEntity)) pLines.add(String.format("sprite %s at %s", source((Sprite) pEntity), where(pEntity)));
			else if (pEntity instanceof Rectangle && shown((Rectangle) pEntity)) pLines.add(String.format("rect %s at %s", rgb(pEntity), where(pEntity)));
			for (int i = 0; i < pEntity.getChildCount(); i++) list(pEntity.getChildByIndex(i), pLines);
		}
		if (scene != null && scene.getChildScene() != null) list(scene.getChildScene(), pLines);
	}

	/** On the screen at all: not fully transparent, and some corner or the centre inside the camera. */
	private static boolean shown(final RectangularShape pShape) {
		// Only alpha exactly 0 counts as hidden; a faint shape is still listed.
		if (pShape.getAlpha() == 0) return false;
		final float[] a = pShape.convertLocalToSceneCoordinates(0, 0), b = pShape.convertLocalToSceneCoordinates(pShape.getWidth(), pShape.getHeight());
		// Strict bounds of the 480x800 camera, so a shape whose edge only reaches 0 or 480 from
		// outside is not listed.
		return Math.max(a[0], b[0]) > 0 && Math.min(a[0], b[0]) < 480 && Math.max(a[1], b[1]) > 0 && Math.min(a[1], b[1]) < 800;
	}

	private static String source(final Sprite pSprite) {
		if (pSprite instanceof TiledSprite) {
			final TiledSprite tiled = (TiledSprite) pSprite;
			// A tiled sprite names its current tile's image with the index, as "jumper.png#0",
			// which tests match with a tile suffix.
			return tiled.getTiledTextureRegion().getTextureRegion(tiled.getCurrentTileIndex()).getSource() + "#" + tiled.getCurrentTileIndex();
		}
		return pSprite.getTextureRegion().getSource();
	}

	private static String rgb(final IEntity pEntity) {
		// One decimal, then ".0" dropped: rgb(1.0,1.0,0.0) becomes rgb(1,1,0) while 0.5 stays.
		return String.format("rgb(%.1f,%.1f,%.1f)", pEntity.getRed(), pEntity.getGreen(), pEntity.getBlue()).replace(".0", "");
	}

	private static String where(final IEntity pEntity) {
		final float[] at = pEntity.convertLocalToSceneCoordinates(0, 0);
		final RectangularShape s = pEntity instanceof RectangularShape ? (RectangularShape) pEntity : null;
		final String size = s != null ? s.getWidthScaled() + "x" + s.getHeightScaled() : "";
		// Position has no decimals; the regex strips ".0" before "x" or at the end, so
		// "480.0x800.0" becomes "480x800", and entities without a size end in "size ".
		return String.format("%.0f,%.0f size %s", at[0], at[1], size).replaceAll("\\.0(x|$)", "$1");
	}
}
