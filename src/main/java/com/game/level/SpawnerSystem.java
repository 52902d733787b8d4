/*
 * The constructor builds 125 entities through the shared EntityFactory, each 7 by 7 at y -102 with
 * an ArrowBehavior spawner bound to this system, and keeps them in the public list.
 */
package com.game.level;

import com.fennetec.EntityFactory;
import com.badlogic.ashley.core.EntitySystem;

import java.util.LinkedList;
import java.util.List;

public class SpawnerSystem extends EntitySystem {
	public List entities;
	private EntityFactory factory;

	public SpawnerSystem() {
		entities = new LinkedList();
		factory = EntityFactory.getInstance();

		for (int i = 0; i < 125; i++) {
			entities.add(factory.builder().setSize(7.0f, 7.0f).setY(-102.0f).setSpawner(new ArrowBehavior(this)).build());
		}

	}
}
