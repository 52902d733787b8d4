/*
 * Checks the numeric rules behind the trade and level screens by driving the real game through a
 * GameRun under Robolectric. The trade tests open the trade screen, pick a paid and a received
 * bonus by clicking frames at fixed positions, and then read the screen's public fields: rates,
 * amount, firstItem and tradeEntities. The level tests set the player system to DEAD and let one
 * frame pass so the level's rules react. They then click the offered buttons and read the level's
 * state, its overlay and the player's scores.
 */
package com.game.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.game.Bonus;

import net.talvalia.superchaim.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules the screens rest on: trade rates and limits, and the state after death and a
 * continue.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own run and no
     * scores or screens carry over.
     */
    private final GameRun run = new GameRun();

    private TradeScreen openTrade() {
        // Settling before the switch lets the start screen finish loading; settling after it lets
        // the trade screen build its entities before pick looks them up by index.
        run.settle();
        run.game.setScreen(run.game.tradeScreen);
        run.settle();
        return (TradeScreen) run.game.tradeScreen;
    }

    private void pick(TradeScreen trade, Bonus paid, Bonus received) {
        // The held entities hold two frames per bonus in ordinal order, the paid one at 1 + 2 *
        // ordinal and the received one at 2 + 2 * ordinal; a bonus of ordinal 2, for example, is
        // paid at index 5 and received at 6. The paid click must come first.
        run.click(GameRun.held(trade).get(1 + paid.ordinal() * 2));
        run.click(GameRun.held(trade).get(2 + received.ordinal() * 2));
    }

    @Test
    public void tradesOnlyTheSixPairsAtTheirRates() {
        TradeScreen trade = openTrade();
        // Each row is paid ordinal, received ordinal, cost and gain; the third row reads as 5
        // coins buying 1 diamond.
        float[][] table = {
                { Bonus.DIAMOND.ordinal(), Bonus.COIN.ordinal(), 1, 2 },
                { Bonus.DIAMOND.ordinal(), Bonus.CRYSTAL.ordinal(), 10, 1 },
                { Bonus.COIN.ordinal(), Bonus.DIAMOND.ordinal(), 5, 1 },
                { Bonus.COIN.ordinal(), Bonus.CRYSTAL.ordinal(), 20, 1 },
                { Bonus.CRYSTAL.ordinal(), Bonus.BOTTLE.ordinal(), 5, 1 },
                { Bonus.CRYSTAL.ordinal(), Bonus.BOOT.ordinal(), 7, 1 } };
        // Sums the sizes of the inner maps over every bonus, with 0 for a bonus that pays for
        // nothing, so the total equals the table's length only when no pair exists beyond the six
        // listed.
        int pairs = 0;
        for (Bonus paid : Bonus.values()) {
            pairs += trade.rates.containsKey(paid) ? trade.rates.get(paid).size() : 0;
        }
        assertEquals(table.length, pairs);
        for (float[] row : table) {
            // If the paying bonus has no entry, the outer get returns null and the chained get
            // fails the test with a NullPointerException.
            Rate rate = trade.rates.get(Bonus.values()[(int) row[0]]).get(Bonus.values()[(int) row[1]]);
            // A delta of zero is enough because these small whole numbers are exact in float.
            assertEquals(row[2], rate.cost, 0f);
            assertEquals(row[3], rate.gain, 0f);
        }
        // A pair outside the table drops the other pick and shows no controls.
        pick(trade, Bonus.BOTTLE, Bonus.COIN);
        assertNull(trade.firstItem);
        assertTrue(trade.tradeEntities.isEmpty());
    }

    @Test
    public void amountStopsAtWhatThePlayerCanPayAndNeverGoesBelowZero() {
        // At 5 coins per diamond, 12 coins afford 2 diamonds for 10 coins, so the third plus click
        // must leave the amount at 2.
        run.game.playerData.setScore(Bonus.COIN, 12);
        TradeScreen trade = openTrade();
        pick(trade, Bonus.COIN, Bonus.DIAMOND);
        for (int i = 0; i < 3; i++) {
            run.click(GameRun.named(trade, "button_plus").get(0));
        }
        assertEquals(2f, trade.amount, 0f);
        // Three minus clicks starting from 2 would reach -1 if unclamped; the amount must stop at
        // 0.
        for (int i = 0; i < 3; i++) {
            run.click(GameRun.named(trade, "button_minus").get(0));
        }
        assertEquals(0f, trade.amount, 0f);
    }

    @Test
    public void aWatchedVideoRevivesThePlayerWithFiveStaminaAndTheWorldListsNextOnePaysCrystals() {
        // With no bottles, a death offers the video and not the bottle.
        run.game.playerData.setScore(Bonus.BOTTLE, 0);
        LevelPlayScreen level = run.toLevel1();
        // The readiness call's result is ignored here; it is made before settling so the video is
        // ready by the time the player dies.
        run.game.platform.isRewardedVideoReady();
        run.settle();
        level.playerSystem.setState(GameStateType.DEAD);
        Device.frames(run.launcher, 1);
        // Jack.stamina is static, so it is read just before the click to measure the +5 against
        // the value at that moment.
        float stamina = Jack.stamina;
        run.click(GameRun.named(level, "button_rewarded").get(0));
        // Play goes on at once, so one frame of it has already taken a little stamina.
        assertEquals(stamina + 5, Jack.stamina, 0.1f);
        assertEquals(GameStateType.ALIVE, level.playerSystem.getState());
        assertEquals(ScreenState.RUNNING, level.state);
        assertTrue(level.overlay.isClosed());
        // Back on the world list, its own video (ready again after a while) pays 5 crystals.
        int crystals = run.game.playerData.getScore(Bonus.CRYSTAL);
        // Pause, then back, leaves the level for the level list; the next back reaches the world
        // list.
        run.click(GameRun.named(level, "button_pause").get(0));
        run.click(GameRun.named(level, "button_back").get(0));
        run.settle();
        run.click(GameRun.named((BaseScreen) run.screen(), "button_back").get(0));
        run.settle();
        EpisodeSelectScreen worlds = (EpisodeSelectScreen) run.screen();
        // After the first video has been watched, frames run until the platform reports a video
        // ready again.
        run.until(() -> run.game.platform.isRewardedVideoReady());
        run.tap(GameRun.named(worlds, "video").get(0), worlds.camera3);
        assertEquals(crystals + 5, run.game.playerData.getScore(Bonus.CRYSTAL).intValue());
    }

    @Test
    public void aStuckPlayersRestartButtonAsksBeforeRestarting() {
        LevelPlayScreen level = run.toLevel1();
        // The restart button only exists after showRestartButton and one frame, so the click can
        // find it by name.
        level.showRestartButton();
        Device.frames(run.launcher, 1);
        run.click(GameRun.named(level, "button_restart").get(0));
        run.settle();
        assertEquals(ScreenState.DIALOG, level.state);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.settle();
        assertEquals(ScreenState.PLAYING, level.state);
        // After the confirmed restart the restart button is gone again.
        assertTrue(GameRun.named(level, "button_restart").isEmpty());
    }
}
