/*
 * Exercises the Android launcher's platform calls and some MainGame public calls under
 * Robolectric, each on a freshly started 800x480 device. Before launch, every static collection
 * the tests fill or read is cleared, and AsyncTask work is set to run on the calling thread, so
 * results can be checked straight after each call. Saves are built with save, which serializes a
 * LootData holding one level result under E1L1, and read back with score through totalScore.
 * Sign-in is driven with GameHelper.signIn, and posted work is finished by idling the main looper.
 */
package net.talvalia.superchaim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Pixmap;
import com.crashlytics.android.Crashlytics;
import com.fennetec.Variables;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.Position;
import com.fennetec.component.TextComponent;
import com.game.Bonus;
import com.game.PurchaseInfo;
import com.game.data.LevelResult;
import com.game.data.LootData;
import com.game.data.MainGame;
import com.game.expression.level.BehaviorSystem;

import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The services AndroidLauncher offers the game, through the stand-ins: billing, cloud save, ads,
 * Play Games, sharing and logs; and MainGame's public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private static final String SAVE = "Snapshot";
    /**
     * The key under which SCORES holds the submitted leaderboard score.
     */
    private static final String LEADERBOARD = "CgkIv8aT0a0OEAIQAQ";

    private AndroidLauncher launcher;
    private MainGame game;

    @Before
    public void launch() {
        com.a.a.a.a.d.OWNED.clear();
        com.a.a.a.a.d.SELLS.clear();
        com.google.android.gms.games.internal.a_2.SAVES.clear();
        com.google.android.gms.games.internal.a_2.CONFLICTS.clear();
        com.google.android.gms.games.internal.a_2.UNLOCKED.clear();
        com.google.android.gms.games.internal.a_2.STEPS.clear();
        com.google.android.gms.games.internal.a_2.SCORES.clear();
        com.crashlytics.android.answers.Answers.EVENTS.clear();
        com.google.android.gms.analytics.k.SCREENS.clear();
        Crashlytics.LOG.clear();
        // AsyncTasks run inline on the calling thread, so background work finishes inside the call
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launcher = Device.start(AndroidLauncher.class, 800, 480);
        game = (MainGame) Gdx.app.getApplicationListener();
    }

    private static byte[] save(int score) {
        LootData data = new LootData();
        LevelResult result = new LevelResult();
        result.setScore(score);
        data.setLevel("E1L1", result);
        // One level with the given score makes up the whole save, so its totalScore equals that
        // score; the bytes are the LootData's string form.
        return data.toString().getBytes();
    }

    private static int score(byte[] save) {
        return new LootData(save).totalScore();
    }

    private PurchaseInfo offer(String sku) {
        // Linear search by SKU; a missing SKU fails the test with the SKU as its message.
        for (Object offer : launcher.getPurchases()) {
            if (((PurchaseInfo) offer).getSku().equals(sku)) {
                return (PurchaseInfo) offer;
            }
        }
        throw new AssertionError(sku);
    }

    private static String payload(String sku, String account) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // Lowercase hex of the MD5 of sku_account. %032x pads to 32 digits because BigInteger
        // drops leading zeros. Only an owned pack whose payload matches this value for the
        // signed-in account is expected to be granted.
        return String.format("%032x", new BigInteger(1, md5.digest((sku + "_" + account).getBytes())));
    }

    @Test
    public void billingOffersPacksAndGrantsOnlyWhatTheStoreSells() {
        // Setup ran on the first player-data change; the inventory query filled the bank's offers.
        assertEquals(18, launcher.getPurchases().size());
        PurchaseInfo boots = offer("small_boot_pack");
        assertEquals("USD", boots.getCurrencyCode());
        int before = game.playerData.getScore(Bonus.BOOT);

        // SELLS is still empty here, and recording the purchase leaves the boot count unchanged.
        launcher.recordPurchase(boots);
        assertEquals(before, (int) game.playerData.getScore(Bonus.BOOT));

        // Started from the bank: what a tap on the pack's row plays, once the store sells it.
        com.a.a.a.a.d.SELLS.add("small_boot_pack");
        game.setScreen(game.bankScreen);
        // Rows are 110 px apart, starting 150 px below the top: at index 0 a row sits at height -
        // 150, and at index 2 at height - 370. The row whose y matches the boots' index is the one
        // played.
        for (Entity row : game.bankScreen.engine.getEntitiesFor(Family.all(EffectPlayer.class).get())) {
            if (row.getComponent(Position.class).getY()
                    == game.bankScreen.camera.viewportHeight - 150 - 110 * launcher.getPurchases().indexOf(boots)) {
                // Playing the row's effect and updating it once by 16 ms runs the row's action as
                // a tap would.
                row.getComponent(EffectPlayer.class).play(false).update(0.016f, row);
            }
        }
        // The small pack adds 10 boots, and OWNED is empty afterwards.
        assertEquals(before + 10, (int) game.playerData.getScore(Bonus.BOOT));
        assertTrue(com.a.a.a.a.d.OWNED.isEmpty());
        assertTrue(com.crashlytics.android.answers.Answers.EVENTS.toString().contains("purchase=small_boot_pack"));
    }

    @Test
    public void restoreGrantsOwnedPacksWhosePayloadMatchesTheAccount() throws Exception {
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        com.a.a.a.a.d.OWNED.put("small_crystal_pack", payload("small_crystal_pack", "p1"));
        com.a.a.a.a.d.OWNED.put("medium_crystal_pack", "");
        com.a.a.a.a.d.OWNED.put("large_crystal_pack", payload("large_crystal_pack", "someone"));
        int before = game.playerData.getScore(Bonus.CRYSTAL);

        // The broadcast is handled on the main looper, so the looper is idled before the check.
        launcher.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();

        // Two of the three packs are granted, adding 70 and 210 crystals, and one stays in OWNED.
        assertEquals(before + 70 + 210, (int) game.playerData.getScore(Bonus.CRYSTAL));
        assertEquals(1, com.a.a.a.a.d.OWNED.size());
    }

    @Test
    public void signInKeepsTheBetterSaveAndStopSyncWritesIt() {
        com.google.android.gms.games.internal.a_2.SAVES.put(SAVE, save(900));
        assertFalse(launcher.isSignedIn());
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        assertTrue(launcher.isSignedIn());
        // Sign-in loads the cloud save of 900, the better of the two, into player data.
        assertEquals(900, game.playerData.getSaveGame().totalScore());

        game.playerData.setSaveGame(new LootData(save(1200)));
        // stopSync writes the current save of 1200 back to the cloud; the write is finished by
        // idling the main looper.
        launcher.stopSync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1200, score(com.google.android.gms.games.internal.a_2.SAVES.get(SAVE)));
    }

    @Test
    public void saveMergeKeepsTheBestOfLocalCloudAndConflict() {
        game.playerData.setSaveGame(new LootData(save(500)));
        com.google.android.gms.games.internal.a_2.SAVES.put(SAVE, save(300));
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        // The local 500 beats the cloud's 300, so the local save is kept.
        assertEquals(500, game.playerData.getSaveGame().totalScore());

        // A conflict where the local save is best is resolved with it.
        com.google.android.gms.games.internal.a_2.CONFLICTS.put(SAVE, save(200));
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        assertEquals(500, game.playerData.getSaveGame().totalScore());
        assertEquals(500, score(com.google.android.gms.games.internal.a_2.SAVES.get(SAVE)));
        assertTrue(com.google.android.gms.games.internal.a_2.CONFLICTS.isEmpty());

        // A conflict of 800 beats the local 500: it becomes both the game's save and the written
        // cloud save, and the conflict is cleared.
        com.google.android.gms.games.internal.a_2.CONFLICTS.put(SAVE, save(800));
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        assertEquals(800, game.playerData.getSaveGame().totalScore());
        assertEquals(800, score(com.google.android.gms.games.internal.a_2.SAVES.get(SAVE)));
        assertTrue(com.google.android.gms.games.internal.a_2.CONFLICTS.isEmpty());
    }

    @Test
    public void stopSyncWritesTheSaveAfterAConflictOnSignIn() {
        com.google.android.gms.games.internal.a_2.SAVES.put(SAVE, save(300));
        com.google.android.gms.games.internal.a_2.CONFLICTS.put(SAVE, save(800));
        // Sign-in resolves a conflict here first; stopSync must still write the newer local save
        // of 1200 afterwards.
        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        game.playerData.setSaveGame(new LootData(save(1200)));
        launcher.stopSync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1200, score(com.google.android.gms.games.internal.a_2.SAVES.get(SAVE)));
    }

    @Test
    public void rewardedVideoPaysTheGameAndInterstitialRunsItsCallbacks() {
        // The first check refreshes the cached state, the second answers it.
        launcher.isRewardedVideoReady();
        assertTrue(launcher.isRewardedVideoReady());
        int crystals = game.playerData.getScore(Bonus.CRYSTAL);
        // The episode screen registered its reward (+5 crystals) when it was built.
        assertTrue(launcher.showRewardedVideo());
        assertEquals(crystals + 5, (int) game.playerData.getScore(Bonus.CRYSTAL));
        // Once shown, the video is no longer ready.
        assertFalse(launcher.isRewardedVideoReady());

        final StringBuilder calls = new StringBuilder();
        // Each call tries an ad three times in four.
        while (!launcher.showInterstitial(() -> calls.append("shown "), () -> calls.append("closed"))) {
        }
        // The empty loop retries until a call reports an ad; both callbacks then ran in order,
        // shown before closed.
        assertEquals("shown closed", calls.toString());
    }

    @Test
    public void confirmAsksWithADialogAndAnswersOnTheGameThread() {
        final StringBuilder answer = new StringBuilder();
        launcher.confirm(() -> answer.append("ok"), () -> answer.append("cancel"));
        // The negative button gives the cancel answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click reaches the dialog on the UI thread after the first frame; the answer runs in the next.
        Device.frames(launcher, 2);
        assertEquals("cancel", answer.toString());
    }

    @Test
    public void playGamesGetsScoresAndAchievementsAndTheOfflineBacklog() {
        // Before sign-in nothing is sent: STEPS and SCORES stay empty and the player id reads
        // anonymous.
        launcher.levelCompleted(3, 1);
        launcher.submitScore(2000);
        assertTrue(com.google.android.gms.games.internal.a_2.STEPS.isEmpty());
        assertTrue(com.google.android.gms.games.internal.a_2.SCORES.isEmpty());
        assertEquals("anonymous", launcher.getPlayerId());

        com.google.example.games.basegameutils.GameHelper.signIn("p1");
        launcher.levelCompleted(1, 0);
        Map<String, Integer> steps = com.google.android.gms.games.internal.a_2.STEPS;
        // Steps sent after sign-in include the completion recorded before it, so newbie reaches 2
        // from the two calls.
        assertEquals(2, (int) steps.get(launcher.getString(R.string.achievement_newbie)));
        assertEquals(4, (int) steps.get(launcher.getString(R.string.achievement_superstar)));
        assertFalse(steps.containsKey(launcher.getString(R.string.achievement_explorer)));
        // Explorer's progress stays at 1 in the eventreg shared preferences and is not sent as a
        // step.
        assertEquals(1, launcher.getSharedPreferences("eventreg", 0)
                .getInt(launcher.getString(R.string.achievement_explorer), 0));

        launcher.submitScore(1500);
        // The 1500 score is sent under the leaderboard key, and it also unlocks treasure hunter.
        assertEquals(1500L, (long) com.google.android.gms.games.internal.a_2.SCORES.get(LEADERBOARD));
        assertTrue(com.google.android.gms.games.internal.a_2.UNLOCKED
                .contains(launcher.getString(R.string.achievement_treasure_hunter)));

        launcher.showLeaderboard();
        // The leaderboard and achievements screens start for results, with request codes 5001 and
        // 6001.
        assertEquals(5001, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        launcher.showAchievements();
        assertEquals(6001, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        assertEquals("p1", launcher.getPlayerId());
    }

    private Intent shared() {
        // A share starts a chooser, and the shared intent is the one carried in its EXTRA_INTENT.
        return shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesAsIntentsAndLogsAnalyticsAndCrashes() {
        launcher.share();
        assertEquals(game.getTexts().getDefaultShare(), shared().getStringExtra(Intent.EXTRA_TEXT));

        launcher.shareMap("abc");
        assertEquals(game.getTexts().getFriendMessage("abc"), shared().getStringExtra(Intent.EXTRA_TEXT));

        launcher.sharePhoto(new Pixmap(4, 4, Pixmap.Format.RGBA8888), game.playerData, "http://x");
        Intent photo = shared();
        assertEquals("image/png", photo.getType());
        // The photo's stream Uri points to a local file that must not be empty.
        assertTrue(new File(((Uri) photo.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        launcher.logLevelStart("maps/w1/level3.tmx");
        launcher.logMessage("oops");
        // Only these four are logged as screens; logLevelStart and logMessage add none. startGame
        // was logged during launch, since SCREENS was cleared just before it.
        assertEquals("[startGame, share, shareMap, sharePhoto]",
                com.google.android.gms.analytics.k.SCREENS.toString());
        String events = com.crashlytics.android.answers.Answers.EVENTS.toString();
        // logLevelStart records only the file name, level3.tmx, not its path.
        assertTrue(events, events.contains("content=abc") && events.contains("levelStart=level3.tmx"));
        assertTrue(Crashlytics.LOG.contains("oops"));
    }

    @Test
    public void mainGameLoadsAJsonSceneAndUpdatesItEveryFrame() {
        Engine engine = new Engine();
        engine.addSystem(new BehaviorSystem());
        game.loadLevel("scenes/sample.json", engine, new Variables(), new HashMap());
        // Two half-second updates run the scene's behaviours for 1 s, after which the moving
        // entity is at y 10.
        engine.update(0.5f);
        engine.update(0.5f);
        String text = null;
        float rise = -1;
        // An entity with a Position but no TextComponent gives the rise; if there are several, the
        // last one seen wins.
        for (Entity entity : engine.getEntities()) {
            if (entity.getComponent(TextComponent.class) != null) {
                text = entity.getComponent(TextComponent.class).getText();
            } else if (entity.getComponent(Position.class) != null) {
                rise = entity.getComponent(Position.class).getY();
            }
        }
        assertEquals("Score", text);
        assertEquals(10f, rise, 0.01f);
    }

    /**
     * A scene written as a user writes one, loaded through MainGame.loadLevel; the device's
     * internal files give it under its name.
     */
    private Engine scene(String json) throws Exception {
        // The scene is written to a real temporary file in UTF-8.
        File file = File.createTempFile("scene", ".json");
        java.nio.file.Files.write(file.toPath(), json.getBytes("UTF-8"));
        Files files = Gdx.files;
        // Gdx.files is wrapped so that a call whose first argument is the temporary file's name
        // returns an absolute handle to it, and every other call goes to the original; finally
        // restores the original even if loading fails.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] { Files.class },
                (proxy, method, args) -> file.getName().equals(args == null ? null : args[0])
                        ? files.absolute(file.getPath()) : method.invoke(files, args));
        try {
            Engine engine = new Engine();
            engine.addSystem(new BehaviorSystem());
            game.loadLevel(file.getName(), engine, new Variables(), new HashMap());
            engine.update(0.5f);
            engine.update(0.5f);
            return engine;
        } finally {
            Gdx.files = files;
        }
    }

    @Test
    public void sceneNumbersTakeTheirSignAtTheStartAndAfterAnOperator() throws Exception {
        // x is the string -4, y the expression 2 * -3 and z a plain JSON number, so a leading
        // minus, a minus after an operator and a number are all covered.
        Engine engine = scene("{\"entities\": [{\"name\": \"a\", \"position\": {\"x\": \"-4\", \"y\": \"2 * -3\", \"z\": -4}}]}");
        Position at = engine.getEntities().first().getComponent(Position.class);
        assertEquals(-4f, at.getX(), 0f);
        // 2 * -3 gives -6.
        assertEquals(-6f, at.getY(), 0f);
        assertEquals(-4f, at.getZ(), 0f);
    }

    @Test
    public void sceneTextCentredOnTheScreenAnimatesItsScale() throws Exception {
        Engine engine = scene("{\"entities\": [{\"name\": \"t\", \"text\": {\"font\": \"lsans-15.fnt\","
                + " \"bundle\": \"text.score\", \"center\": \"camera.width/2\", \"scale\": \"1+time\"}}]}");
        TextComponent text = engine.getEntities().first().getComponent(TextComponent.class);
        assertTrue(text.isCentered());
        // The scale 1+time after two 0.5 s updates is 1 + 1 = 2.
        assertEquals(2f, text.getScale(), 0.001f);
    }

    @Test
    public void musicSoundAndVibrationFollowTheSettingsAndPauseAndResume() throws Exception {
        // musicCache is private, so it is read by reflection; the menu music is already playing
        // after launch.
        java.lang.reflect.Field field = MainGame.class.getDeclaredField("musicCache");
        field.setAccessible(true);
        Music menu = (Music) ((Map) field.get(game)).get("menu");
        assertTrue(menu.isPlaying());
        game.pause();
        // pause stops the music and resume starts it again.
        assertFalse(menu.isPlaying());
        game.resume();
        assertTrue(menu.isPlaying());
        game.playerData.setMusic(false);
        game.updateMusic();
        assertFalse(menu.isPlaying());

        // Vibration is off until the player turns it on.
        ShadowVibrator vibrator = shadowOf(launcher.getSystemService(Vibrator.class));
        game.playClick();
        assertNull(vibrator.getPattern());
        game.playerData.setVibra(true);
        game.playClick();
        // With vibration on, a click vibrates in the pattern 20, 20, 20 ms.
        assertArrayEquals(new long[] { 20L, 20L, 20L }, vibrator.getPattern());

        // A sound not yet heard is loaded when played, and not at all with sound off.
        field = MainGame.class.getDeclaredField("soundCache");
        field.setAccessible(true);
        game.playerData.setSound(false);
        game.playSound("menu");
        // With sound off, the sound is not even loaded into soundCache.
        assertFalse(((Map) field.get(game)).containsKey("menu"));
        game.playerData.setSound(true);
        game.playSound("menu");
        assertTrue(((Map) field.get(game)).containsKey("menu"));
    }
}
