/*
 * Tests fill a LootData, turn it into JSON with toString, and read it back through the byte
 * constructor or load. They check the keys written, what is left out, and how empty, corrupt or
 * foreign-version input is handled. result builds the LevelResult values that the saves hold.
 */
package com.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.game.Bonus;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The save JSON that LootData writes and reads, and the LevelResult records it holds.
 */
public class SaveFormatTest {
    /**
     * A fixed UUID keeps the map's levelInfo key known.
     */
    private static final UUID MAP = UUID.fromString("0b6f8d3e-2c1a-4e5f-9a7b-1c2d3e4f5a6b");

    private static LevelResult result(int score, int time, int stars) {
        LevelResult result = new LevelResult();
        result.setScore(score);
        result.setTime(time);
        result.setStars(stars);
        return result;
    }

    @Test
    public void saveRoundTripsThroughItsJson() throws Exception {
        LootData save = new LootData();
        LevelResult campaign = result(12, 30, 3);
        campaign.setVersion(2);
        campaign.setRank(1);
        // With no map, the level is keyed by episode and level, here E1L1.
        save.setLevelAt(null, 1, 1, campaign);
        // A map level is keyed by the map's UUID; reading it back below passes nulls for episode
        // and level.
        save.setLevelAt(MAP, 9, 9, result(5, 10, 1));
        save.setArtifact(Bonus.COIN, 7);

        JSONObject json = new JSONObject(save.toString());
        assertEquals("1.0", json.getString("version"));
        assertEquals(7, json.getJSONObject("artifacts").getInt(Bonus.COIN.toString()));
        assertEquals(2, json.getJSONObject("levelInfo").getJSONObject("E1L1").getInt("version"));
        // The rank was never set on this result, so no rank key is written.
        assertFalse(json.getJSONObject("levelInfo").getJSONObject(MAP.toString()).has("rank"));

        LootData loaded = new LootData(save.toString().getBytes());
        // 12 from E1L1 plus 5 from the map level.
        assertEquals(17, loaded.totalScore());
        assertEquals(Integer.valueOf(3), loaded.getLevelAt(null, 1, 1).getStars());
        assertEquals(Integer.valueOf(1), loaded.getLevelAt(null, 1, 1).getRank());
        assertNull(loaded.getLevelAt(MAP, null, null).getRank());
        assertEquals(Integer.valueOf(7), loaded.getArtifact(Bonus.COIN));
        // Only an empty save gets the starter items.
        assertEquals(Integer.valueOf(0), loaded.getArtifact(Bonus.BOTTLE));
    }

    @Test
    public void emptySaveGrantsTenBottlesAndTenBoots() {
        LootData save = new LootData();
        // Loading null counts as an empty save.
        save.load(null);
        assertEquals(Integer.valueOf(10), save.getArtifact(Bonus.BOTTLE));
        assertEquals(Integer.valueOf(10), save.getArtifact(Bonus.BOOT));
        assertEquals(0, save.totalScore());
    }

    @Test(expected = RuntimeException.class)
    public void otherFormatVersionIsRejected() {
        // Version 2.0 is refused even though the other keys are well formed.
        new LootData().load("{\"version\":\"2.0\",\"levelInfo\":{},\"artifacts\":{}}");
    }

    @Test
    public void corruptSaveDropsTheLevels() {
        LootData save = new LootData();
        save.setLevelAt(null, 1, 1, result(12, 30, 3));
        // levelInfo and artifacts are missing; loading clears the level stored before instead of
        // failing.
        save.load("{\"version\":\"1.0\"}");
        assertEquals(0, save.totalScore());
    }

    @Test
    public void zeroScoresAndZeroCountsAreNotStored() throws Exception {
        LootData save = new LootData();
        save.setLevelAt(null, 1, 1, result(12, 30, 3));
        // The zero-score result replaces the first one and is then left out of the JSON.
        save.setLevelAt(null, 1, 1, result(0, 30, 0));
        save.setArtifact(Bonus.DIAMOND, 3);
        // 3 + (-3) leaves 0, which drops the artifact from the JSON.
        save.addArtifact(Bonus.DIAMOND, -3);

        JSONObject json = new JSONObject(save.toString());
        assertEquals(0, json.getJSONObject("levelInfo").length());
        assertEquals(0, json.getJSONObject("artifacts").length());
        // Reading a dropped level still returns a result, with score 0, not null.
        assertEquals(Integer.valueOf(0), save.getLevelAt(null, 1, 1).getScore());
    }

    @Test
    public void levelsUnlockUpToTheLastOneWithATime() {
        LootData save = new LootData();
        save.setLevelAt(null, 1, 1, result(12, 30, 3));
        save.setLevelAt(null, 1, 2, result(4, 41, 1));
        // Episode 1 has results for levels 1 and 2 and episode 2 has none, so the answers are 2
        // and 0.
        assertEquals(2, save.lastStarredLevel(1, 5));
        assertEquals(0, save.lastStarredLevel(2, 5));
    }
}
