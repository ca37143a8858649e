/*
 * Runs a fade-to-black transition using a full-screen black rectangle inside a background-less
 * MenuScene, which is set as the child of the main scene's child scene. initTransition fades the
 * rectangle in over 0.25 s. When that finishes, a one-shot update handler either has the menu
 * manager change screens and then fades back out, or, for a game transition, has it start the game
 * and leaves the screen dark. A running fade-in blocks new transitions.
 */
package heady.kidz.menu.util;

import android.opengl.GLES20;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.menu.MenuManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.util.modifier.IModifier;

public class TransitionChanger {
    private final MenuManager MENU_MANAGER;

    /**
     * Black rectangle of WIDTH by HEIGHT; only its alpha is animated.
     */
    private final Rectangle darkMash;

    private final Scene mainScene;
    private final MenuScene transitionScene;

    private volatile AlphaModifier alphaModifierFadeIn;
    private volatile AlphaModifier alphaModifierFadeOut;

    public TransitionChanger(Camera camera, MenuManager menuManager, Scene mainScene, float WIDTH, float HEIGHT) {
        MENU_MANAGER = menuManager;
        this.mainScene = mainScene;

        darkMash = new Rectangle(0, 0, WIDTH, HEIGHT, HeadyKidzActivity.VERTEX_BUFFER_OM);
        darkMash.setColor(0, 0, 0, 0);
        // Standard alpha blending, so intermediate alpha values partly darken what lies beneath.
        darkMash.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        transitionScene = new MenuScene();
        transitionScene.setCamera(camera);
        transitionScene.attachChild(darkMash);
        // With no background, the menu scene draws only the rectangle over the scenes below.
        transitionScene.setBackgroundEnabled(false);
    }

    public synchronized void initTransition(final boolean isTransitionToGame) {
        // Calls made while a fade-in is still running are ignored.
        if (alphaModifierFadeIn == null || alphaModifierFadeIn.isFinished())
            fadeIn(0.25f, isTransitionToGame);
    }

    private synchronized void fadeIn(float duration, final boolean isTransitionToGame) {
        // Requires the main scene to already have a child scene; the overlay is stacked on top of
        // it.
        mainScene.getChildScene().setChildScene(transitionScene);

        alphaModifierFadeIn = new AlphaModifier(duration, 0, 1, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                // The scene change is deferred to the main scene's next update rather than made
                // inside the modifier callback. The handler unregisters itself, so it runs once.
                mainScene.registerUpdateHandler(new IUpdateHandler() {
                    @Override
                    public void reset() {

                    }

                    @Override
                    public void onUpdate(float pSecondsElapsed) {
                        // Menu-to-menu: switch screens while fully dark, then fade out over 0.25
                        // s. Game: hand over to the menu manager and leave the overlay fully
                        // opaque.
                        if (!isTransitionToGame) {
                            MENU_MANAGER.changeSceneAccordingState();
                            mainScene.getChildScene().detachChild(transitionScene);
                            fadeOut(0.25f);
                        } else {
                            MENU_MANAGER.setStateToInitGame();
                        }

                        alphaModifierFadeIn = null;

                        mainScene.unregisterUpdateHandler(this);
                    }
                });
            }
        });
        // The finished modifier leaves the rectangle on its own, so repeated transitions do not
        // pile up modifiers.
        alphaModifierFadeIn.setAutoUnregisterWhenFinished(true);
        darkMash.registerEntityModifier(alphaModifierFadeIn);
    }

    private synchronized void fadeOut(float duration) {
        // The overlay is set again on whatever child scene the main scene has after the screen
        // change.
        mainScene.getChildScene().setChildScene(transitionScene);

        alphaModifierFadeOut = new AlphaModifier(duration, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                mainScene.registerUpdateHandler(new IUpdateHandler() {
                    @Override
                    public void reset() {

                    }

                    @Override
                    public void onUpdate(float pSecondsElapsed) {
                        // Forces alpha to exactly 0 before the overlay is removed, so a later
                        // fade-in starts from transparent.
                        darkMash.setAlpha(0);
                        mainScene.getChildScene().detachChild(transitionScene);
                        alphaModifierFadeOut = null;

                        mainScene.unregisterUpdateHandler(this);
                    }
                });
            }
        });
        alphaModifierFadeOut.setAutoUnregisterWhenFinished(true);
        darkMash.registerEntityModifier(alphaModifierFadeOut);
    }
}
