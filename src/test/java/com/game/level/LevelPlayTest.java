/*
 * Plays world 1 level 1 end to end on the libGDX gameplay screen under Robolectric: a fake 800x480
 * device is started, the level is chosen through player data, and each move is a real tap turned
 * from a map cell into window pixels through the camera. Each walk renders fixed 50 ms frames
 * until the player's Position sits on the cell centre and the player system is IDLE, so the checks
 * on coins, keys, pushed blocks and board cells always see a settled state. After the exit, frames
 * keep running until the score screen replaces the gameplay screen, and then the saved level
 * result is read.
 */
package com.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Position;
import com.fennetec.component.TileType;
import com.game.data.LevelResult;
import com.game.data.MainGame;
import com.game.gameplay.GameplayScreen;

import net.talvalia.superchaim.AndroidLauncher;
import net.talvalia.superchaim.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays world 1 level 1 on the real level screen, by taps on its cells, to the saved result.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    private AndroidLauncher launcher;
    private MainGame game;
    private GameplayScreen screen;

    @Test
    public void playsLevelFromTapsToSavedResult() {
        launcher = Device.start(AndroidLauncher.class, 800, 480);
        game = (MainGame) launcher.getApplicationListener();
        game.playerData.setWorld(1);
        game.playerData.setLevel(1);
        // The whole map in view.
        game.playerData.setZoom(1f);
        screen = (GameplayScreen) game.gameplayScreen;
        game.setScreen(screen);
        // Thirty frames, 1.5 s of game time, let the level load and settle before the first tap.
        run(30);

        // Refused: a wall, then the door without its key.
        tap(5, 2);
        // A refused tap leaves the player in place and only sets the message key, so plain tap is
        // used here; walk would wait for a move that never comes.
        assertEquals("text.cantgothere", screen.playerMove.message);
        tap(6, 5);
        assertEquals("text.needssilverkey", screen.playerMove.message);

        walk(3, 1);
        assertEquals(1, screen.playerSystem.getUseCount(TileType.COIN));
        walk(4, 1);
        walk(5, 1);
        // Walking onto (5,1) pushes the block one cell to the right, so (5,1) is left empty and
        // (6,1) holds it.
        assertSame(TileType.PUSHBLOCK, board().getTileType(6, 1));
        assertNull(board().getTileType(5, 1));

        walk(3, 3);
        assertEquals(2, screen.playerSystem.getUseCount(TileType.COIN));
        // Count 1 goes from 1 to 0 as the door at (6,5) opens and leaves the board; the same door
        // refused the player earlier, before this pickup.
        assertEquals(1, screen.playerSystem.getCount(1));
        walk(6, 5);
        assertEquals(0, screen.playerSystem.getCount(1));
        assertNull(board().getTileType(6, 5));
        walk(2, 5);
        assertEquals(1, screen.playerSystem.getUseCount(TileType.DIAMOND));
        // The exit: the level is scored and the results screen comes after the fade.
        for (int i = 0; i < 100 && game.getScreen() == screen; i++) {
            run(1);
        }

        assertSame(game.scoreScreen, game.getScreen());
        LevelResult result = game.playerData.getSaveGame().getLevelAt(null, 1, 1);
        // 1 diamond and 2 coins, all there are: 7 points at least, 3 stars.
        assertTrue(result.getScore() >= 7);
        assertEquals(3, result.getStars().intValue());
        assertTrue(result.getTime() > 0);
        // Level select opens up to the last level with a time, plus one: level 2 is unlocked.
        assertEquals(1, game.playerData.getSaveGame().lastStarredLevel(1, 2));
    }

    private BoardComponent board() {
        // The first entity in the boards family is used as the board.
        return ComponentMappers.board.get((Entity) screen.engine.getEntitiesFor(Families.boards).get(0));
    }

    private Position player() {
        return ComponentMappers.position.get((Entity) screen.engine.getEntitiesFor(Families.players).get(0));
    }

    /**
     * Frames of 50 ms.
     */
    private void run(int frames) {
        for (int i = 0; i < frames; i++) {
            screen.render(0.05f);
        }
    }

    private void tap(int x, int y) {
        // Cells are 64 px, so cell (x,y) has its centre at x*64+32, y*64+32; for example (5,2)
        // projects from (352,160). camera.project gives window coordinates with y up, and the tap
        // flips y against the screen height because touch input counts y from the top.
        Vector3 point = screen.camera.project(new Vector3(x * 64 + 32, y * 64 + 32, 0));
        Device.tap(launcher, point.x, Gdx.graphics.getHeight() - point.y);
    }

    /**
     * Taps the cell and waits until the player stands on it.
     */
    private void walk(int x, int y) {
        tap(x, y);
        // At most 500 frames, 25 s of game time. Both the exact centre and the IDLE state are
        // required, because the player passes through cell centres in the middle of a path.
        for (int i = 0; i < 500; i++) {
            run(1);
            Position at = player();
            if (at.getX() == x * 64 + 32 && at.getY() == y * 64 + 32
                    && screen.playerSystem.getState() == GameStateType.IDLE) {
                return;
            }
        }
        // The message key in the failure tells a refused move apart from one that was only too
        // slow.
        throw new AssertionError("player did not reach " + x + "," + y + " but stands at " + player().getX() + "," + player().getY() + ": " + screen.playerMove.message);
    }
}
