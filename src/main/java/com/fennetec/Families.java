/*
 * Defines the Ashley families that the systems iterate, built once when the class loads;
 * Family.all requires every listed component and one requires at least one of them. Each alias is
 * the same object and must stay below its source, since static fields initialise in text order.
 */
package com.fennetec;

import com.badlogic.ashley.core.Family;
import com.fennetec.component.ActorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.ColorSet;
import com.fennetec.component.EntityEventSource;
import com.fennetec.component.Gauge;
import com.fennetec.component.Jack;
import com.fennetec.component.MapRendererComponent;
import com.fennetec.component.MeshComponent;
import com.fennetec.component.PatchHolder;
import com.fennetec.component.Position;
import com.fennetec.component.ShapeDrawable;
import com.fennetec.component.TextComponent;
import com.fennetec.component.TextureComponent;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TiledDrawableComponent;
import com.fennetec.component.ToggleComponent;

/**
 * The entity families the systems use; a second name for the same family is the same object.
 */
public final class Families {
	/** Positioned entities holding something the render phases can draw. */
	public static final Family renderable = Family.all(Position.class).one(MeshComponent.class, TextureComponent.class,
			ShapeDrawable.class, ColorSet.class, TextComponent.class, Gauge.class, MapRendererComponent.class,
			TiledDrawableComponent.class, PatchHolder.class).get();
	/**
	 * The board's items, which spawn at z -10 and DepthSortSystem layers from there by screen
	 * position; the map, figures, HUD and fades keep their own z.
	 */
	public static final Family positioned = Family.all(Position.class, TileComponent.class).get();
	/**
	 * Any entity with a ToggleComponent, which EntityFactory.mapLayer adds.
	 */
	public static final Family cursors = Family.all(ToggleComponent.class).get();
	/**
	 * Entities holding a Jack, which EntityFactory.player adds.
	 */
	public static final Family players = Family.all(Jack.class).get();
	public static final Family player = players;
	public static final Family boards = Family.all(BoardComponent.class).get();
	public static final Family BOARD = boards;
	/**
	 * Enemies: every entity with an ActorComponent, with no Position required.
	 */
	public static final Family movers = Family.all(ActorComponent.class).get();
	/** Entities told about screen resizes. */
	public static final Family resizeListeners = Family.all(EntityEventSource.class).get();
	/**
	 * The same object as resizeListeners; the EntityEventSource that EntityFactory.listener adds
	 * is what admits an entity.
	 */
	public static final Family eventSources = resizeListeners;
	public static final Family screenFamily = resizeListeners;
	public static final Family resizable = resizeListeners;
}
