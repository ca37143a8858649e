/*
 * Groups TexturePackManager's packs by screen and stage, and switches each group in or out of
 * texture memory through loadTexture. Each method resolves the marker classes for a group and
 * passes the same load flag to every class in it. Because loadTexture compares against the
 * recorded state, calling a method twice with the same flag uploads nothing the second time.
 * TexturePackManager.createInstance must have run first, since every method fetches the singleton.
 */
package heady.kidz.util.textures;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.util.textures.helmets.Helmets1;
import heady.kidz.util.textures.helmets.Helmets2;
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
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.game.GameTextureSet2;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet1;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet2;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet3;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet4;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;
import heady.kidz.util.textures.ids.menu.MenuTextureSet2;
import heady.kidz.util.textures.ids.sketches.SketchStage1;
import heady.kidz.util.textures.ids.sketches.SketchStage2;
import heady.kidz.util.textures.ids.sketches.SketchStage3;
import heady.kidz.util.textures.ids.sketches.SketchStage4;
import heady.kidz.util.textures.ids.sprites.SpritesPack;

public class TexturePackerLoader {

    /**
     * Covers only the four menu background packs; the menu texture sets belong to loadGameBasic.
     */
    public static void loadMenu(boolean load) {
        TexturePackManager tP = TexturePackManager.getInstance();
        tP.loadTexture(MenuBackgroundSet1.class, load);
        tP.loadTexture(MenuBackgroundSet2.class, load);
        tP.loadTexture(MenuBackgroundSet3.class, load);
        tP.loadTexture(MenuBackgroundSet4.class, load);
    }

    /**
     * Packs needed for play regardless of stage: sprites, game sets, helmets, and both menu
     * texture sets.
     */
    public static void loadGameBasic(boolean load) {
        TexturePackManager tP = TexturePackManager.getInstance();
        tP.loadTexture(SpritesPack.class, load);
        tP.loadTexture(GameTextureSet1.class, load);
        tP.loadTexture(GameTextureSet2.class, load);
        tP.loadTexture(Helmets1.class, load);
        tP.loadTexture(Helmets2.class, load);
        tP.loadTexture(MenuTextureSet1.class, load);
        tP.loadTexture(MenuTextureSet2.class, load);

    }

    public static void loadSketch(int WORLD_ID, boolean load) {
        // The initial value stands for any WORLD_ID other than 1 to 4, so such IDs select the
        // stage-one sketch.
        Class<?> SKETCH = SketchStage1.class;
        switch (WORLD_ID) {
            case 1:
                SKETCH = SketchStage1.class;
                break;
            case 2:
                SKETCH = SketchStage2.class;
                break;
            case 3:
                SKETCH = SketchStage3.class;
                break;
            case 4:
                SKETCH = SketchStage4.class;
                break;
        }
        TexturePackManager.getInstance().loadTexture(SKETCH, load);
    }

    /**
     * Selects the set, sky and tree packs for one stage and gives all three the same load flag.
     */
    public static void loadGame(int WORLD_ID, boolean load) {
        TexturePackManager tP = TexturePackManager.getInstance();
        Class<?> SET = SetStage1.class;
        Class<?> SKY = TreeStage1_1024.class;
        Class<?> TREE = SkyStage1_1024.class;

        switch (WORLD_ID) {
            case 1:
                SET = SetStage1.class;
                // Applies the same size test as TexturePackManager's constructor, so the class
                // picked here is the variant that was registered there. Example: a limit of 1024
                // picks TreeStage1_1024 and SkyStage1_1024.
                if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
                    TREE = TreeStage1_1024.class;
                    SKY = SkyStage1_1024.class;

                } else {
                    TREE = TreeStage1_2048.class;
                    SKY = SkyStage1_2048.class;

                }
                break;
            case 2:
                SET = Set1Stage2.class;
                if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
                    TREE = TreeStage2_1024.class;
                    SKY = SkyStage2_1024.class;
                } else {
                    TREE = TreeStage2_2048.class;
                    SKY = SkyStage2_2048.class;
                }
                break;
            case 3:
                SET = Set1Stage3.class;
                if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
                    TREE = TreeStage3_1024.class;
                    SKY = SkyStage3_1024.class;
                } else {
                    TREE = TreeStage3_2048.class;
                    SKY = SkyStage3_2048.class;
                }
                break;
            case 4:
                SET = Set1Stage4.class;
                if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
                    TREE = TreeStage4_1024.class;
                    SKY = SkyStage4_1024.class;
                } else {
                    TREE = TreeStage4_2048.class;
                    SKY = SkyStage4_2048.class;
                }
                break;
        }

        // The order of these three calls has no effect on the result, because each pack's state is
        // tracked separately.
        tP.loadTexture(SET, load);
        tP.loadTexture(SKY, load);
        tP.loadTexture(TREE, load);

    }


}
