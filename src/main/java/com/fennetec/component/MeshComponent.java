/*
 * Component holding the mesh an entity is drawn with, in a public field written directly.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Mesh;

/**
 * The mesh that the mesh phase draws for the entity.
 */
public class MeshComponent implements Component {
	public Mesh mesh;
}
