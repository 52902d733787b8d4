/*
 * Keeps saved progress, with per-level results keyed by id and artifact counts keyed by bonus
 * name, and converts both to and from a versioned JSON string. load fills the maps from text, and
 * toString writes them back in the same layout. The getters fill gaps with zero or a fresh result,
 * so callers get no null for a missing entry. A level's id is "E<world>L<level>" unless a track
 * UUID is given, in which case the id is the UUID text.
 */
package com.game.data;

import com.game.Bonus;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class LootData {
	/**
	 * Bytes are decoded with the platform default charset; null leaves everything empty, without
	 * the starting artifacts that load gives blank text.
	 */
	public LootData(byte[] data) {
		if (data != null) {
			load(new String(data));
		}
	}
	
	public LootData() {
	}

	/**
	 * The TreeMap keeps ids sorted, so totalScore and toString walk them in key order.
	 */
	private Map levels = new TreeMap();
	/**
	 * Keys are Bonus.toString() values; setArtifact removes zero counts instead of storing them.
	 */
	private Map artifacts = new HashMap();
	
	public final int totalScore() {
		int score = 0;
		for (LevelResult result : (Collection<LevelResult>) levels.values()) {
			score += result.getScore();
		}
		return score;
	}
	
	/**
	 * Checks the world's levels from lastLevel down, e.g. world 2, lastLevel 5 checks "E2L5",
	 * "E2L4" ... "E2L1". Returns the first with time > 0, or 0 if none.
	 */
	public final int lastStarredLevel(int world, int lastLevel) {
		for (int i = lastLevel; i > 0; i--) {
			// A missing level comes back as a new LevelResult with time 0, so it never matches.
			if (getLevelAt(null, world, i).getTime() > 0) {
				return i;
			}
		}
		return 0;
	}
	
	public final LevelResult getLevelAt(UUID track, Integer world, Integer level) {
		// e.g. world 2 and level 3 with no track give "E2L3".
		return getLevel(track == null ? "E" + world + "L" + level : track.toString());
	}
	
	public final Integer getArtifact(Bonus bonus) {
		Integer value = (Integer) artifacts.get(bonus.toString());
		return value == null ? 0 : value;
	}
	
	public final void setArtifact(Bonus bonus, Integer value) {
		// Zero deletes the entry, so the saved JSON lists only bonuses with a nonzero count.
		if (value == 0) {
			if (artifacts.containsKey(bonus.toString())) {
				artifacts.remove(bonus.toString());
			}
		} else {
			artifacts.put(bonus.toString(), value);
		}
	}

	private static final String FORMAT_VERSION = "1.0";

	public final void load(String json) {
		// Null or blank text counts as a fresh save: it grants 10 bottles and 10 boots and leaves
		// levels as they are.
		if (json == null || json.trim().equals("")) {
			setArtifact(Bonus.BOTTLE, 10);
			setArtifact(Bonus.BOOT, 10);
			return;
		}

		try {
			JSONObject obj = new JSONObject(json);
			String version = obj.getString("version");
			// Only format "1.0" is read; any other version throws instead of being parsed.
			if (!version.equals(FORMAT_VERSION)) {
				throw new RuntimeException("Unexpected loot format " + version);
			}

			JSONObject levelInfo = obj.getJSONObject("levelInfo");
			Iterator it = levelInfo.keys();
			while (it.hasNext()) {
				String id = (String) it.next();
				JSONObject level = levelInfo.getJSONObject(id);
				LevelResult result = new LevelResult();

				// Coins, diamonds, score, time, timeBonus and stars must all be present; a missing
				// one raises JSONException, and the handler below empties levels.
				result.setCoins(level.getInt("coins"));
				result.setDiamonds(level.getInt("diamonds"));
				result.setScore(level.getInt("score"));
				result.setTime(level.getInt("time"));
				result.setTimeBonus(level.getInt("timeBonus"));
				result.setStars(level.getInt("stars"));
				if (level.has("version")) {
					result.setVersion(level.getInt("version"));
				}
				if (level.has("rank")) {
					result.setRank(level.getInt("rank"));
				}

				// Entries are added on top of existing ones without clearing first, so ids missing
				// from the text remain.
				levels.put(id, result);
			}

			JSONObject artifacts = obj.getJSONObject("artifacts");
			it = artifacts.keys();
			// Cleared only after every level has been parsed, so old counts stay if levelInfo or
			// the artifacts key fails.
			this.artifacts.clear();
			while (it.hasNext()) {
				String id = (String) it.next();
				this.artifacts.put(id, artifacts.getInt(id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// just trash the save then
			levels.clear();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// A number that can't be parsed stops the load, and the whole save text goes into the
			// message.
			throw new RuntimeException("save data has an invalid number in it: "
					+ json, e);
		}		
	}
	
	public final void setLevel(String id, LevelResult result) {
		// A null result or a zero score removes the level instead of storing it.
		if (result == null || result.score == 0) {
			if (levels.containsKey(id)) {
				levels.remove(id);
			}
		} else {
			levels.put(id, result);
		}
	}
	
	public final void setLevelAt(UUID track, Integer world, Integer level, LevelResult result) {
		setLevel(track == null ? "E" + world + "L" + level : track.toString(), result);
	}
	
	/**
	 * The fresh result for a missing id is not stored; it must go through setLevel to be kept.
	 */
	public final LevelResult getLevel(String id) {
		LevelResult result = (LevelResult) levels.get(id);
		return result == null ? new LevelResult() : result;
	}
	
	public final void addArtifact(Bonus bonus, Integer value) {
		// e.g. 10 held plus -10 gives 0, which removes the entry.
		setArtifact(bonus, getArtifact(bonus) + value);
	}

	@Override
	public final String toString() {
		try {
			JSONObject levelInfo = new JSONObject();

			for (String id : (Set<String>) levels.keySet()) {
				JSONObject jsonResult = new JSONObject();
				LevelResult result = (LevelResult) levels.get(id);

				jsonResult.put("coins", result.getCoins());
				jsonResult.put("diamonds", result.getDiamonds());
				jsonResult.put("score", result.getScore());
				jsonResult.put("time", result.getTime());
				jsonResult.put("timeBonus", result.getTimeBonus());
				jsonResult.put("stars", result.getStars());

				if (result.getVersion() != null) {
					jsonResult.put("version", result.getVersion());
				}
				if (result.getRank() != null) {
					jsonResult.put("rank", result.getRank());
				}

				levelInfo.put(id, jsonResult);
			}
			JSONObject artifactCounts = new JSONObject();
			for (String id : (Set<String>) artifacts.keySet()) {
				artifactCounts.put(id, artifacts.get(id));
			}

			JSONObject json = new JSONObject();
			// Writes the version and the two objects that load expects, so the output can be read
			// back.
			json.put("version", FORMAT_VERSION);
			json.put("levelInfo", levelInfo);
			json.put("artifacts", artifactCounts);
			return json.toString();
		} catch (JSONException x) {
			x.printStackTrace();
			throw new RuntimeException("Error converting save data to JSON.", x);
		}
	}
}
