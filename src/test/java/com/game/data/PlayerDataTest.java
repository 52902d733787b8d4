/*
 * Each test runs under Robolectric. It points Gdx.files at the app's assets and answers Gdx.app's
 * getPreferences with the app's shared preferences, so each new PlayerData reads the shipped maps
 * and persists through those preferences. Tests create a second PlayerData to show that a value
 * was stored, not merely held.
 */
package com.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.game.Bonus;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PlayerData on the libGDX Android backend: the game's assets and the app's shared preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    private static final long SIX_HOURS = 6 * 60 * 60 * 1000L;

    @Before
    public void useTheAppsFilesAndPreferences() {
        final Application app = RuntimeEnvironment.getApplication();
        // The backend's files are read from the application's assets, where the shipped maps are
        // found.
        Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
        // PlayerData only asks the application for its preferences.
        Gdx.app = (com.badlogic.gdx.Application) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { com.badlogic.gdx.Application.class },
                (proxy, method, args) -> "getPreferences".equals(method.getName())
                        ? new AndroidPreferences(app.getSharedPreferences((String) args[0], Context.MODE_PRIVATE))
                        : null);
    }

    @Test
    public void findsTheWorldsAndLevelsOfTheShippedMaps() {
        PlayerData player = new PlayerData();
        assertEquals(Integer.valueOf(2), player.getMaxWorld());
        assertEquals(Integer.valueOf(2), player.getLevelCount(1));
        assertEquals(Integer.valueOf(1), player.getLevelCount(2));
        // setWorld changes which world the no-argument getters use.
        player.setWorld(2);
        assertEquals(Integer.valueOf(1), player.getLevelCount());
        assertEquals("map0201.tmx", player.getCurrentMapName());
    }

    @Test
    public void giftWaitsSixHoursAfterItIsClaimed() {
        PlayerData player = new PlayerData();
        // Nothing has been claimed yet in a fresh test's preferences.
        assertTrue(player.canClaimGift());
        player.claimGift();
        assertFalse(player.canClaimGift());
        // The claim time is stored, so a new session still waits.
        long left = new PlayerData().getGiftTimeLeft();
        // The minute of slack covers the time spent between the claim and this read: left must lie
        // in (6 h - 60 s, 6 h].
        assertTrue(left > SIX_HOURS - 60000L && left <= SIX_HOURS);
    }

    @Test
    public void inventoryIsSavedInThePreferences() {
        PlayerData player = new PlayerData();
        // With nothing stored, BOTTLE starts at 10.
        assertEquals(Integer.valueOf(10), player.getScore(Bonus.BOTTLE));
        player.setScore(Bonus.CRYSTAL, 5);
        PlayerData next = new PlayerData();
        assertEquals(Integer.valueOf(5), next.getScore(Bonus.CRYSTAL));
        // BOOT was never set and still reads its starting 10.
        assertEquals(Integer.valueOf(10), next.getScore(Bonus.BOOT));
    }

    @Test
    public void zoomSetBeforeItIsReadIsStored() {
        // The zoom is set on an instance that has not read it yet, then read back by another
        // instance.
        new PlayerData().setZoom(1.0f);
        assertEquals(1.0f, new PlayerData().getZoom(), 0f);
    }
}
