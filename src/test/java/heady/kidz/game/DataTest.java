/*
 * Checks the game's data against the running app under Robolectric. The first test finds the
 * texture id classes in the source tree, registers the texture packs for each maximum texture size
 * in turn, and confirms that each public field of those classes, read as a static int, resolves to
 * a region whose source image matches the field's name. The second test builds each of the 100
 * levels across four worlds and checks that the resulting scene holds what a playable level needs.
 * Both tests gather every failure into a list and assert once, so a single run reports all bad ids
 * or levels together.
 */
package heady.kidz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import heady.kidz.Device;
import heady.kidz.HeadyKidzActivity;
import heady.kidz.LitleDataPackage;
import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.managers.ActionObjectsManager;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.TexturePackerLoader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data the game reads: its texture ids against the packs, and the 100 level files. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void everyTextureIdResolvesToItsRegionInItsPack() throws Exception {
		final Device device = new Device();
		// Lets the launched app run for a simulated second, so the activity's texture manager and
		// assets exist before the packs are registered against them.
		device.waitFor(1);
		final Path root = Paths.get("src/main/java");
		final List<String> classes;
		try (Stream<Path> files = Files.walk(root.resolve("heady/kidz/util/textures"))) {
			// Keeps files under any ids folder and files directly inside helmets, then turns each
			// path into a class name: src/main/java/heady/kidz/util/textures/helmets/X.java
			// becomes heady.kidz.util.textures.helmets.X. The pattern matches forward slashes
			// only.
			classes = files.filter(f -> f.toString().matches(".*/(ids/.*|helmets/[^/]*)\\.java")).map(f -> root.relativize(f).toString().replaceAll("\\.java$", "").replace('/', '.')).collect(Collectors.toList());
		}
		final List<String> wrong = new ArrayList<String>();
		// The packs of one sky and tree size are registered at a time, after the texture size found at launch.
		for (final int size : new int[] {1024, 2048}) {
			// The manager is destroyed and created again after the size is set, so each pass
			// registers the packs chosen for that size and not the ones left over from the
			// previous pass.
			HeadyKidzActivity.MAX_TEXTURE_SIZE = size;
			TexturePackManager.destroyInstance();
			TexturePackManager.createInstance(device.activity.getTextureManager(), device.activity.getAssets());
			for (final String name : classes) {
				// At 1024, only classes whose names do not end in _2048 are checked; at 2048, only
				// those that do. Each class is therefore checked exactly once, against the packs
				// of its own size.
				if (name.endsWith("_2048") != (size == 2048)) continue;
				for (final Field field : Class.forName(name).getFields()) {
					final ITextureRegion region = TexturePackManager.getInstance().getTextureRegion(field.getDeclaringClass(), field.getInt(null));
					// The expected image is the field name with _ID dropped, in lower case, plus
					// .png: FOO_BAR_ID expects foo_bar.png.
					final String image = field.getName().replaceAll("_ID$", "").toLowerCase(Locale.ROOT) + ".png";
					if (region == null || !image.equals(region.getSource())) wrong.add(name + "." + field.getName() + " -> " + (region == null ? null : region.getSource()));
				}
			}
		}
		// Pins the number of scanned classes, so a wrong path or pattern that finds nothing fails
		// here instead of passing with an empty list.
		assertEquals(35, classes.size());
		// Comparing against "[]" puts every mismatch into the failure message.
		assertEquals("[]", wrong.toString());
	}

	@Test
	public void everyLevelLoadsWithJumperKidsGiftsAndGoalLine() {
		final Device device = new Device();
		device.waitFor(3);
		final LitleDataPackage data = new LitleDataPackage(device.activity.getEngine(), device.activity, 800, 480, 80, 48, "Debugging");
		final List<String> wrong = new ArrayList<String>();
		// Each level's construction writes to its own buffer for System.err. Anything the level
		// reader prints there counts as a failure and is reported with that level.
		final PrintStream err = System.err;
		for (int world = 1; world <= 4; world++) {
			// The world's textures are loaded before any of its 25 levels is built.
			TexturePackerLoader.loadGame(world, true);
			for (int level = 1; level <= 25; level++) {
				final ByteArrayOutputStream rejected = new ByteArrayOutputStream();
				System.setErr(new PrintStream(rejected, true));
				final GameManager game;
				try {
					game = new GameManager(data, world, level, false);
				} finally {
					// Restored in finally, so a constructor that throws cannot leave later levels
					// or the test runner writing into a dead buffer.
					System.setErr(err);
				}
				final ActionObjectsManager objects = game.getActionObjManager();
				// A level passes only if it printed nothing to System.err, has a jumper somewhere
				// in the scene tree, has at least one kid, has gifts, and has a positive
				// elimination height and total score.
				if (rejected.size() > 0 || !hasJumper(game.getMainScene()) || objects.getMidgetBoysGroup().isEmpty()
						|| objects.getTotalGifts() == 0 || objects.getHeightToEliminateObjects() <= 0 || objects.getTotalScore() <= 0)
					wrong.add("world" + world + "/level" + level + " " + rejected);
			}
		}
		assertTrue(wrong.toString(), wrong.isEmpty());
	}

	/**
	 * Depth-first search of the entity tree; it returns as soon as any descendant is a Jumper.
	 */
	private static boolean hasJumper(final IEntity pEntity) {
		if (pEntity instanceof Jumper) return true;
		for (int i = 0; i < pEntity.getChildCount(); i++) if (hasJumper(pEntity.getChildByIndex(i))) return true;
		return false;
	}
}
