/*
 * Each update scales an entity by its distance from the camera, using the same logarithmic factor
 * as the other distance actions. It then moves three text entities to the entity's X, shifting
 * each in Y by the entity's Y offset times that factor times a fixed fraction, and scales their
 * text by the factor.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.AbstractBehavior;

final class TripleSpriteAnimation extends AbstractBehavior {
	private Entity bottomEntity;
	private Entity middleEntity;
	private Entity titleEntity;
	private EpisodeSelectScreen screen;

	TripleSpriteAnimation(final EpisodeSelectScreen screen, Entity titleEntity,
			Entity middleEntity, Entity bottomEntity) {
		this.screen = screen;
		this.titleEntity = titleEntity;
		this.middleEntity = middleEntity;
		this.bottomEntity = bottomEntity;
	}

	@Override
	public void a(Entity entity) {
	}

	@Override
	public void a(Entity entity, float duration) {
		Position pos = ComponentMappers.positions.get(entity);
		Offset offset = ComponentMappers.offsets.get(entity);
		float newX = pos.getX();
		float value = 1.2f - (float) Math.log(0.7f * Math.abs(newX - screen.camera.position.x)
				/ screen.camera.viewportWidth + 1.3f);
		ComponentMappers.ramps.get(entity).setValue(value).setTarget(value);
		// Offset Y is multiplied by value × 0.6 and by 0.41, 0.18 or −0.42; e.g. offset 100 and
		// value 1 put the title 24.6 above, the middle 10.8 above and the bottom 25.2 below.
		ComponentMappers.positions.get(titleEntity)
				.setX(pos.getX())
				.setY(pos.getY() + offset.getY() * value * 0.6f * 0.41f);
		ComponentMappers.texts.get(titleEntity).setScale(value * 2.0f
				* 0.6f);
		ComponentMappers.positions.get(middleEntity)
				.setX(pos.getX())
				.setY(pos.getY() + offset.getY() * value * 0.6f * 0.18f);
		ComponentMappers.texts.get(middleEntity).setScale(value * 2.0f
				* 0.6f);
		ComponentMappers.positions.get(bottomEntity)
				.setX(pos.getX())
				.setY(pos.getY() - offset.getY() * value * 0.6f * 0.42f);
		// The bottom text uses 1.8 rather than 2.0, so at value 1 it scales to 1.08 against 1.2
		// for the other two.
		ComponentMappers.texts.get(bottomEntity).setScale(1.8f * value
				* 0.6f);
	}

}
