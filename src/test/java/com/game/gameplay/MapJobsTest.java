/*
 * Each test starts MapServer and then the game at 800 by 480, and drives the real screens. show
 * sets a screen, and await runs frames until that screen is current with its render system in the
 * engine. press and tapCell turn button labels and map cells into projected taps, and run advances
 * the shadow clock and real time together. Upload checks count the files in MapServer.DIR before
 * and after. playToTheExit plays the edited map, taps the exit so the player walks there, and
 * waits for the editor to return, where it then shows its message or uploads.
 */
package com.game.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.component.TextComponent;
import com.game.data.MainGame;
import com.game.map.MapServer;
import com.game.map.tiled.tileset.TileMap;

import java.io.File;
import java.time.Duration;
import java.util.UUID;

import net.talvalia.superchaim.AndroidLauncher;
import net.talvalia.superchaim.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The map jobs on the real screens: generate a map into the editor, change cells with the tile
 * tool, test-play it to the exit and upload it to the server stand-in (and the refusals), a map
 * without its player, and the local map list.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private AndroidLauncher launcher;
    private MainGame game;
    private MapEditorScreen editor;

    @Before
    public void startTheGame() throws Exception {
        // The server is started before the game launches.
        MapServer.start();
        launcher = Device.start(AndroidLauncher.class, 800, 480);
        game = (MainGame) launcher.getApplicationListener();
        editor = game.editorScreen;
    }

    @Test
    public void generatesAMapIntoTheEditorAndChangesCellsWithTheTileTool() {
        MapGeneratorScreen generator = (MapGeneratorScreen) game.generatorScreen;
        show(generator);
        // The right arrows of the width, height and world selectors.
        for (Entity arrow : GameRun.named(generator, "right")) {
            tap(generator.camera, ComponentMappers.position.get(arrow).getX(), ComponentMappers.position.get(arrow).getY());
        }
        assertEquals(10, generator.widthSelector.value);
        assertEquals(10, generator.heightSelector.value);
        assertEquals(1, generator.worldSelector.value);
        // The seed shown before create becomes the new map's name.
        String seed = generator.seedText;
        press(generator, "create");
        await(editor);
        assertEquals(seed, editor.map.name);
        // The generated map is saved as a local .tmx file named by the session id.
        assertTrue(Gdx.files.local("local" + generator.sessionId + ".tmx").exists());

        // "clear", then a tap on the coin always generated mid-floor.
        int middle = editor.map.cells.length / 2;
        press(editor, "clear");
        tapCell(middle, 1);
        assertNull(editor.map.cells[middle][1].tile);
        // Any edit marks the map changed, which the upload below depends on.
        assertTrue(editor.map.changed);
        // "select" picks the wall's tile, "place" puts it down.
        press(editor, "select");
        tapCell(0, 0);
        press(editor, "place");
        tapCell(middle, 1);
        assertEquals(editor.map.cells[0][0].tile, editor.map.cells[middle][1].tile);
        // "tile" steps the tile that "place" puts down to the tileset's next one.
        press(editor, "tile");
        tapCell(middle, 1);
        // The placed tile now differs from the wall's tile.
        assertNotEquals(editor.map.cells[0][0].tile, editor.map.cells[middle][1].tile);
    }

    @Test
    public void testPlaysToTheExitAndUploadsOnlyAChangedCompleteMap() {
        // A fresh 7 by 5 map with a random UUID on the tiles.tsx tileset becomes the editor's map.
        editor.levelFactory.create(7, 5, "upload", UUID.randomUUID(), "tiles.tsx");
        show(editor);
        // The baseline upload count; the refusals must leave it unchanged.
        int uploads = uploads();

        // Nothing to collect: refused.
        for (int x = 2; x < 5; x++) {
            editor.map.clear(x, 1);
        }
        playToTheExit();
        assertShown("all bonuses must be collected");

        // A coin out of reach: refused.
        editor.map.place(3, 1, editor.map.find("class", "COIN"));
        // One coin sits on the floor row and one at (3, 3), which the player cannot reach.
        editor.map.place(3, 3, editor.map.find("class", "COIN"));
        playToTheExit();
        assertShown("all bonuses must be collected");
        assertEquals(uploads, uploads());

        // With the unreachable coin gone, changed is set again so this run may upload.
        editor.map.clear(3, 3);
        editor.map.changed = true;
        playToTheExit();
        // The upload finishes some frames later; poll up to 100 times, each 50 ms plus one frame.
        for (int i = 0; i < 100 && !editor.map.uploaded; i++) {
            sleep(50);
            run(1);
        }
        assertTrue(editor.map.uploaded);
        assertFalse(editor.map.changed);
        assertEquals(uploads + 1, uploads());
        // The first upload leaves version 1 in the saved map file.
        assertEquals(1L, TileMap.load(editor.map.file).version);

        // Unchanged and already uploaded: refused.
        playToTheExit();
        assertShown("map was'nt modified and already uploaded");
        // A pause long enough for a late upload to show up in the count.
        sleep(200);
        assertEquals(uploads + 1, uploads());
    }

    @Test
    public void aMapWithoutItsPlayerOpensTheLoadFailedPanelAfterAPlayedOne() {
        editor.levelFactory.create(7, 5, "no player", UUID.randomUUID(), "tiles.tsx");
        show(editor);
        // A map has been played once before the broken one.
        playToTheExit();
        press(editor, "clear");
        // The tile at (1, 1) is cleared before playing.
        tapCell(1, 1);
        press(editor, "play");
        GameplayScreen screen = (GameplayScreen) game.gameplayScreen;
        run(50);
        assertSame(screen, game.getScreen());
        // The gameplay screen stays current and its load error panel is open.
        assertFalse(screen.loadErrorSystem.isClosed());
    }

    @Test
    public void listsOpensSharesAndDeletesLocalMaps() {
        editor.levelFactory.create(6, 6, "first", UUID.randomUUID(), "tiles.tsx");
        TileMap first = editor.map;
        editor.levelFactory.create(6, 6, "second", UUID.randomUUID(), "cave.tsx");
        TileMap second = editor.map;
        // Marked uploaded and saved before the list is shown, so the list reads that state.
        second.uploaded = true;
        second.save();
        LocalMapsScreen list = (LocalMapsScreen) game.localMapsScreen;
        show(list);
        assertEquals(2, list.entities.size());
        // Sorted by name, whatever order the files come in.
        assertTrue(rowY(list, "first") > rowY(list, "second"));

        // The list is 800 units wide; a row with both buttons has share at 664 and minus at 712.
        tap(list.camera, 800 - 136, rowY(list, "second"));
        // Share starts a chooser whose wrapped intent carries a text containing the map UUID.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(second.uuid.toString()));

        // 800 - 88 = 712 hits the minus button; after a few frames the file and its row are gone.
        tap(list.camera, 800 - 88, rowY(list, "second"));
        run(5);
        assertFalse(second.file.exists());
        assertEquals(1, list.entities.size());

        // x 300 hits the row away from its buttons, which opens that map in the editor.
        tap(list.camera, 300, rowY(list, "first"));
        await(editor);
        assertEquals(first.uuid, editor.map.uuid);
    }

    private void playToTheExit() {
        press(editor, "play");
        GameplayScreen screen = (GameplayScreen) game.gameplayScreen;
        await(screen);
        // Centre of column length - 2, row 1, with 64-unit cells: 5 × 64 + 32 = 352 for a map 7
        // wide.
        Vector3 exit = screen.camera.project(new Vector3((editor.map.cells.length - 2) * 64 + 32, 96, 0));
        Device.tap(launcher, exit.x, Gdx.graphics.getHeight() - exit.y);
        // Up to 1000 frames of 10 ms for the walk and the return to the editor.
        for (int i = 0; i < 1000 && game.getScreen() != editor; i++) {
            run(1);
        }
        await(editor);
    }

    private static float rowY(LocalMapsScreen list, String name) {
        for (Entity row : list.entities) {
            for (Entity child : ComponentMappers.children.get(row).getEntities()) {
                TextComponent text = ComponentMappers.text.get(child);
                if (text != null && name.equals(text.getText())) {
                    return ComponentMappers.position.get(row).getY();
                }
            }
        }
        // Fails when no row holds a child text equal to name.
        throw new AssertionError("no row " + name);
    }

    private void assertShown(String start) {
        // Matches by prefix, so only the start of the message is needed.
        assertTrue("not shown: " + start, GameRun.texts(editor).stream().anyMatch(t -> t.startsWith(start)));
    }

    private static int uploads() {
        File[] files = MapServer.DIR.listFiles();
        // listFiles returns null when the folder is missing, which counts as no uploads.
        return files == null ? 0 : files.length;
    }

    private void show(BaseScreen screen) {
        game.setScreen(screen);
        await(screen);
    }

    /**
     * Runs frames until the screen shows and takes input (its fade-in is over).
     */
    private void await(BaseScreen screen) {
        // Loops until the screen is current and the engine holds the screen's own render system
        // for its class, at most 300 frames.
        for (int i = 0; i < 300 && (game.getScreen() != screen
                || screen.engine.getSystem(screen.renderSystem.getClass()) != screen.renderSystem); i++) {
            run(1);
        }
        // Fails here if the screen never became current.
        assertSame(screen, game.getScreen());
    }

    /**
     * Frames 10 ms apart: the screens' fades and the player's walk go by real time.
     */
    private void run(int frames) {
        for (int i = 0; i < frames; i++) {
            // Both clocks move: the shadow SystemClock directly and real time through the sleep.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            sleep(10);
            Device.frames(launcher, 1);
        }
    }

    /**
     * Taps the screen's button labelled so.
     */
    private void press(BaseScreen screen, String label) {
        for (Entity entity : screen.engine.getEntities()) {
            TextComponent text = ComponentMappers.text.get(entity);
            // Text alone is not enough: only an entity with an effect counts as a button, and the
            // first match is tapped.
            if (text != null && label.equals(text.getText()) && ComponentMappers.effect.get(entity) != null) {
                tap(screen.camera, ComponentMappers.position.get(entity).getX(), ComponentMappers.position.get(entity).getY());
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private void tap(Camera camera, float x, float y) {
        Vector3 point = camera.project(new Vector3(x, y, 0));
        // y is flipped from projected bottom-up to touch top-down.
        Device.tap(launcher, point.x, Gdx.graphics.getHeight() - point.y);
    }

    private void tapCell(int x, int y) {
        // Centre of the cell in map camera units: with 64-unit tiles, cell (3, 1) is at (224, 96).
        tap(editor.mapCamera, (x + 0.5f) * editor.map.tileset.tileWidth, (y + 0.5f) * editor.map.tileset.tileHeight);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption fails the test.
            throw new AssertionError(e);
        }
    }
}
