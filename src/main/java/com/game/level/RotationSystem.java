package com.game.level;

import com.fennetec.component.Alpha;
import com.fennetec.component.Position;
import com.fennetec.component.Tag;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

public final class RotationSystem extends EntitySystem {
	private ImmutableArray entities;

	@Override
	public final void addedToEngine(Engine engine) {
		// Ashley's result array is live, so entities added later are included without querying
		// again. The family requires Alpha, which update reads from every match.
		this.entities = engine.getEntitiesFor(Family.all(Position.class, Tag.class, Alpha.class).get());
	}

	@Override
	public final void update(float delta) {
		for (int i = 0; i < this.entities.size(); ++i) {
			Entity entity = (Entity) this.entities.get(i);
			Alpha alpha = entity.getComponent(Alpha.class);
			alpha.setAlpha(alpha.getAlpha() + delta * 0.0F);
		}

	}
}
