/*
 * Places a bonus icon and its score label in a row near the top of camera3's viewport, slotted by
 * the bonus's index in the screen's episode index map, and refreshes the label from the player's
 * score each update; bonuses not in the map are moved to Y 100.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.game.Bonus;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

final class ItemLabelAction extends AbstractBehavior {
	private Entity labelEntity;

	private Bonus currentKey;
	private Bonus key;
	private EpisodeSelectScreen screen;

	ItemLabelAction(EpisodeSelectScreen screen, Bonus key, Entity labelEntity) {
		this.currentKey = key;
		this.screen = screen;
		this.key = key;
		this.labelEntity = labelEntity;
	}

	@Override
	public void a(Entity e) {
	}

	@Override
	public void a(Entity e, float duration) {
		if (screen.episodeIndexMap.containsKey(currentKey)) {
			ComponentMappers.texts.get(labelEntity).setText(screen.game.playerData.getScore(key).toString());
			// Width minus 360 is split by map size; e.g. width 840 and four entries give spacing
			// 120, putting index 2 at X 478 and its label at 490.
			float offsetX = (screen.camera3.viewportWidth - 360.0f) / screen.episodeIndexMap.size();
			float episodeX = 238f + screen.episodeIndexMap.get(currentKey).intValue() * offsetX;
			ComponentMappers.positions.get(labelEntity).setY(-64f).setX(12.0f + episodeX);
			ComponentMappers.positions.get(e).setY(-48f).setX(episodeX);
		} else {
			ComponentMappers.positions.get(labelEntity).setY(100f);
			ComponentMappers.positions.get(e).setY(100f);
		}
	}

}
