/*
 * Application root that holds the state every screen shares. In create it makes the player data,
 * reads def.properties, builds each screen once and fills caches of sounds and music keyed by
 * name. Screens reach settings, texts and audio through this object. loadLevel joins a loaded
 * level to an updater entity that refreshes level variables each frame. The audio methods read
 * PlayerData's sound, music and vibration flags, so they need create to have run, because
 * playerData is null until then. Pause stops all audio, and resume restarts the current track
 * through updateMusic.
 */
package com.game.data;

import com.game.Bonus;
import com.game.PlatformResolver;
import com.fennetec.EntityFactory;
import com.fennetec.Sprites;
import com.fennetec.Variables;
import com.game.gameplay.BaseScreen;
import com.game.gameplay.Background;
import com.game.gameplay.MapGeneratorScreen;
import com.game.gameplay.TreasureScreen;
import com.game.gameplay.EpisodeSelectScreen;
import com.game.gameplay.LevelPlayScreen;
import com.game.gameplay.LevelSelectScreen;
import com.game.gameplay.LocalMapsScreen;
import com.game.gameplay.MenuScreen;
import com.game.gameplay.MapEditorScreen;
import com.game.gameplay.ScoreScreen;
import com.game.gameplay.GameScreen;
import com.game.gameplay.BankScreen;
import com.game.gameplay.TradeScreen;
import com.game.gameplay.tutorial.TutorialScreen;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public final class MainGame extends Game {
	public PlayerData playerData;
	public BaseScreen episodeScreen;
	public BaseScreen treasureScreen;
	public BaseScreen levelSelectScreen;
	public BaseScreen gameplayScreen;
	public BaseScreen tradeScreen;
	public BaseScreen bankScreen;
	private ShareTexts texts;

	/**
	 * Platform services; LevelUpdater asks it every frame whether the player is signed in.
	 */
	public final PlatformResolver platform;
	/**
	 * These statics are filled from def.properties in create and stay null if that file cannot be
	 * read.
	 */
	public static String fontYFile;
	public static String fontWFile;
	public static String fontSFile;
	public static String fontDFile;
	public static String identityId;
	public static String storeUrl;
	/**
	 * mapNames and mapIds are parallel arrays: index i of both comes from the same "id,name"
	 * entry.
	 */
	public static String[] mapNames;
	public static int[] mapIds;
	public BaseScreen menuScreen;
	public BaseScreen gameScreen;
	public BaseScreen localMapsScreen;
	public TutorialScreen tutorialScreen;
	public MapEditorScreen editorScreen;
	public ScoreScreen scoreScreen;
	public Background background;
	public BaseScreen generatorScreen;
	/**
	 * Name of the track that should play; null until playMusic is first called.
	 */
	private String currentMusic;
	private final PlayerDataListener listener;
	/**
	 * Each cache maps a base name to one loaded Sound or Music from mfx/<name>.mp3, so each file
	 * is loaded at most once; dispose releases every entry.
	 */
	private Map soundCache = new HashMap();
	private Map musicCache = new HashMap();
	/**
	 * Loaded in create, so the first play of these names does not load from disk.
	 */
	private String[] soundNames = { "click", "coin", "diamond", "door", "key", "locked_door" };
	private String[] musicNames = { "menu" };
	/**
	 * Bonus-to-amount pairs added to the new PlayerData in create, one addScore call per entry.
	 */
	private HashMap initialScores = new HashMap();
	private EntityLoader entityLoader = new EntityLoader();

	public MainGame(PlatformResolver platformResolver, PlayerDataListener listener) {
		this.platform = platformResolver;
		this.listener = listener;
	}

	/**
	 * The camera size, time and signed variables are set before the loader runs, so they exist
	 * while entities are built. It uses texts.messages, so call it only after create has set
	 * texts. The helper entity's LevelUpdater keeps time and signed current each frame, and a
	 * BehaviorStarter for that entity is queued in the level's constants.
	 */
	public final EntityLoadResult loadLevel(String levelName, Engine engine, Variables variables,
			Map definitions) {
		variables.set("camera.width", Gdx.graphics.getWidth(), false);
		variables.set("camera.height", Gdx.graphics.getHeight(), false);
		variables.set("time", 0.0F, false);
		variables.set("signed", 0.0F, false);
		EntityLoadResult level =
				this.entityLoader.loadEntities(levelName, engine, variables, definitions,
						this.texts.messages);
		Entity entity =
				EntityFactory.builder().behavior(new LevelUpdater(this, variables, level)).build();
		engine.addEntity(entity);
		level.constants.add(new BehaviorStarter(this, entity));
		return level;
	}

	/**
	 * When a track is chosen and music is on, it loads the track on first use and sets it looping.
	 * It stops every cached track that is playing, including this one, and then plays it again.
	 * Otherwise it only stops every playing track.
	 */
	public final void updateMusic() {
		if ((this.currentMusic != null) && (this.playerData.isMusicOn())) {
			if (!this.musicCache.containsKey(this.currentMusic)) {
				this.musicCache.put(this.currentMusic,
						Gdx.audio.newMusic(Gdx.files.internal("mfx/" + this.currentMusic
								+ ".mp3")));
			}
			((Music) this.musicCache.get(this.currentMusic)).setLooping(true);
			Iterator iterator = this.musicCache.values().iterator();
			while (iterator.hasNext()) {
				Music music = (Music) iterator.next();
				if (music.isPlaying()) {
					music.stop();
				}
			}
			((Music) this.musicCache.get(this.currentMusic)).play();
		} else {
			Iterator iterator = this.musicCache.values().iterator();
			while (iterator.hasNext()) {
				Music music = (Music) iterator.next();
				if (music.isPlaying()) {
					music.stop();
				}
			}
		}
	}

	/**
	 * Does nothing while sound is off; otherwise it loads mfx/<sound>.mp3 on first use and plays
	 * it.
	 */
	public final void playSound(String sound) {
		if (this.playerData.isSoundOn()) {
			if (!this.soundCache.containsKey(sound)) {
				this.soundCache.put(sound,
						Gdx.audio.newSound(Gdx.files.internal("mfx/" + sound + ".mp3")));
			}
			((Sound) this.soundCache.get(sound)).play();
		}
	}

	public final void vibrate(long... timing) {
		if (this.playerData.isVibraOn()) {
			// A repeat index of -1 plays the pattern once; playClick passes 20, 20, 20 ms.
			Gdx.input.vibrate(timing, -1);
		}
	}

	/**
	 * currentMusic is kept, so a later updateMusic can restart the same track.
	 */
	public final void stopAllSounds() {
		for (Iterator iterator = this.soundCache.values().iterator(); iterator.hasNext();) {
			Sound sound = (Sound) iterator.next();
			sound.stop();
		}
		for (Iterator iterator = this.musicCache.values().iterator(); iterator.hasNext();) {
			Music music = (Music) iterator.next();
			if (music.isPlaying()) {
				music.stop();
			}
		}
	}

	/**
	 * Asking again for the current name leaves it playing. For a new name, the old track is
	 * stopped before currentMusic changes. Passing null clears the track, and updateMusic then
	 * stops everything.
	 */
	public final void playMusic(String music) {
		if ((this.currentMusic == null) || (!this.currentMusic.equals(music))) {
			if ((this.musicCache.containsKey(this.currentMusic))
					&& (((Music) this.musicCache.get(this.currentMusic)).isPlaying())) {
				((Music) this.musicCache.get(this.currentMusic)).stop();
			}
			this.currentMusic = music;
			updateMusic();
		}
	}

	public final ShareTexts getTexts() {
		return this.texts;
	}

	@Override
	public final void create() {
		this.playerData = new PlayerData();
		// The listener gets the new object before any scores are added to it.
		this.listener.onPlayerDataChanged(this.playerData);
		for (Iterator iterator = this.initialScores.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			this.playerData.addScore((Bonus) entry.getKey(), (Integer) entry.getValue());
		}
		// The stream is closed by try-with-resources. An IOException skips the rest of the block
		// and leaves texts and the statics null. Only IOException is caught, so a missing "map"
		// property, or an entry with no comma or a non-numeric id, throws out of create.
		try (InputStream in = Gdx.files.internal("def.properties").read()) {
			Properties props = new Properties();
			props.load(in);
			this.texts = new ShareTexts();
			fontYFile = props.getProperty("fontY");
			fontWFile = props.getProperty("fontW");
			fontSFile = props.getProperty("fontS");
			fontDFile = props.getProperty("fontD");
			identityId = props.getProperty("identity");
			storeUrl = props.getProperty("store");
			String mapsProp = props.getProperty("map");
			// entries look like "id,name" separated by ':'
			String[] entries = mapsProp.split(":");
			mapNames = new String[entries.length];
			mapIds = new int[entries.length];
			for (int i = 0; i < entries.length; i++) {
				String[] parts = entries[i].split(",");
				mapIds[i] = Integer.parseInt(parts[0]);
				mapNames[i] = parts[1];
			}
		} catch (IOException e) {

		}
		this.gameScreen = new GameScreen(this);
		this.menuScreen = new MenuScreen(this);
		this.episodeScreen = new EpisodeSelectScreen(this);
		this.treasureScreen = new TreasureScreen(this);
		this.levelSelectScreen = new LevelSelectScreen(this);
		this.gameplayScreen = new LevelPlayScreen(this);
		this.background = new Background(this);
		this.tradeScreen = new TradeScreen(this);
		this.bankScreen = new BankScreen(this);
		this.localMapsScreen = new LocalMapsScreen(this);
		this.scoreScreen = new ScoreScreen(this);
		this.generatorScreen = new MapGeneratorScreen(this);
		this.editorScreen = new MapEditorScreen(this);
		this.tutorialScreen = new TutorialScreen(this);
		new SpriteBatch();
		// The back key is delivered to the game as an input event.
		Gdx.input.setCatchBackKey(true);
		// Starts at world 1, level 1, the same as the PlayerData defaults.
		this.playerData.setWorld(Integer.valueOf(1));
		this.playerData.setLevel(Integer.valueOf(1));
		for (String sound : this.soundNames) {
			this.soundCache.put(sound,
					Gdx.audio.newSound(Gdx.files.internal("mfx/" + sound + ".mp3")));
		}
		for (String music : this.musicNames) {
			this.musicCache.put(music,
					Gdx.audio.newMusic(Gdx.files.internal("mfx/" + music + ".mp3")));
		}
		// Sets currentMusic to "menu" and starts it if music is on.
		playMusic("menu");
		setScreen(this.menuScreen);
	}

	public final void playClick() {
		vibrate(20L, 20L, 20L);
		playSound("click");
	}

	@Override
	public final void dispose() {
		// Game.dispose hides the active screen before the shared sprites and audio are released.
		super.dispose();
		Sprites.dispose();
		for (Object sound : this.soundCache.values()) {
			((Sound) sound).dispose();
		}
		for (Object music : this.musicCache.values()) {
			((Music) music).dispose();
		}
	}

	/**
	 * A minimised window (no width) keeps each screen's camera and layout as they were; the
	 * screens size themselves by dividing by the width.
	 */
	@Override
	public final void resize(int width, int height) {
		if (width != 0) {
			super.resize(width, height);
		}
	}

	@Override
	public final void pause() {
		super.pause();
		// Audio stops on pause; resume calls updateMusic, which restarts only the current track
		// and only if music is on.
		stopAllSounds();
	}

	@Override
	public final void resume() {
		super.resume();
		updateMusic();
	}
}
