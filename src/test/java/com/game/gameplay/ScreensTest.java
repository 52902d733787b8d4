/*
 * Runs one user journey per test, from the launcher's start through the real screens, with a
 * GameRun doing the taps, clicks, drags, key presses and frames. Each test reaches its screen
 * through the same helpers the player's path would take, such as toWorlds and toLevel1, then
 * checks the screen's state, its named entities and texts, the player data, and what Robolectric
 * shadows record. The shadows cover started activities, alert dialogs, sounds, vibration and
 * preferences. Tests that seed the save or scores do so before navigating, so that each screen
 * builds from that data. Death is forced through die, which sets the state and advances one frame.
 */
package com.game.gameplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Ramp;
import com.game.Bonus;
import com.game.PurchaseInfo;
import com.game.data.LevelResult;
import com.game.data.LootData;
import com.game.gameplay.tutorial.TutorialScreen;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Map;

import java.util.List;

import net.talvalia.superchaim.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * One job per test, each from the program's start through the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A new GameRun per test method, so each journey begins at the launcher's start.
     */
    private final GameRun run = new GameRun();

    /**
     * Puts a result for world 1's level 1 into the player's save.
     */
    private void saveLevel1(int score, int time, int stars) {
        // The save is read, changed and written back; without the setSaveGame call the player data
        // would not see the new result.
        LootData save = run.game.playerData.getSaveGame();
        LevelResult result = new LevelResult();
        result.setScore(score);
        result.setTime(time);
        result.setStars(stars);
        save.setLevelAt(null, 1, 1, result);
        run.game.playerData.setSaveGame(save);
    }

    @Test
    public void startScreenLeadsToTheWorldsOnceTheTutorialIsDone() {
        // The run starts on the menu screen, and toWorlds goes from it to the world list.
        assertSame(run.game.menuScreen, run.screen());
        assertSame(run.game.episodeScreen, run.toWorlds());
    }

    @Test
    public void firstPlayRunsTheTutorialByTapsToItsEnd() {
        // Settling first lets the menu build its play button before the tap looks it up.
        run.settle();
        run.tap(GameRun.named(run.game.menuScreen, "button_play").get(0), run.game.menuScreen.camera);
        TutorialScreen tutorial = run.game.tutorialScreen;
        // Device frames: the first message opens while the screen still fades in.
        run.until(() -> run.screen() == tutorial);
        String[] messages = { "tutorial.welcome", "tutorial.stairs", "tutorial.key", "tutorial.exit" };
        // Cells are in tiles; times 64 plus 32 gives a tile's centre in world units, so {2, 5}
        // becomes (160, 352).
        int[][] cells = { { 1, 1 }, { 1, 3 }, { 3, 3 }, { 2, 5 } };
        for (int i = 0; i < cells.length; i++) {
            String text = run.game.getTexts().getBundle().getString(messages[i]);
            // until runs frames until the message's full text appears among the tutorial's texts.
            run.until(() -> GameRun.texts(tutorial).contains(text));
            assertEquals(ScreenState.MESSAGE, tutorial.state);
            // The tutorial setting stays off until the exit cell is reached.
            assertFalse(run.game.playerData.isSettingEnabled(MenuScreen.TUTORIAL));
            // With the whole text shown, a tap on the play button closes the box; then the hand
            // points at the cell to tap.
            run.tap(GameRun.named(tutorial, "button_play").get(0), tutorial.camera2);
            assertEquals(ScreenState.PLAYING, tutorial.state);
            // Leaving the app and coming back lets the player walk on.
            run.game.pause();
            run.game.resume();
            // Reads the move system's private paused flag to check that the resume cleared it.
            assertFalse((Boolean) ReflectionHelpers.getField(tutorial.playerMove, "paused"));
            assertEquals(1, GameRun.named(tutorial, "hand").size());
            Vector3 cell = tutorial.camera.project(new Vector3(cells[i][0] * 64 + 32, cells[i][1] * 64 + 32, 0));
            // project gives y from the bottom of the screen, while the tap takes y from the top,
            // hence the height minus y.
            Device.tap(run.launcher, cell.x, Gdx.graphics.getHeight() - cell.y);
        }
        // The last cell is the exit: the tutorial is done and leads on to the level list.
        run.until(() -> run.screen() != tutorial);
        assertTrue(run.game.playerData.isSettingEnabled(MenuScreen.TUTORIAL));
        assertSame(run.game.levelSelectScreen, run.screen());
    }

    @Test
    public void worldListShowsScoreAndProgressScrollsAndGoesBack() {
        saveLevel1(40, 12, 2);
        EpisodeSelectScreen worlds = run.toWorlds();
        // "40" is the saved score; "1/2" is the progress text drawn from the same saved result.
        assertTrue(GameRun.texts(worlds).contains("40"));
        assertTrue(GameRun.texts(worlds).contains("1/2"));
        float x = worlds.camera.position.x;
        // The right arrow scrolls for as long as it is held.
        run.hold(GameRun.named(worlds, "button_play").stream()
                .filter(e -> ComponentMappers.positions.get(e).getX() > 100).findFirst().get(), worlds.camera3, 10);
        // Holding must move the camera more than 200 units to the right.
        assertTrue(worlds.camera.position.x > x + 200);
        run.key(KeyEvent.KEYCODE_BACK);
        run.settle();
        assertSame(run.game.menuScreen, run.screen());
    }

    @Test
    public void levelListOpensLevelOneAndLocksLevelTwoUntilLevelOneHasATime() {
        EpisodeSelectScreen worlds = run.toWorlds();
        run.click(GameRun.named(worlds, "episode", 0).get(0));
        run.settle();
        LevelSelectScreen levels = (LevelSelectScreen) run.screen();
        // With no saved result, level 1 shows a star and level 2 a lock.
        assertEquals(1, GameRun.named(levels, "star").size());
        assertEquals(1, GameRun.named(levels, "lock").size());
        // A long drag scrolls the grid only as far as its last row.
        float y = levels.camera.position.y;
        run.drag(400, 400, -300);
        assertTrue(levels.camera.position.y < y);
        // A drag of -300 goes past the grid's end, so the camera must stop at 240 plus minScroll,
        // within half a unit.
        assertEquals(480 / 2 + levels.minScroll, levels.camera.position.y, 0.5f);
        run.click(GameRun.named(levels, "button_back").get(0));
        run.settle();
        assertSame(worlds, run.screen());
        // A level opens once the previous one has a time.
        saveLevel1(10, 30, 1);
        run.click(GameRun.named(worlds, "episode", 0).get(0));
        run.settle();
        assertEquals(2, GameRun.named(levels, "star").size());
        assertEquals(0, GameRun.named(levels, "lock").size());
        // Neighbouring stars don't overlap.
        Entity first = GameRun.named(levels, "star").get(0), second = GameRun.named(levels, "star").get(1);
        assertTrue(Math.abs(ComponentMappers.position.get(second).getX() - ComponentMappers.position.get(first).getX())
                >= ComponentMappers.offset.get(first).getX());
    }

    @Test
    public void inLevelMenuUsesABottleZoomsResumesRestartsAndLeaves() {
        // One bottle, so the bonus menu has a bottle to use.
        run.game.playerData.setScore(Bonus.BOTTLE, 1);
        LevelPlayScreen level = run.toLevel1();
        // The layering orders the board's items in front of the map, which stays at z 0.
        assertEquals(0f, ComponentMappers.positions.get(level.mapEntity).getZ(), 0f);
        // Board items get a z below -10, in front of the map at 0.
        assertTrue(ComponentMappers.positions.get(GameRun.named(level, "coin").get(0)).getZ() < -10f);
        // The background covers the camera's view on both axes.
        for (Entity e : level.engine.getEntities()) {
            com.fennetec.component.BehaviorComponent b = e.getComponent(com.fennetec.component.BehaviorComponent.class);
            if (b != null && b.behavior instanceof CameraSync) {
                // Each background kept in sync with the camera must have a y offset of twice the
                // visible height at the current zoom.
                assertEquals(2 * level.camera.viewportHeight * level.camera.zoom, ComponentMappers.offset.get(e).getY(), 0.01f);
            }
        }
        // The pause button opens the bonus menu, which is the gameSystem panel.
        run.tap(GameRun.named(level, "button_pause").get(0), level.camera2);
        assertFalse(level.gameSystem.isClosed());
        assertEquals(ScreenState.BONUS_MENU, level.state);
        // Using the bottle spends the only one.
        run.click(GameRun.named(level, "bottle").get(0));
        assertEquals(Integer.valueOf(0), run.game.playerData.getScore(Bonus.BOTTLE));
        float zoom = run.game.playerData.getZoom();
        run.click(GameRun.named(level, "button_zoomin").get(0));
        // Zooming in doubles the saved zoom.
        assertEquals(zoom * 2, run.game.playerData.getZoom(), 0.0001f);
        run.click(GameRun.named(level, "button_play").get(0));
        assertTrue(level.gameSystem.isClosed());
        assertEquals(ScreenState.PLAYING, level.state);
        run.click(GameRun.named(level, "button_pause").get(0));
        // The shop leads to the trade screen; going back returns to the level with the menu still
        // open.
        run.click(GameRun.named(level, "shop").get(0));
        run.settle();
        assertSame(run.game.tradeScreen, run.screen());
        run.click(GameRun.named(run.game.tradeScreen, "button_back").get(0));
        run.settle();
        assertSame(level, run.screen());
        assertFalse(level.gameSystem.isClosed());
        run.click(GameRun.named(level, "bank").get(0));
        run.settle();
        BankScreen bank = (BankScreen) run.game.bankScreen;
        assertSame(bank, run.screen());
        // The bank shows one green frame per purchase offer, and there must be at least one.
        assertEquals(run.game.platform.getPurchases().size(), GameRun.named(bank, "green_frame").size());
        assertFalse(GameRun.named(bank, "green_frame").isEmpty());
        run.click(GameRun.named(bank, "button_back").get(0));
        run.settle();
        assertSame(level, run.screen());
        // Restart rebuilds the level and plays on.
        run.click(GameRun.named(level, "button_restart").get(0));
        assertTrue(level.gameSystem.isClosed());
        assertEquals(ScreenState.PLAYING, level.state);
        run.click(GameRun.named(level, "button_pause").get(0));
        run.click(GameRun.named(level, "button_back").get(0));
        run.settle();
        assertSame(run.game.levelSelectScreen, run.screen());
    }

    @Test
    public void everyBankOfferIsReachedByDragsAndBoughtByATap() {
        // Clearing the recorded analytics events makes the later check see only this test's
        // purchase.
        com.crashlytics.android.answers.Answers.EVENTS.clear();
        EpisodeSelectScreen worlds = run.toWorlds();
        run.tap(GameRun.named(worlds, "bank").get(0), worlds.camera3);
        run.settle();
        BankScreen bank = (BankScreen) run.screen();
        List<Entity> rows = GameRun.named(bank, "green_frame");
        Entity last = rows.get(rows.size() - 1);
        // One drag of -300 per three rows is expected to bring the last row into view.
        for (int i = 0; i < rows.size() / 3; i++) {
            run.drag(400, 400, -300);
        }
        // The last row's y, projected to the screen, must fall inside the 0 to 480 range.
        Vector3 at = bank.camera.project(new Vector3(400, ComponentMappers.position.get(last).getY(), 0));
        assertTrue(at.y > 0 && at.y < 480);
        run.tap(last, bank.camera);
        // Offers follow the frames' order, so the last frame matches the last purchase.
        PurchaseInfo offer = (PurchaseInfo) run.game.platform.getPurchases().get(rows.size() - 1);
        assertTrue(com.crashlytics.android.answers.Answers.EVENTS.toString().contains("purchase=" + offer.getSku()));
    }

    @Test
    public void inLevelMenuOpensWhileAnArrowFlies() {
        EpisodeSelectScreen worlds = run.toWorlds();
        run.click(GameRun.named(worlds, "episode", 1).get(0));
        run.settle();
        run.click(GameRun.named((BaseScreen) run.screen(), "star").get(0));
        run.settle();
        LevelPlayScreen level = (LevelPlayScreen) run.screen();
        // World 2's first level has an arrow in flight at all times.
        run.until(() -> level.particleSystem.entities.stream().anyMatch(e -> level.engine.getEntities().contains((Entity) e, true)));
        run.tap(GameRun.named(level, "button_pause").get(0), level.camera2);
        run.settle();
        assertEquals(ScreenState.BONUS_MENU, level.state);
        run.click(GameRun.named(level, "button_play").get(0));
        run.settle();
        assertEquals(ScreenState.PLAYING, level.state);
    }

    /**
     * What an enemy or a trap does to the player; the level's rules see it on the next frame.
     */
    private void die(LevelPlayScreen level) {
        level.playerSystem.setState(GameStateType.DEAD);
        Device.frames(run.launcher, 1);
    }

    @Test
    public void deathOffersTheBottleWhoseRestartAsksFirst() {
        run.game.playerData.setScore(Bonus.BOTTLE, 1);
        LevelPlayScreen level = run.toLevel1();
        die(level);
        // With a bottle in stock, death opens the bottle offer in the pause panel.
        assertEquals(ScreenState.BOTTLE_OFFER, level.state);
        assertFalse(level.pauseSystem.isClosed());
        // Restart closes the panel before its confirmation dialog, whose positive button restarts
        // the level.
        run.click(GameRun.named(level, "button_restart").get(0));
        run.settle();
        assertTrue(level.pauseSystem.isClosed());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.settle();
        assertEquals(ScreenState.PLAYING, level.state);
    }

    @Test
    public void aBottleContinuesThenTheVideoDialogRestartsAndItsBackLosesTheRun() {
        run.game.playerData.setScore(Bonus.BOTTLE, 1);
        LevelPlayScreen level = run.toLevel1();
        die(level);
        // Play uses the bottle to continue, leaving none.
        run.click(GameRun.named(level, "button_play").get(0));
        assertTrue(level.pauseSystem.isClosed());
        assertEquals(ScreenState.PLAYING, level.state);
        assertEquals(Integer.valueOf(0), run.game.playerData.getScore(Bonus.BOTTLE));
        // Makes a video ready so the second death, with no bottle left, shows the video overlay.
        run.game.platform.isRewardedVideoReady();
        run.settle();
        die(level);
        assertFalse(level.overlay.isClosed());
        assertEquals(1, GameRun.named(level, "button_rewarded").size());
        assertTrue(GameRun.texts(level).stream().anyMatch(t -> t.contains("watching a video")));
        // Its restart asks first too.
        run.click(GameRun.named(level, "button_restart").get(0));
        run.settle();
        assertTrue(level.overlay.isClosed());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.settle();
        assertEquals(ScreenState.PLAYING, level.state);
        die(level);
        // Back on the overlay ends the run as lost.
        run.click(GameRun.named(level, "button_back").get(0));
        assertTrue(level.overlay.isClosed());
        assertEquals(ScreenState.LOST, level.state);
    }

    @Test
    public void loadFailedPanelRetriesAndGoesBack() {
        // A custom level whose file is not there makes loading fail, which shows the load error
        // panel.
        run.game.playerData.setCustom(true);
        run.game.playerData.setCustomLevelName("missing.tmx");
        EpisodeSelectScreen worlds = run.toWorlds();
        LevelPlayScreen level = (LevelPlayScreen) run.game.gameplayScreen;
        // The next screen is set to the world list, so the panel's back leads there.
        level.setNextScreen(worlds);
        run.game.setScreen(level);
        run.settle();
        assertFalse(level.loadErrorSystem.isClosed());
        // A retry fails again, so the panel stays open.
        run.click(GameRun.named(level, "button_restart").get(0));
        run.settle();
        assertFalse(level.loadErrorSystem.isClosed());
        run.click(GameRun.named(level, "button_back").get(0));
        run.settle();
        assertSame(worlds, run.screen());
    }

    @Test
    public void dailyChestPulsesGivesItsGiftWithinItsLimitsAndWaitsItsCooldown() {
        // The coin count is read before the world list opens, while the other scores are read once
        // it is shown.
        int coins = run.game.playerData.getScore(Bonus.COIN);
        EpisodeSelectScreen worlds = run.toWorlds();
        int[] before = new int[Bonus.values().length];
        for (Bonus bonus : Bonus.values()) {
            before[bonus.ordinal()] = run.game.playerData.getScore(bonus);
        }
        // Before the gift is claimed, no countdown text is shown.
        assertFalse(GameRun.texts(worlds).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d:\\d\\d")));
        // A ready chest pulses below its full size.
        assertTrue(GameRun.named(worlds, "chest", 0).get(0).getComponent(Ramp.class).getValue() < 1f);
        run.click(GameRun.named(worlds, "chest", 0).get(0));
        assertFalse(worlds.chestTask.isClosed());
        assertTrue(run.game.playerData.getScore(Bonus.COIN) > coins);
        // Upper limits per bonus, indexed by ordinal; coins must rise by at least 1, the others by
        // zero or more.
        int[] most = { 50, 25, 100, 2, 2 };
        for (Bonus bonus : Bonus.values()) {
            int got = run.game.playerData.getScore(bonus) - before[bonus.ordinal()];
            assertTrue(bonus + " " + got, got >= (bonus == Bonus.COIN ? 1 : 0) && got <= most[bonus.ordinal()]);
        }
        assertFalse(run.game.playerData.canClaimGift());
        // Right after the claim, the countdown shows just under six hours.
        assertTrue(GameRun.texts(worlds).contains("05:59:59"));
        // The green frame closes the gift panel.
        run.click(GameRun.named(worlds, "green_frame").get(0));
        assertTrue(worlds.chestTask.isClosed());
        // During the cooldown the chest neither opens nor pulses.
        Device.frames(run.launcher, 1);
        // While cooling down the chest rests at exactly full size, and a click leaves the gift
        // panel closed.
        assertEquals(1f, GameRun.named(worlds, "chest", 0).get(0).getComponent(Ramp.class).getValue(), 0f);
        run.click(GameRun.named(worlds, "chest", 0).get(0));
        assertTrue(worlds.chestTask.isClosed());
    }

    @Test
    public void tradeScreenSwapsCoinsForDiamondsAtFiveToOne() {
        // 12 coins allow at most 2 diamonds at 5 each.
        run.game.playerData.setScore(Bonus.COIN, 12);
        int diamonds = run.game.playerData.getScore(Bonus.DIAMOND);
        EpisodeSelectScreen worlds = run.toWorlds();
        run.click(GameRun.named(worlds, "coin").get(0));
        run.settle();
        TradeScreen trade = (TradeScreen) run.screen();
        // The taps that follow must still hit their targets after a zero-size resize.
        run.game.resize(0, 0); // a minimised window keeps the layout
        // After the back button, each bonus has its paid (left) and received (right) frame. Picks
        // while the controls show (coin, then diamond) replace them.
        Bonus[] picks = { Bonus.DIAMOND, Bonus.CRYSTAL, Bonus.COIN, Bonus.DIAMOND };
        for (int i = 0; i < picks.length; i++) {
            // i % 2 alternates the paid offset 1 and the received offset 2, giving diamond paid,
            // crystal received, coin paid and diamond received; the last two picks leave coin for
            // diamond.
            run.tap(GameRun.held(trade).get(1 + i % 2 + picks[i].ordinal() * 2), trade.camera);
        }
        // The third plus click stops at 2 diamonds, which cost 10 of the 12 coins.
        for (int i = 0; i < 3; i++) {
            run.tap(GameRun.named(trade, "button_plus").get(0), trade.camera);
        }
        run.tap(GameRun.named(trade, "button_check").get(0), trade.camera);
        Device.frames(run.launcher, 1);
        assertTrue(GameRun.named(trade, "button_check").isEmpty());
        // 12 − 10 leaves 2 coins.
        assertEquals(Integer.valueOf(2), run.game.playerData.getScore(Bonus.COIN));
        assertEquals(Integer.valueOf(diamonds + 2), run.game.playerData.getScore(Bonus.DIAMOND));
    }

    @Test
    public void tilesPastTheWorldsLeadToTheTreasureAndTheMapList() {
        EpisodeSelectScreen worlds = run.toWorlds();
        // The tile at index getMaxWorld, past the last world, opens the treasure screen.
        run.click(GameRun.named(worlds, "episode", run.game.playerData.getMaxWorld()).get(0));
        run.settle();
        assertSame(run.game.treasureScreen, run.screen());
        run.game.resize(0, 0); // a minimised window, on each screen
        run.click(GameRun.named(run.game.treasureScreen, "button_back").get(0));
        run.settle();
        assertSame(worlds, run.screen());
        run.game.resize(0, 0);
        // Both the level editor and the online levels open the map list; its plus, the generator.
        for (String tile : new String[] { "online_levels", "level_editor" }) {
            run.click(GameRun.named(worlds, tile).get(0));
            run.settle();
            assertSame(run.game.localMapsScreen, run.screen());
            run.game.resize(0, 0);
            // The online list's back returns to the worlds; the editor's plus opens the generator,
            // where the loop ends.
            run.click(GameRun.named(run.game.localMapsScreen, tile.equals("level_editor") ? "button_plus" : "button_back").get(0));
            run.settle();
        }
        assertSame(run.game.generatorScreen, run.screen());
        run.game.resize(0, 0);
    }

    @Test
    public void finishingALevelShowsItsResultsAndLeadsToTheLevelListPastAnInterstitial() {
        InterstitialAd ad = ReflectionHelpers.getField(run.launcher, "interstitialAd");
        // The launcher's interstitial must already be loaded before the level ends.
        assertTrue(ad.isLoaded());
        LevelPlayScreen level = run.toLevel1();
        // Setting SELECT finishes the level, and settling moves on to the results.
        level.state = ScreenState.SELECT;
        run.settle();
        ScoreScreen results = run.game.scoreScreen;
        assertSame(results, run.screen());
        assertEquals(0, results.stars);
        assertTrue(GameRun.texts(results).toString(), GameRun.texts(results).contains("20")); // base bonus, nothing collected
        run.tap(GameRun.named(results, "button_play").get(0), results.camera);
        run.settle();
        assertSame(run.game.levelSelectScreen, run.screen());
        // Offered: the loaded ad showed and closed, or the launcher skipped this one (one call in
        // four) and keeps its close callback.
        assertTrue(!ad.isLoaded() || ReflectionHelpers.getField(run.launcher, "adClosedCallback") != null);
    }

    /**
     * The started activity's chooser: the share intent it offers.
     */
    private Intent shared() {
        // The started activity is a chooser; its EXTRA_INTENT extra holds the share intent.
        return shadowOf(run.launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void resultsShareTheirTextWithTheLevelsPictureOnceOneIsCaptured() {
        LevelPlayScreen level = run.toLevel1();
        level.state = ScreenState.SELECT;
        run.settle();
        ScoreScreen results = run.game.scoreScreen;
        run.tap(GameRun.named(results, "button_share").get(0), results.camera);
        Intent text = shared();
        assertEquals("I finished level 1 of world 1! Come and play this puzzle game with me!", text.getStringExtra(Intent.EXTRA_TEXT));
        // With no captured picture, the share carries only text and has no type.
        assertNull(text.getType());
        // Played again for a minute (past the capture's 5 to 55 s), the level captures its picture.
        run.tap(GameRun.named(results, "button_play").get(0), results.camera);
        run.settle();
        run.click(GameRun.named((BaseScreen) run.screen(), "star").get(0));
        run.settle();
        // 60000 ms of play puts the level past the capture window, and the next frame takes the
        // picture.
        level.elapsed = 60000;
        Device.frames(run.launcher, 1);
        level.state = ScreenState.SELECT;
        run.settle();
        run.tap(GameRun.named(results, "button_share").get(0), results.camera);
        assertEquals("image/png", shared().getType());
    }

    @Test
    public void startScreenSharesAndOpensLeaderboardAndAchievementsWhenSignedIn() {
        // Signing in first lets the leaderboard and achievements buttons start their activities.
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        run.settle();
        BaseScreen menu = run.game.menuScreen;
        run.tap(GameRun.named(menu, "button_share").get(0), menu.camera);
        assertEquals(run.game.getTexts().getDefaultShare(), shared().getStringExtra(Intent.EXTRA_TEXT));
        run.tap(GameRun.named(menu, "button_leaderboard").get(0), menu.camera);
        // The leaderboard and achievements start for result with request codes 5001 and 6001.
        assertEquals(5001, shadowOf(run.launcher).getNextStartedActivityForResult().requestCode);
        run.tap(GameRun.named(menu, "button_achievements").get(0), menu.camera);
        assertEquals(6001, shadowOf(run.launcher).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void startScreenTogglesShowAndSaveTheSettingsThatSoundMusicAndVibrationObey() {
        run.settle();
        BaseScreen menu = run.game.menuScreen;
        // The sounds played so far are read from the shadow of the audio backend's SoundPool.
        List<?> sounds = ReflectionHelpers.getField(shadowOf((SoundPool) ReflectionHelpers.getField(Gdx.audio, "soundPool")), "playedSounds");
        Music music = ((Map<String, Music>) ReflectionHelpers.getField(run.game, "musicCache")).get("menu");
        assertTrue(music.isPlaying());
        // Index 1 (green) while on, 0 (grey) while off: vibration starts off, sound and music on.
        // Each tap's click obeys the state just saved.
        run.tap(GameRun.named(menu, "button_vibra", 0).get(0), menu.camera);
        assertArrayEquals(new long[] { 20L, 20L, 20L }, shadowOf(run.launcher.getSystemService(Vibrator.class)).getPattern());
        assertEquals(1, sounds.size());
        run.tap(GameRun.named(menu, "button_sound", 1).get(0), menu.camera);
        // With sound now off, its own tap plays no sound, so the count stays at 1.
        assertEquals(1, sounds.size());
        run.tap(GameRun.named(menu, "button_music", 1).get(0), menu.camera);
        // Turning music off stops the menu track.
        assertFalse(music.isPlaying());
        assertEquals(1, GameRun.named(menu, "button_vibra", 1).size());
        assertEquals(1, GameRun.named(menu, "button_sound", 0).size());
        assertEquals(1, GameRun.named(menu, "button_music", 0).size());
        // The toggles are saved under the "settings" preferences, with defaults opposite to the
        // expected values so that a missing key fails the test.
        SharedPreferences settings = run.launcher.getSharedPreferences("settings", 0);
        assertTrue(settings.getBoolean("vibra", false));
        assertFalse(settings.getBoolean("sound", true));
        assertFalse(settings.getBoolean("music", true));
    }
}
