/*
 * Checks level rules end to end on the real gameplay screen under Robolectric. Each test calls
 * open, which starts a fresh 800x480 device, chooses the level and renders ten 50 ms frames. Moves
 * begin with screen.onTouch on cell coordinates, whose boolean says whether the move was accepted.
 * go then renders one frame at a time until the player stands IDLE on the expected cell and
 * returns the frame count, so speeds can be compared. Jack.boost and Jack.stamina are static, so
 * both are reset after each test.
 */
package com.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.ActorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.fennetec.component.MeshComponent;
import com.fennetec.component.MeshTextureComponent;
import com.fennetec.component.Position;
import com.game.Bonus;
import com.game.data.MainGame;
import com.game.gameplay.GameplayScreen;
import com.game.gameplay.ScreenState;

import net.talvalia.superchaim.AndroidLauncher;
import net.talvalia.superchaim.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The level rules on the real level screen, with frames of a fixed 50 ms: switches, golden keys,
 * teleports and boost on world 1 level 2; death by an enemy, and going on with a bottle, on world 2
 * level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelScreenRulesTest {
    private AndroidLauncher launcher;
    private MainGame game;
    private GameplayScreen screen;

    private void open(int world, int level) {
        launcher = Device.start(AndroidLauncher.class, 800, 480);
        game = (MainGame) launcher.getApplicationListener();
        game.playerData.setWorld(world);
        game.playerData.setLevel(level);
        screen = (GameplayScreen) game.gameplayScreen;
        game.setScreen(screen);
        frames(10);
    }

    @After
    public void noBoost() {
        Jack.boost = 0;
        Jack.stamina = 0;
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            screen.render(0.05f);
        }
    }

    private Position player() {
        return ComponentMappers.position.get((Entity) screen.engine.getEntitiesFor(Families.players).get(0));
    }

    private BoardComponent board() {
        return ComponentMappers.board.get((Entity) screen.engine.getEntitiesFor(Families.boards).get(0));
    }

    /**
     * Taps the cell and counts the frames until the player stands still on the given cell.
     */
    private int go(int x, int y, int toX, int toY) {
        // onTouch must accept the move. The loop starts at 1, so the count it returns equals the
        // number of frames rendered.
        assertTrue(screen.onTouch(x, y));
        for (int i = 1; i < 400; i++) {
            frames(1);
            // The cell reached can differ from the cell tapped, as with a teleport, so both are
            // passed in.
            if (player().getX() == toX * 64 + 32 && player().getY() == toY * 64 + 32
                    && screen.playerSystem.getState() == GameStateType.IDLE) {
                return i;
            }
        }
        throw new AssertionError("player stands at " + player().getX() + "," + player().getY());
    }

    @Test
    public void switchOpensItsDoorKeyOpensDoorTeleportCarriesAndBootSpeeds() {
        open(1, 2);
        assertFalse(screen.onTouch(3, 3));
        assertEquals("text.switchblock", screen.playerMove.message);
        assertFalse(screen.onTouch(5, 3));
        assertEquals("text.needsgoldenkey", screen.playerMove.message);

        // Two cells take 1 s at walking speed; a boot doubles the speed for the way back.
        int walking = go(3, 1, 3, 1);
        // The pickup on the way raises count 2, which is used up later by the golden-key door at
        // (5,3).
        assertEquals(1, screen.playerSystem.getCount(2));
        // The boot's boost is static; it is cleared by hand right after the timed walk, so later
        // walks run at normal speed.
        Jack.addBonus(Bonus.BOOT);
        int booted = go(1, 1, 1, 1);
        // booted*3/2 < walking demands more than a 1.5x speed-up. If walking takes 20 frames,
        // booted must be 13 or fewer, since 13*3/2 = 19 but 14*3/2 = 21.
        assertTrue(booted * 3 / 2 < walking);
        Jack.boost = 0;

        // Standing on (5,1) opens the switch block at (3,3), which refused the earlier tap with
        // text.switchblock.
        go(5, 1, 5, 1);
        assertTrue(board().isPassable(3, 3));
        go(5, 3, 5, 3);
        assertEquals(0, screen.playerSystem.getCount(2));
        // Into the teleport at (1,3), out at its pair (7,5).
        go(1, 3, 7, 5);
    }

    @Test
    public void touchingAnEnemyEndsTheRunAndABottleGoesOn() {
        open(2, 1);
        Entity enemy = (Entity) screen.engine.getEntitiesFor(Families.movers).get(0);
        ActorComponent actor = ComponentMappers.actor.get(enemy);
        Position at = player();
        // The enemy is placed exactly on the player's x and y.
        ComponentMappers.position.get(enemy).set(at.getX(), at.getY(), -105);
        actor.position = null;
        frames(2);
        assertEquals(GameStateType.DEAD, screen.playerSystem.getState());
        assertEquals(ScreenState.BOTTLE_OFFER, screen.state);
        // While the bottle offer is shown, the pause overlay is open and taps on the map are
        // refused.
        assertFalse(screen.pauseSystem.isClosed());
        assertFalse(screen.onTouch(3, 1));

        // Going on with a bottle (the offer's play button): stamina protects while it lasts.
        int bottles = game.playerData.getScore(Bonus.BOTTLE);
        // The play button is found in camera2's space at width/2.3 and -height/1.4, projected to
        // window pixels, and flipped against the screen height because touch y counts from the
        // top.
        Vector3 play = screen.camera2.project(new Vector3(screen.camera2.viewportWidth / 2.3f, -screen.camera2.viewportHeight / 1.4f, 0));
        Device.tap(launcher, play.x, Gdx.graphics.getHeight() - play.y);
        // The bottle is spent on the tap itself, before any frame is rendered.
        assertEquals(bottles - 1, game.playerData.getScore(Bonus.BOTTLE).intValue());
        frames(2);
        // Two frames later play has resumed, with stamina on, the player IDLE and taps accepted
        // again.
        assertEquals(ScreenState.PLAYING, screen.state);
        assertTrue(Jack.hasStamina());
        assertEquals(GameStateType.IDLE, screen.playerSystem.getState());
        assertTrue(screen.onTouch(3, 1));
    }

    @Test
    public void pushDoesNotOvershootTheCellWithUnevenFrames() {
        open(1, 1);
        // From (4,1), the block at (5,1) is next to the player, and moving onto it pushes it to
        // (6,1).
        go(4, 1, 4, 1);
        Position block = ComponentMappers.position.get(board().getEntity(5, 1));
        assertTrue(screen.onTouch(5, 1));
        // 3.84 px a frame: the frame that reaches the cell has more movement than is left, and
        // neither the player nor the block goes past it.
        for (int i = 0; i < 20; i++) {
            // At 3.84 px a frame, 64 px take 16.67 frames. After 16 frames 61.44 px are covered,
            // so the 17th frame carries 3.84 px with only 2.56 px left.
            screen.render(0.03f);
            // Position is checked on every frame, not only at the end, so an overshoot that is
            // corrected a frame later still fails.
            assertTrue(player().getX() <= 5 * 64 + 32);
        }
        assertEquals(5 * 64 + 32, player().getX(), 0);
        assertEquals(6 * 64 + 32, block.getX(), 0);
    }

    @Test
    public void meshEntityDrawsItsMesh() {
        open(1, 1);
        int[] drawn = new int[1];
        MeshComponent meshComponent = new MeshComponent();
        // render is overridden to count calls instead of drawing, so the test sees whether the
        // screen draws this mesh.
        meshComponent.mesh = new Mesh(true, 3, 0, VertexAttribute.Position()) {
            @Override
            public void render(ShaderProgram shader, int primitiveType) {
                drawn[0]++;
            }
        };
        MeshTextureComponent meshTexture = new MeshTextureComponent();
        meshTexture.texture = new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888));
        // The entity has a Position at the centre of cell (0,0), the counting mesh and a 1x1
        // texture.
        screen.engine.addEntity(new Entity().add(new Position().set(32, 32, 0)).add(meshComponent).add(meshTexture));
        frames(1);
        // One frame gives exactly one draw.
        assertEquals(1, drawn[0]);
    }
}
