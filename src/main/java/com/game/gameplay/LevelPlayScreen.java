/*
 * Runs one level. The constructor wires GameplayRulesSystem with game-over, restart and resume
 * callbacks and builds the continue dialog, and resetState prepares each run. render tracks the
 * scroll offset and takes screenshots while RUNNING. onTouch hands taps to PlayerMoveSystem and
 * shows its refusal message. onSelect handles the finish: an editor map is uploaded and the screen
 * returns to the editor, while a normal run is scored, a better record saved and the score screen
 * opened. onGameOver chooses between the bottle offer, the continue dialog and the restart button.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.game.Bonus;
import com.game.data.LevelResult;
import com.game.data.MainGame;
import com.game.data.LootData;
import com.fennetec.ComponentMappers;
import com.game.expression.Dialog;
import com.fennetec.EntityFactory;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.TileType;
import com.fennetec.component.GameStateType;
import com.fennetec.component.DelayTween;
import com.fennetec.component.Position;
import com.fennetec.component.SequenceBehavior;
import com.game.expression.system.GameplayRulesSystem;
import com.game.level.PlayerMoveSystem;
import com.game.gameplay.camera.ScreenshotHelper;

import java.io.File;
import java.io.FileInputStream;

/**
 * Gameplay screen with a pause button, one-shot messages, a continue dialog on game over, and
 * score or map-upload handling at the finish.
 */
public final class LevelPlayScreen extends GameplayScreen {
	/**
	 * Attached to the camera and player on every reset and asked to capture on each running frame.
	 */
	public ScreenshotHelper screenshot = new ScreenshotHelper();
	/**
	 * The ContinueDialog. resetState hides it, and onGameOver shows it when a rewarded video is
	 * ready.
	 */
	protected Dialog overlay;
	/**
	 * Only one message may show until resetState clears this flag.
	 */
	boolean messageShown = false;
	EntityFactory builder = EntityFactory.getInstance();
	/**
	 * Grows while the player jumps, and is saved with the map when it is uploaded from the editor.
	 */
	private float scrollOffset = 0.0f;

	public LevelPlayScreen(final MainGame game) {
		super(game);
		// The three runnables fill the death, stuck and resume slots of LevelRulesSystem's
		// constructor, in that order.
		mapRenderer = new GameplayRulesSystem(game, new GameOverRunnable(this),
				new RestartRunnable(this), new ResumeRunnable(this));
		overlay = new ContinueDialog(this, engine, game);
	}

	/**
	 * Offers a bottle first, then a rewarded continue, else the restart button.
	 */
	void onGameOver() {
		// Game over: the player is marked dead and the vibration pattern plays first.
		playerSystem.setState(GameStateType.DEAD);
		game.vibrate(30L, 5L, 30L, 5L, 30L);
		game.platform.addDeadmanProgress();
		// Checking the state keeps the bottle dialog from opening again while it is already
		// offered.
		if (game.playerData.getScore(Bonus.BOTTLE).intValue() > 0 && state != PlayState.BOTTLE_OFFER) {
			state = PlayState.BOTTLE_OFFER;
			pauseSystem.show();
		} else if (game.platform.isRewardedVideoReady()) {
			overlay.show();
		} else {
			showRestartButton();
		}
	}

	private void showMessage(final String text) {
		// Later calls before the next reset are dropped, not queued, so the first message of a run
		// is the only one shown.
		if (!messageShown) {
			messageShown = true;
			// Slides text in from below the screen, holds it 2.2, slides it back out, then removes
			// the entity.
			Entity msgEntity = EntityFactory.getInstance().create()
					.position(camera2.viewportWidth / 2f, -camera2.viewportHeight, -5.0f)
					.text(MainGame.fontYFile,
							text, 1.0f, true)
					.build();
			engine.addEntity(msgEntity);
			// With a viewport height of 800, the text moves between y -950 and y -640. The entity
			// starts at -800, and the two Position objects are reused in reverse for the slide
			// out.
			final Position positionStart = (new Position())
					.set(camera2.viewportWidth / 2,
							-(camera2.viewportHeight + 150), -5.0f);
			final Position positionEnd = (new Position())
					.set(camera2.viewportWidth / 2,
							-camera2.viewportHeight / 5.0f * 4.0f,
							-5.0f);
			BehaviorComponent behavior = new BehaviorComponent();
			behavior.behavior = (new SequenceBehavior())
					.addStep(new CubicScaleUpTween(this, 0.25f, positionStart,
							positionEnd))
					.addStep(new DelayTween(2.2f))
					.addStep(new CubicScaleDownTween(this, 0.25f, positionEnd,
							positionStart))
					.addStep(new RemoveMessageAction(this, 0f, msgEntity));

			msgEntity.add(behavior);
		}
	}

	@Override
	public final void addHud() {
		// The base HUD is added first. The pause button sits at (24, -24), the same y and size as
		// the restart button, which sits at viewport width - 24.
		super.addHud();
		engine.addEntity(builder.create()
				.sprite("gfx/gameplay.pack", "button_pause")
				.position(24.0f, -24.0f, -5.0f)
				.size(44f, 44f)
				// key codes: back, escape
				.onClick(new PauseButtonListener(this), 4, 131)
				.build());
	}

	@Override
	protected final void setupMap(final OrthographicCamera camera) {
		// Delegates to levelSystem with the player data, so the level recorded there before
		// switching to this screen is the one loaded.
		levelSystem.loadLevel(game.playerData, camera);
	}

	@Override
	protected final void onSelect(Entity e) {
		// Finish: the map editor uploads the map, and normal play scores the run and opens the
		// results screen.
		final BoardComponent board = ComponentMappers.boards.get(e);
		// FINISHED is set before either branch, so later render calls stop adding scroll offset
		// and taking screenshots.
		state = PlayState.FINISHED;
		// isCustom is the flag MapEditorScreen's play button sets before test-playing a map.
		if (game.playerData.isCustom()) {
			MapEditorScreen editor = game.editorScreen;
			int diamonds = playerSystem.getUseCount(TileType.DIAMOND);
			int coins = playerSystem.getUseCount(TileType.COIN);
			// originX and originY are compared with the collected diamond and coin counts, here
			// and in the scoring branch.
			int boardDiamonds = board.originX;
			int boardCoins = board.originY;
			// Uploads only when every diamond and coin on the board was collected and the board
			// has at least one of them.
			if (diamonds == boardDiamonds && coins == boardCoins && (diamonds != 0 || coins != 0)) {
				// An unchanged map that was already uploaded is not sent again; only the message
				// shows.
				if (!editor.map.changed && editor.map.uploaded) {
					editor.notifier.showMessage("map was'nt modified and already uploaded");
				} else {
					// If save or opening the file throws, the raised version and offset stay in
					// editor.map and only the failure message shows.
					try {
						// The version is raised and the scroll offset stored before save, so the
						// uploaded file carries both.
						editor.map.version += 1L;
						editor.map.setScrollOffset(scrollOffset);
						editor.map.save();
						File file = editor.map.getFile();
						Net.HttpRequest request = new Net.HttpRequest("POST");
						request.setUrl(MainGame.storeUrl + "uploadmap?userId=" + editor.game.platform.getPlayerId());
						// The body is streamed from the saved file with its length, and
						// MapUploadListener receives the response.
						request.setContent(new FileInputStream(file), file.length());
						Gdx.net.sendHttpRequest(request, new MapUploadListener(editor));
					} catch (Exception ex) {
						editor.notifier.showMessage("can't upload map");
					}
				}
			} else {
				editor.notifier.showMessage("all bonuses must be collected, and there is must be one bonus at least");
			}
			// Returns to the editor whether or not the upload started.
			transitionTo(game.editorScreen);
			// The editor path always logs score 0 as completed, after the transition has been
			// requested.
			game.platform.logLevelEnd(game.playerData.getCurrentMapName(), 0.0f, true);
		} else {
			ScoreScreen results = game.scoreScreen;
			int diamonds = playerSystem.getUseCount(TileType.DIAMOND);
			int coins = playerSystem.getUseCount(TileType.COIN);
			// elapsed is divided by 1000 to get time, and that value feeds the multiplier, the
			// score screen and the stored record.
			float time = elapsed / 1000.0f;
			results.diamonds = diamonds;
			results.coins = coins;
			results.time = time;
			// bonusScore goes only to the score screen and plays no part in score below. No
			// bonuses give (0 + 4) * 5 = 20, and ten bonuses give (ln 10 + 4) * 5, about 31.5.
			results.bonusScore = (float) (Math.log(Math.max(diamonds + coins, 1)) + 4.0) * 5.0f;
			// with every bonus collected, a fast finish multiplies the score
			float multiplier;
			// board.layer is the time the multiplier is measured against. Finishing slower than
			// 1.35 times it leaves the multiplier at 1.
			if (results.coins == board.originY && results.diamonds == board.originX) {
				// Applies only with every bonus collected. With par 20 and time 18 it is 1.35 * 20
				// / 18 = 1.5, and it never drops below 1.
				multiplier = Math.max(1.35f * board.layer / results.time, 1.0f);
			} else {
				multiplier = 1.0f;
			}
			// Each diamond counts as 5 coins.
			int collected = results.diamonds * 5 + results.coins;
			// available is the weighted total a full collection would give, and it is used only
			// for the stars.
			int available = board.originX * 5 + board.originY;
			int score = (int) Math.floor(collected * multiplier);
			// The score screen gets the board's uuid as level and its level number as episode.
			results.level = board.getUuid();
			results.episode = board.getLevelNumber();
			// Example: 3 diamonds and 4 coins give 19, score floor(19 * 1.5) = 28, and timeBonus
			// round(9.5) = 10.
			results.timeBonus = Math.round(collected * (multiplier - 1.0f));
			LootData scores = results.game.playerData.getSaveGame();
			// The record is fetched by the board's uuid plus the player data's world and level
			// number, and written back under the same three keys.
			LevelResult record = scores.getLevelAt(results.level, results.game.playerData.getWorld(),
					results.game.playerData.getLevelNumber());
			// Stars are the collected share in thirds, capped at 3. With 19 of 25 that is
			// floor(2.28) = 2.
			results.stars = Math.min((int) Math.floor(collected * 3.0 / available), 3);
			// Only a strictly higher score replaces the record, so a tie keeps the older one.
			if (score > record.getScore().intValue()) {
				// All six fields are overwritten together, so a stored record always describes a
				// single run.
				record.setTimeBonus(Integer.valueOf(results.timeBonus));
				// The stored time is truncated to whole units.
				record.setTime(Integer.valueOf((int) results.time));
				record.setDiamonds(Integer.valueOf(results.diamonds));
				record.setCoins(Integer.valueOf(results.coins));
				record.setScore(Integer.valueOf(score));
				record.setStars(Integer.valueOf(results.stars));
				scores.setLevelAt(results.level, results.game.playerData.getWorld(),
						results.game.playerData.getLevelNumber(), record);
				results.game.playerData.setSaveGame(scores);
				// stopSync is called before the new total is submitted. Both run only when the
				// record improved.
				results.game.platform.stopSync();
				results.game.platform.submitScore(scores.totalScore());
			}
			// Logged and reported on every normal finish, whether or not the record improved. The
			// transition comes last.
			results.game.platform.logLevelEnd(results.game.playerData.getCurrentMapName(), score, true);
			results.game.platform.levelCompleted(results.stars, results.timeBonus);
			transitionTo(game.scoreScreen);
		}
	}

	@Override
	public final boolean onTouch(final int screenX, final int screenY) {
		PlayerMoveSystem system = engine.getSystem(PlayerMoveSystem.class);
		boolean moved = false;
		// Touches are ignored while paused or without a PlayerMoveSystem, and the method then
		// returns false.
		if (system != null && state != PlayState.PAUSED) {
			// tryMove receives raw screen coordinates, and its result is what onTouch returns.
			moved = system.tryMove(screenX, screenY);
			// A refused move that leaves a message key shows its localized text. showMessage drops
			// it if a message was already shown since the last reset.
			if (!moved && system.message != "") {
				showMessage(game.getTexts().getBundle().getString(system.message));
			}
		}
		return moved;
	}

	public void showRestartButton() {
		// The trap text appears only when the player is not dead, such as when stuck.
		if (playerSystem.getState() != GameStateType.DEAD) {
			showMessage(game.getTexts().getBundle().getString("text.trap"));
		}
		// Every call adds a new restart entity, mirroring the pause button on the opposite side;
		// SlideButtonAction animates it and RestartConfirmListener handles its click.
		engine.addEntity(EntityFactory.getInstance().create()
				.sprite("gfx/gameplay.pack", "button_restart")
				.position(camera2.viewportWidth - 24.0f, -24.0f, -5.0f)
				.size(44f, 44f)
				.rotation(1.0f).action(new SlideButtonAction(this))
				.onClick(new RestartConfirmListener(this))
				.build());
	}

	@Override
	public final void resetState() {
		// The continue dialog is hidden before the base reset runs.
		overlay.hide();
		// Set before super.resetState runs, so the base reset already sees the current map name.
		lastStep = game.playerData.getCurrentMapName();
		super.resetState();
		// Cleared after the base reset, so each run may show one new message.
		messageShown = false;
		// Resetting from pause keeps the scroll position.
		if (state != PlayState.PAUSED) {
			scrollOffset = 0.0f;
		}
		// Attached after the base reset, so it gets the camera and player as they stand after it.
		screenshot.attach(camera, levelSystem.player);
	}

	@Override
	public final void render(final float delta) {
		super.render(delta);
		if (state == PlayState.RUNNING) {
			// captureIfNeeded receives elapsed on every running frame and decides itself whether
			// to capture.
			screenshot.captureIfNeeded(elapsed);
			// The view scrolls only while running and jumping, at 1000 per unit of delta.
			if (playerSystem.isJumping()) {
				// At a delta of 0.016 this adds 16 per frame.
				scrollOffset += 1000.0f * delta;
			}
		}
	}

}
