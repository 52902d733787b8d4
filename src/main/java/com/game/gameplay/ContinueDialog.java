/*
 * Builds the continue-offer dialog over a level: a highlight panel, a localized prompt, a back
 * button, a restart button and, if the platform reports a rewarded video ready, a rewarded-video
 * button. Each button listener is given this dialog and reaches the owning screen and game through
 * it. Placement uses camera2's viewport with negative Y values, with the panel at z -2 and the
 * text and buttons at z -3.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.game.data.MainGame;
import com.game.expression.Dialog;

import java.util.LinkedList;

final class ContinueDialog extends Dialog {
	/**
	 * Package-private so the button listeners can reach the platform and the owning screen through
	 * the dialog.
	 */
	final MainGame game;
	final LevelPlayScreen owner;

	ContinueDialog(final LevelPlayScreen owner, final Engine engine,
			final MainGame game) {
		super(engine);
		this.owner = owner;
		this.game = game;
	}

	@Override
	protected Entity[] createEntities() {
		LinkedList<Entity> entities = new LinkedList<Entity>();
		entities.add(owner.builder.panel().create()
				.position(owner.camera2.viewportWidth / 2f,
						-owner.camera2.viewportHeight / 2.0f, -2.0f)
				.size(owner.camera2.viewportWidth / 1.7f,
						owner.camera2.viewportHeight / 2.5f)
				.colors(GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR,
						GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR)
				.build());
		entities.add(owner.builder.create()
				.text(MainGame.fontYFile,
						game.getTexts().getBundle().getString("text.paidcontinue"),
						1.0f,
						true)
				.position(owner.camera2.viewportWidth / 1.8f,
						-owner.camera2.viewportHeight / 2.2f,
						-3.0f)
				.build());
		entities.add(owner.builder.create()
				.sprite("gfx/gameplay.pack",
						"button_back")
				.position(owner.camera2.viewportWidth / 1.25f,
						-owner.camera2.viewportHeight / 1.4f, -3.0f)
				.size(owner.camera2.viewportWidth / 7f,
						owner.camera2.viewportWidth / 7f)
				.onClick(new DeclineContinueListener(this))
				.build());
		entities.add(owner.builder.create()
				.sprite("gfx/gameplay.pack",
						"button_restart")
				.position(owner.camera2.viewportWidth / 1.62f,
						-owner.camera2.viewportHeight / 1.4f, -3.0f)
				.size(owner.camera2.viewportWidth / 7f,
						owner.camera2.viewportWidth / 7f)
				.onClick(new ContinueRestartListener(this))
				.build());
		// Whether a video is ready is checked only while the entities are built, so the dialog
		// holds either four or five entities.
		if (game.platform.isRewardedVideoReady()) {
			entities.add(owner.builder.create()
					.sprite("gfx/gameplay.pack",
							"button_rewarded")
					.position(owner.camera2.viewportWidth / 2.3f,
							-owner.camera2.viewportHeight / 1.4f,
							-3.0f)
					.size(owner.camera2.viewportWidth / 7f,
							owner.camera2.viewportWidth / 7f)
					.onClick(new RewardedButtonListener(this))
					.build());
		}
		// The array keeps insertion order: panel, prompt, back, restart, then the optional
		// rewarded button.
		return entities.toArray(new Entity[entities.size()]);
	}

	@Override
	protected void onHide() {
	}
}
