/*
 * Android activity that starts the libGDX MainGame and serves as its PlatformServices. It routes
 * the game's calls to Play Games through GameHelper, to the AdMob rewarded and interstitial ads,
 * to billing, to Answers, Crashlytics and an analytics tracker, and to share intents. Progress
 * counts keyed by achievement strings are kept in SharedPreferences and sent once the player is
 * signed in. Ad work is posted to the UI thread as small Runnable classes that read and write this
 * activity's package-visible fields, so rewardedVideoReady, lastAdCheckTime and adClosedCallback
 * are shared between these methods and those tasks. onCreate runs first and creates the rewarded
 * ad, gamesHelper and the game; onStart adds the tracker and the interstitial, and billing exists
 * only after ServicesListener sees player data.
 */
package net.talvalia.superchaim;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.game.PlatformServices;
import com.game.PurchaseInfo;
import com.game.data.MainGame;
import com.game.data.PlayerData;
import com.game.data.ShareTexts;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.example.games.basegameutils.GameHelper;
import io.fabric.sdk.android.Fabric;

import java.util.Collections;
import java.util.List;

public class AndroidLauncher extends AndroidApplication implements PlatformServices,
    GameHelper.GameHelperListener,
    RewardedVideoAdListener {
	
	/**
	 * b() is the signed-in test used throughout, and a() supplies the first argument of every b_2
	 * call; created once in onCreate.
	 */
	private GameHelper gamesHelper;
    /**
     * Null until ServicesListener creates it on the first player data change, so every use in this
     * class checks for null.
     */
    BillingManager billing;
    private MainGame game;
    /**
     * Assigned in onStart; stays null if the first onStart setup throws before the assignment.
     */
    private com.google.android.gms.analytics.k tracker;
    /**
     * Recreated in each onStart and read by ShowInterstitialTask.
     */
    InterstitialAd interstitialAd;
    /**
     * Created in onCreate and used by the load, show and state tasks, which all load the same ad
     * unit as onCreate.
     */
    RewardedVideoAd rewardedVideoAd;
    /**
     * Null until the first successful sign-in.
     */
    private SyncTask syncTask;
	/**
	 * Set by the game through setRewardCallback and run from onRewarded.
	 */
	private Runnable rewardCallback = null;
    /**
     * Set by showInterstitial; InterstitialCloseListener runs it once when an interstitial closes
     * and then clears it.
     */
    Runnable adClosedCallback = null;
	/**
	 * Cached result of rewardedVideoAd.isLoaded(); starts false.
	 */
	boolean rewardedVideoReady = false;
	/**
	 * Seconds on the nanoTime clock of the last state refresh; 0 until UpdateRewardedStateTask
	 * first runs.
	 */
	double lastAdCheckTime = 0;

    /**
     * Writes the pixmap as a PNG and reports success instead of throwing, so sharePhoto can fall
     * back to a text-only share.
     */
    private static boolean writePng(FileHandle file, Pixmap pixmap) {
        try {
            // Initial buffer of 1.5 bytes per pixel: for example, 200 by 100 pixels gives 30000
            // bytes.
            int bufferSize = (int)(pixmap.getWidth() * 
                pixmap.getHeight() * 1.5F);
            PixmapIO.PNG writer = new PixmapIO.PNG(bufferSize);
            try {
                // The image is written flipped vertically.
                writer.setFlipY(true);
                writer.write(file, pixmap);
            } finally {
                // Disposed in finally so the writer's buffers are released even when write throws;
                // the catch below then returns false.
                writer.dispose();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    // Accumulates progress locally and flushes it to Play Games once signed in.
    private void addEventProgress(int id, int amount) {
        // The resource string is both the preference key and the ID passed to b_2.e.a.
        String eventId = getString(id);
        Context ctx = getContext();
        SharedPreferences sp = ctx.getSharedPreferences("eventreg", 0);
        // Example: a stored 2 plus an amount of 1 gives 3; when signed in, 3 is sent and the key
        // resets to 0, otherwise 3 is stored for the next call.
        int val = sp.getInt(eventId, 0);
        val += amount;
        SharedPreferences.Editor editPrefs = sp.edit();
        if (gamesHelper.b()) {
            editPrefs.putInt(eventId, 0);
            com.google.android.gms.games.b_2.
                e.a(gamesHelper.a(), eventId,
                    val);
        } else {
            editPrefs.putInt(eventId, val);
        }
        // commit writes synchronously, so the new count is saved before this method returns.
        editPrefs.commit();
    }
    
    @Override
    public void onSignInFailed() {
        // Counterpart of onSignInSucceeded(). It logs the gameServices flag as false.
        Answers.getInstance().logLogin(new LoginEvent().putMethod("gameServices").putSuccess(false));
    }
    
    @Override
    public void submitScore(int i) {
        // Scores submitted while signed out are dropped, unlike addEventProgress, which keeps its
        // counts.
        if (gamesHelper.b()) {
            com.google.android.gms.games.b_2.f
                .a(gamesHelper.a(),
                    "CgkIv8aT0a0OEAIQAQ", i);
            // A score of 1500 triggers the treasure hunter call and 1499 does not; the call is
            // made again for every qualifying score.
            if (i >= 1500)
                com.google.android.gms.games.b_2.e.a(gamesHelper.a(),
                    getString(R.string.achievement_treasure_hunter));
        }
    }
    
    /**
     * Example: chests 3 and rockets 2 add 1 each to newbie, explorer, megamind, genius, adventurer
     * and rocket, and 3 to superstar; rockets count once however many there are, and chests 0 with
     * rockets 0 adds only newbie.
     */
    @Override
    public void levelCompleted(int chests, int rockets) {
        addEventProgress(R.string.achievement_newbie, 1);
        if (chests == 3) {
            addEventProgress(R.string.achievement_explorer, 1);
            addEventProgress(R.string.achievement_megamind, 1);
            addEventProgress(R.string.achievement_genius, 1);
        }
        if (chests > 0) {
            addEventProgress(R.string.achievement_superstar, chests);
        }
        if (rockets > 0) {
            addEventProgress(R.string.achievement_adventurer, 1);
            addEventProgress(R.string.achievement_rocket, 1);
        }
    }
    
    @Override
    public void recordPurchase(PurchaseInfo info) {
        // Purchases reported before billing exists are not recorded.
        if (billing != null)
            billing.recordPurchase(info);
    }

    @Override
    public void sharePhoto(Pixmap pixmap, PlayerData data, String text) {
        tracker.a("sharePhoto");
        tracker.a(new com.google.android.gms.analytics.h().a());
        ShareTexts helper = game.getTexts();
        Intent share = new Intent(Intent.ACTION_SEND);
        // Fixed file name in external storage, so each share overwrites the previous screenshot.
        FileHandle screenshot = Gdx.files.external("screenshot.png");
        // If writing fails, the intent gets no type and no stream and carries only the subject and
        // the text.
        if (writePng(screenshot, pixmap)) {
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(screenshot.file()));
        }
        share.putExtra(Intent.EXTRA_SUBJECT, helper.getSubject());
        share.putExtra(Intent.EXTRA_TEXT, helper.getShareMessage(data, text));
        startActivity(Intent.createChooser(share, helper.getShareWithFriends()));
    }

    @Override
    public void setRewardCallback(Runnable callback) {
        rewardCallback = callback;
    }

    @Override
    public void logLevelStart(String map) {
        // The greedy pattern strips everything through the last slash or backslash, so
        // maps/world1/level3.tmx becomes level3.tmx.
        Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName(map.replaceAll("^.*(/|\\\\)", "")));
    }

    @Override
    public void logLevelEnd(String map, float score, boolean success) {
        // Same path stripping as logLevelStart, so start and end events share a level name.
        Answers.getInstance().logLevelEnd(new LevelEndEvent().putLevelName(map.replaceAll("^.*(/|\\\\)", ""))
            .putScore(Float.valueOf(score)).putSuccess(success));
    }

    @Override
    public void logArtifact(String map, String type, int time) {
        // Here the map is logged as given, without path stripping.
        Answers.getInstance()
            .logCustom(new CustomEvent("artifact")
                .putCustomAttribute("type", type)
                .putCustomAttribute("time", Integer.valueOf(time))
                .putCustomAttribute("map", map));
    }
    
    @Override
    public boolean showInterstitial(Runnable callback, Runnable onClosed) {
		// Set before the random choice, so it is replaced on every call whether or not an ad is
		// attempted.
		adClosedCallback = onClosed;
		// About three calls in four try to show an ad; true means only that the attempt was
		// queued, since ShowInterstitialTask loads an ad instead of showing one when nothing is
		// loaded.
		boolean mediatedAd = Math.random() > 0.25;
		if (mediatedAd) {
			runOnUiThread(new ShowInterstitialTask(this, callback));
			return true;
		}
		return false;
	}
    
    @Override
    public void onSignInSucceeded() {
        try {
            // A new CloudSaveManager is created and started on every successful sign-in; a failure
            // is logged and does not block the login event below.
            syncTask = new CloudSaveManager(game, gamesHelper);
            syncTask.start();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        Answers.getInstance().logLogin(new LoginEvent().putMethod("gameServices").putSuccess(true));
    }
    
    @Override
    public void confirm(final Runnable ok, final Runnable cancel) {
        // The answer runs on the game's thread.
        runOnUiThread(() -> new android.app.AlertDialog.Builder(this)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> postRunnable(ok))
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> postRunnable(cancel))
            .setOnCancelListener(dialog -> postRunnable(cancel))
            .show());
    }

    @Override
    public void logMessage(String msg) {
        Crashlytics.log(msg);
    }
    
    @Override
    public List getPurchases() {
        // Before billing exists, an empty immutable list is returned.
        if (billing == null)
            return Collections.emptyList();
        else {
            BillingManager manager = billing;
            // An empty list triggers scheduleQuery on each call. The manager's own list is
            // returned, not a copy.
            if (manager.purchases.size() == 0)
                manager.scheduleQuery();
            return manager.purchases;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the creation in onCreate; billing is released only if it was ever created.
        rewardedVideoAd.destroy(this);
        if (billing != null)
            billing.dispose();
    }
    
    @Override
    public void shareMap(String path) {
        tracker.a("shareMap");
        tracker.a(new com.google.android.gms.analytics.h().a());
        ShareTexts helper = game.getTexts();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, helper.getSubject());
        share.putExtra(Intent.EXTRA_TEXT, helper.getFriendMessage(path));
        startActivity(Intent.createChooser(share, helper.getShareWithFriends()));
        Answers.getInstance()
            .logShare(new ShareEvent().putMethod("map").putContentName(path));
    }
    
    @Override
    protected void onPause() {
        // The billing receiver is unregistered here before super.onPause and registered again in
        // onResume.
        rewardedVideoAd.pause(this);
        if (billing != null)
            billing.unregisterReceiver();
        super.onPause();
    }
    
    @Override
    public FileHandle getCacheFile(String path) {
        // Example: the path maps/a.tmx resolves to that relative path under the app's cache
        // directory.
        String cachePath = getCacheDir().getAbsolutePath();
        return Gdx.files.absolute(cachePath + "/" + path);
    }
    
    @Override
    public void share() {
        tracker.a("share");
        tracker.a(new com.google.android.gms.analytics.h().a());
        ShareTexts helper = game.getTexts();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, helper.getSubject());
        share.putExtra(Intent.EXTRA_TEXT, helper.getDefaultShare());
        startActivity(Intent.createChooser(share, helper.getShareWithFriends()));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        rewardedVideoAd.resume(this);
        if (billing != null)
            billing.registerReceiver();
    }
    
    @Override
    public boolean isSignedIn() {
        return gamesHelper.b();
    }
    
    @Override
    public void showLeaderboard() {
        // Does nothing when signed out.
        if (gamesHelper.b())
            startActivityForResult(com.google.android.gms.games.b_2.f.a(gamesHelper.a(), "CgkIv8aT0a0OEAIQAQ"), 5001);
    }
    
    @Override
    public void showAchievements() {
        if (gamesHelper.b())
            startActivityForResult(com.google.android.gms.games.b_2.e.a(gamesHelper.a()), 6001);
    }
    
    @Override
    public void stopSync() {
        // There is nothing to stop before the first successful sign-in creates syncTask.
        if (syncTask != null)
            syncTask.stop();
    }
    
    @Override
    public void addDeadmanProgress() {
        addEventProgress(R.string.achievement_deadman, 1);
    }
    
    @Override
    public void addNumismatistProgress() {
        addEventProgress(R.string.achievement_numismatist, 1);
    }
    
    @Override
    public void addCollectorProgress() {
        addEventProgress(R.string.achievement_collector, 1);
    }
    
    @Override
    public String getPlayerId() {
        String id;
        // When signed in, the fetched ID is saved into playerData, so calls made while signed out
        // return the last ID seen.
        if (gamesHelper.b()) {
            id = com.google.android.gms.games.b_2.g
                .a(gamesHelper.a());
            game.playerData.setPlayerId(id);
        } else {
            id = game.playerData.getPlayerId();
        }
        return id;
    }

	@Override
	public boolean showRewardedVideo() {
		// When no video is ready, a load is requested and false is returned, so the caller can try
		// again once the cached state updates.
		if (isRewardedVideoReady()) {
			runOnUiThread(new ShowRewardedVideoTask(this));
			return true;
		} else {
			runOnUiThread(new LoadRewardedVideoTask(this));
			return false;
		}
	}

	// Returns the cached state; refreshes it on the UI thread at most every five seconds.
	@Override
	public boolean isRewardedVideoReady() {
		// Example: a last check at 100.0 and now at 106.2 gives 6.2 > 5, so a refresh is queued;
		// lastAdCheckTime changes only when that task runs, so calls before then may queue more
		// tasks.
		double now = System.nanoTime() / 1000000000.0;
		if (now - lastAdCheckTime > 5) {
			runOnUiThread(new UpdateRewardedStateTask(this));
		}
		// Returns the value cached before any refresh that was just queued.
		return rewardedVideoReady;
	}
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics starts before any Crashlytics.logException call elsewhere in this activity.
        Fabric.with(this, new Crashlytics());
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load, so onRewarded reaches this activity.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
        // The helper is created once per instance and registered with this launcher as its
        // listener.
        if (gamesHelper == null) {
            gamesHelper =  new GameHelper(this, 9);
            gamesHelper.setConnectOnStart(false);
            gamesHelper.setup(this);
        }
        // ServicesListener creates billing later, on the first player data change.
        game = new MainGame(this, new ServicesListener(this));
        initialize(game, config);
    }
    
    @Override
    public void onRewarded(RewardItem item) {
        // Starts loading the next video if none is loaded, before the reward callback runs.
        runOnUiThread(new LoadRewardedVideoIfNeeded(this));
        
        // rewardCallback is not cleared, so each reward runs the same callback until
        // setRewardCallback replaces it.
        if (rewardCallback != null)
            rewardCallback.run();
    }
    
    /**
     * These callbacks leave rewardedVideoReady alone; it changes only through
     * UpdateRewardedStateTask and ShowRewardedVideoTask.
     */
    @Override
    public void onRewardedVideoAdClosed() {}
    
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}
    
    @Override
    public void onRewardedVideoAdLeftApplication() {}
    
    @Override
    public void onRewardedVideoAdLoaded() {}
    
    @Override
    public void onRewardedVideoAdOpened() {}
    
    @Override
    public void onRewardedVideoStarted() {}
    
    @Override
    protected void onStart() {
        super.onStart();
        // Analytics and interstitial setup each fail on their own, and neither failure stops
        // gamesHelper.onStart below.
        try {
            com.google.android.gms.analytics.c gai = 
            com.google.android.gms.analytics.c.a((Context) this);
            gai.a(1800);
            gai.a(this);
            
            tracker = gai.a("UA-00000000-0");
            tracker.a(true);
            tracker.c(true);
            tracker.b(true);
            tracker.a("startGame");
            tracker.a(new com.google.android.gms.analytics.h().a());
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        try {
            // A new InterstitialAd replaces the previous one on every start; the listener routes
            // its close to adClosedCallback.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new InterstitialCloseListener(this));
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        gamesHelper.onStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with gai.a(this) and gamesHelper.onStart in onStart.
        com.google.android.gms.analytics.c.a((Context) this).c(this);
        gamesHelper.onStop();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied every time focus returns, for example after the share chooser or the confirm
        // dialog closes.
        if (hasFocus && android.os.Build.VERSION.SDK_INT >= 11) {
            View decorView = getWindow().getDecorView();
            // Hides the navigation and status bars in sticky immersive mode and lays the content
            // out behind them, so the game fills the screen.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
	
}
