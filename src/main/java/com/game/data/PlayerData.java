/*
 * Keeps the player's place in memory: world, level, and whether the map is custom or finished.
 * Progress and settings are saved in two libGDX Preferences stores, "progress" and "settings". The
 * constructor scans internal files named mapWWLL.tmx to count the worlds and the levels in each
 * one. The save game, settings flags, zoom, player id and last gift time are read from the stores
 * on first use and then cached, and the setters write through and flush. Scores and level results
 * live in the LootData save game, which is stored as one string under saveGame.
 */
package com.game.data;

import com.game.Bonus;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class PlayerData {
	private Integer currentWorld;
	private Integer currentLevel;
	String levelName;
	/**
	 * Maps a world number to its level count; a world not found by the scan gives null from
	 * getLevelCount.
	 */
	private Map levelCounts;
	private LootData saveGame;
	private String playerId;
	private String customLevelName;
	private boolean customFlag;
	/**
	 * For these boxed settings, null means not yet read from preferences.
	 */
	private Float zoom;
	private Boolean musicOn;
	private Boolean vibraOn;
	private Boolean soundOn;
	private Preferences progressPrefs;
	private Preferences settingsPrefs;
	private boolean finishedFlag;
	private Integer maxWorld;
	/**
	 * -1 means not loaded yet; otherwise the epoch milliseconds of the last claim, or 0 if there
	 * was none.
	 */
	private long lastGiftTime;
	private long giftCooldown;

	public PlayerData() {
		this.maxWorld = 0;
		this.currentWorld = 1;
		this.currentLevel = 1;
		this.levelCounts = new TreeMap();
		this.saveGame = null;
		this.customFlag = false;
		this.finishedFlag = false;
		this.lastGiftTime = -1L;
		// Six hours in milliseconds between gift claims.
		this.giftCooldown = 21600000L;
		// With map0101 to map0103 and map0201 present but no map0301, levelCounts becomes {1=3,
		// 2=1} and maxWorld 2. With no worlds, maxWorld stays 0 and the map stays empty. An
		// exception ends the scan and keeps what was found so far.
		int world = 0;
		boolean outerDone = false;
		try {
			do {
				String key;
				int level = 0;
				boolean innerDone = false;
				world++;
				// a world exists when its first map mapWW01.tmx exists
				key = "map" + (world < 10 ? "0" + world : Integer.valueOf(world)) + "01.tmx";
				if (!Gdx.files.internal(key).exists()) {
					this.maxWorld = world - 1;
					outerDone = true;
				} else {
					do {
						level++;
						// count the maps mapWWLL.tmx of this world
						String levelKey = "map"
								+ (world < 10 ? "0" + world : Integer.valueOf(world))
								+ (level < 10 ? "0" + level : Integer.valueOf(level)) + ".tmx";
						if (!Gdx.files.internal(levelKey).exists()) {
							this.levelCounts.put(world, level - 1);
							innerDone = true;
						}
					} while (innerDone == false);
				}
			} while (outerDone == false);
		} catch (Exception e) {

		}
	}

	/**
	 * Each store is opened on first use and reused after that.
	 */
	private Preferences progressPreferences() {
		if (this.progressPrefs == null) {
			this.progressPrefs = Gdx.app.getPreferences("progress");
		}
		return this.progressPrefs;
	}

	private Preferences settingsPreferences() {
		if (this.settingsPrefs == null) {
			this.settingsPrefs = Gdx.app.getPreferences("settings");
		}
		return this.settingsPrefs;
	}

	/**
	 * Loaded once; load receives null when nothing has been saved yet.
	 */
	public final LootData getSaveGame() {
		if (this.saveGame == null) {
			this.saveGame = new LootData();
			String saveGamePref = progressPreferences().getString("saveGame", null);
			this.saveGame.load(saveGamePref);
		}
		return this.saveGame;
	}

	public final Integer getLevelCount(int world) {
		return (Integer) this.levelCounts.get(world);
	}

	public final Integer getScore(Bonus bonus) {
		return getSaveGame().getArtifact(bonus);
	}

	/**
	 * saveGame is non-null here because getSaveGame has just filled it; the string is flushed at
	 * once.
	 */
	public final void setScore(Bonus bonus, Integer balance) {
		getSaveGame().setArtifact(bonus, balance);
		progressPreferences().putString("saveGame", this.saveGame.toString()).flush();
	}

	public final void setZoom(float zoom) {
		// getZoom reads the stored value first if it is not cached yet. The same applies to
		// setMusic, setVibra and setSound.
		if (getZoom() != zoom) {
			settingsPreferences().putFloat("zoom", zoom);
			settingsPreferences().flush();
		}
		this.zoom = Float.valueOf(zoom);
	}

	/**
	 * It holds the save game's monitor while turning it into a string, so code that locks the same
	 * object cannot run during that write.
	 */
	public final void setSaveGame(LootData saveGame) {
		this.saveGame = saveGame;
		synchronized (saveGame) {
			progressPreferences().putString("saveGame", saveGame.toString());
			progressPreferences().flush();
		}
	}

	/**
	 * Kept in memory only; the current world and level are not saved.
	 */
	public final void setWorld(Integer world) {
		this.currentWorld = world;
	}

	public final void setPlayerId(String playerId) {
		this.playerId = playerId;
		progressPreferences().putString("playerId", playerId);
		progressPreferences().flush();
	}

	/**
	 * True only when the stored result has the same version and a positive rank, so a result
	 * recorded for another version does not count. version must not be null.
	 */
	public final boolean isCompleted(UUID levelId, Integer version) {
		LevelResult result = getSaveGame().getLevel(levelId.toString());
		return (version.equals(result.getVersion())) && (result.getRank() != null)
				&& (result.getRank().intValue() > 0);
	}

	/**
	 * Overwrites the rank and version for this id, then saves the whole save game through
	 * setSaveGame.
	 */
	public final void recordResult(UUID levelId, Integer rank, Integer version) {
		LevelResult result = getSaveGame().getLevel(levelId.toString());
		result.setRank(rank);
		result.setVersion(version);
		this.saveGame.setLevel(levelId.toString(), result);
		setSaveGame(this.saveGame);
	}

	public final void setMusic(boolean musicOn) {
		if (isMusicOn() != musicOn) {
			settingsPreferences().putBoolean("music", musicOn);
			settingsPreferences().flush();
		}
		this.musicOn = Boolean.valueOf(musicOn);
	}

	public final String getPlayerId() {
		if (this.playerId == null) {
			// "anonymous" when no id has been stored.
			this.playerId = progressPreferences().getString("playerId", "anonymous");
		}
		return this.playerId;
	}

	/**
	 * Adds to the stored balance, so 5 plus 3 stores 8, and a negative amount lowers it;
	 * getArtifact must give non-null because its result is unboxed.
	 */
	public final void addScore(Bonus bonus, Integer amount) {
		int current = getSaveGame().getArtifact(bonus).intValue();
		getSaveGame().setArtifact(bonus, Integer.valueOf(current + amount.intValue()));
		progressPreferences().putString("saveGame", this.saveGame.toString()).flush();
	}

	public final void setLevel(Integer level) {
		this.currentLevel = level;
	}

	public final void setCustomLevelName(String customLevelName) {
		this.customLevelName = customLevelName;
	}

	public final void setVibra(boolean vibraOn) {
		if (isVibraOn() != vibraOn) {
			settingsPreferences().putBoolean("vibra", vibraOn);
			settingsPreferences().flush();
		}
		this.vibraOn = Boolean.valueOf(vibraOn);
	}

	public final Integer getWorld() {
		return this.currentWorld;
	}

	public final void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public final void setSound(boolean soundOn) {
		if (isSoundOn() != soundOn) {
			settingsPreferences().putBoolean("sound", soundOn);
			settingsPreferences().flush();
		}
		this.soundOn = Boolean.valueOf(soundOn);
	}

	public final Integer getLevelCount() {
		return (Integer) this.levelCounts.get(this.currentWorld);
	}

	public final boolean isSettingEnabled(String property) {
		// A property that was never written reads as false; enableSetting sets it to true.
		return settingsPreferences().getBoolean(property, false);
	}

	public final void setCustom(boolean customFlag) {
		this.customFlag = customFlag;
	}

	public final Integer getLevelNumber() {
		return this.currentLevel;
	}

	public final void enableSetting(String property) {
		settingsPreferences().putBoolean(property, true).flush();
	}

	public final void setFinished(boolean finishedFlag) {
		this.finishedFlag = finishedFlag;
	}

	public final Integer getMaxWorld() {
		return this.maxWorld;
	}

	/**
	 * Defaults when nothing is stored: music on, vibration off, sound on, zoom 0.5.
	 */
	public final boolean isMusicOn() {
		if (this.musicOn == null) {
			this.musicOn = Boolean.valueOf(settingsPreferences().getBoolean("music", true));
		}
		return this.musicOn.booleanValue();
	}

	public final boolean isVibraOn() {
		if (this.vibraOn == null) {
			this.vibraOn = Boolean.valueOf(settingsPreferences().getBoolean("vibra", false));
		}
		return this.vibraOn.booleanValue();
	}

	public final boolean isSoundOn() {
		if (this.soundOn == null) {
			this.soundOn = Boolean.valueOf(settingsPreferences().getBoolean("sound", true));
		}
		return this.soundOn.booleanValue();
	}

	public final float getZoom() {
		if (this.zoom == null) {
			this.zoom = Float.valueOf(settingsPreferences().getFloat("zoom", 0.5F));
		}
		return this.zoom.floatValue();
	}

	/**
	 * In regular play, world 2 level 5 gives map0205.tmx and world 12 level 3 gives map1203.tmx.
	 * Custom or finished play returns customLevelName instead.
	 */
	public final String getCurrentMapName() {
		return (!this.customFlag) && (!this.finishedFlag) ? "map"
				+ (this.currentWorld.intValue() < 10 ? "0" + this.currentWorld : this.currentWorld)
				+ (this.currentLevel.intValue() < 10 ? "0" + this.currentLevel : this.currentLevel)
				+ ".tmx" : this.customLevelName;
	}

	public final boolean isCustom() {
		return this.customFlag;
	}

	public final boolean isFinished() {
		return this.finishedFlag;
	}

	/**
	 * Becomes true once the cooldown has passed; with no stored claim, lastGift reads 0, so the
	 * first gift can be claimed at once.
	 */
	public final boolean canClaimGift() {
		if (this.lastGiftTime < 0L) {
			this.lastGiftTime = progressPreferences().getLong("lastGift", 0L);
		}
		return getGiftTimeLeft() == 0L;
	}

	public final long getGiftTimeLeft() {
		long currentTime = System.currentTimeMillis();
		if (this.lastGiftTime < 0L) {
			this.lastGiftTime = progressPreferences().getLong("lastGift", 0L);
		}
		// A claim at t checked at t plus 2 hours leaves 14400000 ms, which is 4 hours; max keeps
		// the result at 0 once the cooldown is over.
		return Math.max(this.lastGiftTime + this.giftCooldown - currentTime, 0L);
	}

	public final void claimGift() {
		// Saves the claim time and flushes it, which starts a new six-hour cooldown.
		this.lastGiftTime = System.currentTimeMillis();
		progressPreferences().putLong("lastGift", this.lastGiftTime).flush();
	}
}
