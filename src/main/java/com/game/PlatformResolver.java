/*
 * Contract between the shared game code and the platform layer: the game only calls these methods
 * and never sees how they are carried out. The calls fall into groups: score and achievement
 * progress, purchases and the product list, ads with callbacks, sharing, event logging keyed by
 * map name, and sign-in state. The Runnables passed in are run by the implementation at a time
 * this interface does not fix.
 */
package com.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.game.data.PlayerData;

import java.util.List;

/**
 * The services the platform offers the game: Play Games, ads, billing, sharing, analytics and
 * dialogs. AndroidLauncher answers them.
 */
public interface PlatformResolver {

    void submitScore(int score);

    void levelCompleted(int chests, int rockets);

    void recordPurchase(PurchaseInfo info);

    void sharePhoto(Pixmap pixmap, PlayerData data, String text);

    /**
     * Registers the Runnable to run for a reward; showRewardedVideo itself takes no callback, so
     * this must be set separately.
     */
    void setRewardCallback(Runnable callback);

    void logLevelStart(String map);

    void logLevelEnd(String map, float score, boolean success);

    void logArtifact(String map, String type, int time);

    boolean showInterstitial(Runnable callback, Runnable onClosed);

    void logMessage(String msg);

    /**
     * Returns a raw List whose element type this signature does not fix, so callers must cast.
     */
    List getPurchases();

    void shareMap(String path);

    FileHandle getCacheFile(String path);

    void share();

    boolean isSignedIn();

    void showLeaderboard();

    void showAchievements();

    void stopSync();

    void addDeadmanProgress();

    void addNumismatistProgress();

    void addCollectorProgress();

    String getPlayerId();

    boolean showRewardedVideo();

    boolean isRewardedVideoReady();

    /**
     * Asks the player to confirm with an OK/Cancel dialog; one of the two runs on the game's thread.
     */
    void confirm(Runnable ok, Runnable cancel);
}
