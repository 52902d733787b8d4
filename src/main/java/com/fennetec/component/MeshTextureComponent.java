/*
 * Component holding the texture bound for an entity's mesh, in a public field with no accessors or
 * checks.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Texture;

/**
 * The texture that the mesh phase binds for a passive entity's mesh.
 */
public class MeshTextureComponent implements Component {
	public Texture texture;
}
