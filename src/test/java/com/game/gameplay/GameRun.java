/*
 * Launches the game on an 800 by 480 device and drives it as a person would. Frames run after real
 * sleeps so that time-based fades progress, and touches and keys go to the Android view as
 * MotionEvent and KeyEvent. Entities are found by their atlas region, text or effect component,
 * and touch points come from projecting an entity's world position with a screen's camera and
 * flipping y into view pixels. toWorlds and toLevel1 chain these steps into paths through the
 * menus, each ending with settle so that the next screen is current before it is returned.
 */
package com.game.gameplay;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EffectComponent;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.TextureComponent;
import com.game.data.MainGame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.talvalia.superchaim.AndroidLauncher;
import net.talvalia.superchaim.Device;

/**
 * The game started as on a device, with what the screen tests do to it: frames with real time
 * between them (fades take a quarter second), taps, the back key and clicks on entities.
 */
final class GameRun {
    final AndroidLauncher launcher = Device.start(AndroidLauncher.class, 800, 480);
    /**
     * The launcher's listener is the game, which holds the screens and player data used below.
     */
    final MainGame game = (MainGame) launcher.getApplicationListener();

    /**
     * Enough frames, a third of a second apart, for a fade out and the next screen's fade in.
     */
    void settle() {
        for (int i = 0; i < 3; i++) {
            try {
                // A real sleep, since the fades are timed by real time.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so that callers need not declare it.
                throw new IllegalStateException(e);
            }
            Device.frames(launcher, 1);
        }
    }

    Screen screen() {
        return game.getScreen();
    }

    /**
     * The entities of a screen drawn with the named atlas region (any index, or the given one).
     */
    static List<Entity> named(BaseScreen screen, String region, int... index) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : screen.engine.getEntities()) {
            TextureComponent t = e.getComponent(TextureComponent.class);
            // Entities without a texture, or with a region that is not from an atlas, are skipped.
            if (t != null && t.getRegion() instanceof TextureAtlas.AtlasRegion) {
                TextureAtlas.AtlasRegion r = (TextureAtlas.AtlasRegion) t.getRegion();
                // An empty index matches every index; only the first given value is used.
                if (r.name.equals(region) && (index.length == 0 || r.index == index[0])) {
                    found.add(e);
                }
            }
        }
        return found;
    }

    /**
     * The entities of a screen that run an effect while touched, in the order they were added.
     */
    static List<Entity> held(BaseScreen screen) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : screen.engine.getEntities()) {
            if (e.getComponent(EffectComponent.class) != null) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * The texts a screen shows.
     */
    static List<String> texts(BaseScreen screen) {
        List<String> found = new ArrayList<>();
        for (Entity e : screen.engine.getEntities()) {
            if (ComponentMappers.text.get(e) != null) {
                found.add(ComponentMappers.text.get(e).getText());
            }
        }
        return found;
    }

    /**
     * A finger on the entity's position as the camera shows it, then lifted.
     */
    void tap(Entity e, Camera camera) {
        // The position is projected with z 0, whatever the entity's own z is.
        Vector3 v = camera.project(new Vector3(ComponentMappers.position.get(e).getX(), ComponentMappers.position.get(e).getY(), 0));
        // Projected y counts up from the bottom while touches count down from the top: at height
        // 480, a projected y of 100 is touched at 380.
        Device.tap(launcher, v.x, Gdx.graphics.getHeight() - v.y);
    }

    /**
     * A finger held on the entity's position as the camera shows it for frames 50 ms apart, then
     * lifted.
     */
    void hold(Entity e, Camera camera, int frames) {
        Vector3 v = camera.project(new Vector3(ComponentMappers.position.get(e).getX(), ComponentMappers.position.get(e).getY(), 0));
        View view = ((AndroidGraphics) launcher.getGraphics()).getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.x, Gdx.graphics.getHeight() - v.y, 0));
        // until tests before each frame, and the counter is compared before it drops, so frames 3
        // runs exactly 3 frames and 0 runs none.
        int[] left = { frames };
        until(() -> left[0]-- == 0);
        // The release reuses the press time for both of its event times.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, v.x, Gdx.graphics.getHeight() - v.y, 0));
        Device.frames(launcher, 1);
    }

    /**
     * Frames 50 ms apart, as a device draws them, until done holds (20 s at most).
     */
    void until(BooleanSupplier done) {
        // 400 frames × 50 ms caps the wait at 20 s; reaching the cap returns normally, without
        // failing.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Device.frames(launcher, 1);
        }
    }

    /**
     * A device key (e.g. KeyEvent.KEYCODE_BACK) pressed and released, a frame after each.
     */
    void key(int code) {
        // Down, then up, with a frame after each so the game sees them in separate frames.
        for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
            ((AndroidGraphics) launcher.getGraphics()).getView().dispatchKeyEvent(new KeyEvent(action, code));
            Device.frames(launcher, 1);
        }
    }

    /**
     * A finger put down at (x, y) pixels, moved by dy and lifted, a frame after each step.
     */
    void drag(float x, float y, float dy) {
        View view = ((AndroidGraphics) launcher.getGraphics()).getView();
        // The move and the release both land at y + dy; coordinates are view pixels, not projected
        // ones.
        float[] ys = { y, y + dy, y + dy };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < 3; i++) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], x, ys[i], 0));
            Device.frames(launcher, 1);
        }
    }

    /**
     * What a tap on the entity plays: its click effect, or one frame of its held effect.
     */
    void click(Entity e) {
        // No touch is sent: the entity's effect is run directly and a frame is drawn afterwards.
        EffectPlayer player = e.getComponent(EffectPlayer.class);
        if (player != null) {
            player.play(false);
            player.update(0.016f, e);
        } else {
            EffectComponent held = e.getComponent(EffectComponent.class);
            // The effect is active only for a single 16 ms update, then switched off again.
            held.setActive(true);
            held.update(0.016f, e);
            held.setActive(false);
        }
        Device.frames(launcher, 1);
    }

    /**
     * From the start screen to the world list, the tutorial having been done.
     */
    EpisodeSelectScreen toWorlds() {
        settle();
        // Enabled before tapping play, so that play leads to the world list.
        game.playerData.enableSetting(MenuScreen.TUTORIAL);
        tap(named(game.menuScreen, "button_play").get(0), game.menuScreen.camera);
        settle();
        return (EpisodeSelectScreen) screen();
    }

    /**
     * From the world list into world 1's level list, then into its level 1.
     */
    LevelPlayScreen toLevel1() {
        EpisodeSelectScreen worlds = toWorlds();
        // Region index 0 of episode is the entry clicked for world 1.
        click(named(worlds, "episode", 0).get(0));
        settle();
        // The level list is read from the current screen, and its first star entity is clicked.
        click(named((BaseScreen) screen(), "star").get(0));
        settle();
        return (LevelPlayScreen) screen();
    }
}
