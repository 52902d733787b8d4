package com.game.level;

import com.fennetec.component.Position;
import com.fennetec.component.Rotation;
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
		// again. The family requires Rotation, which update reads from every match.
		this.entities = engine.getEntitiesFor(Family.all(Position.class, Tag.class, Rotation.class).get());
	}

	@Override
	public final void update(float delta) {
		for (int i = 0; i < this.entities.size(); ++i) {
			Entity entity = (Entity) this.entities.get(i);
			Rotation rotation = entity.getComponent(Rotation.class);
			rotation.setDegrees(rotation.getDegrees() + delta * 0.0F);
		}

	}
}
