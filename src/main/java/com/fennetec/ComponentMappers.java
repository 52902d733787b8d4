/*
 * Holds one Ashley ComponentMapper per component class, created once when the class loads, so
 * systems read components by a fast indexed lookup. A mapper's get returns null for an entity
 * without that component. Many components have a second or third name, and every alias is the same
 * mapper object, so systems using different names read the same data.
 */
package com.fennetec;

import com.badlogic.ashley.core.ComponentMapper;
import com.fennetec.component.ActorComponent;
import com.fennetec.component.AnimationPlayer;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.ColorSet;
import com.fennetec.component.CounterComponent;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.EntityEventSource;
import com.fennetec.component.EntityListComponent;
import com.fennetec.component.Gauge;
import com.fennetec.component.Jack;
import com.fennetec.component.MapRendererComponent;
import com.fennetec.component.Marker;
import com.fennetec.component.MeshComponent;
import com.fennetec.component.MeshTextureComponent;
import com.fennetec.component.Offset;
import com.fennetec.component.PatchHolder;
import com.fennetec.component.Position;
import com.fennetec.component.Ramp;
import com.fennetec.component.RenderPhaseHolder;
import com.fennetec.component.Rotation;
import com.fennetec.component.ShapeDrawable;
import com.fennetec.component.StateMachine;
import com.fennetec.component.TextComponent;
import com.fennetec.component.TextureComponent;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TiledDrawableComponent;
import com.fennetec.component.ToggleComponent;

/**
 * One Ashley mapper per component; a second name for the same component is the same mapper.
 */
public final class ComponentMappers {
	/**
	 * Position feeds both drawing and board logic: Families.renderable and Families.positioned
	 * both require it.
	 */
	public static final ComponentMapper<Position> position = ComponentMapper.getFor(Position.class);
	/**
	 * An alias must stay below the field it copies. Static fields initialise in text order, so a
	 * copy placed above would read null.
	 */
	public static final ComponentMapper<Position> positions = position;
	public static final ComponentMapper<TextComponent> text = ComponentMapper.getFor(TextComponent.class);
	public static final ComponentMapper<TextComponent> texts = text;
	/**
	 * Ramp holds the scale: EntityFactory.scale stores the x scale as its value and the y scale as
	 * its target.
	 */
	public static final ComponentMapper<Ramp> ramp = ComponentMapper.getFor(Ramp.class);
	public static final ComponentMapper<Ramp> ramps = ramp;
	/**
	 * Offset holds the drawn width and height, which EntityFactory.size sets.
	 */
	public static final ComponentMapper<Offset> offset = ComponentMapper.getFor(Offset.class);
	public static final ComponentMapper<Offset> offsets = offset;
	public static final ComponentMapper<TextureComponent> texture = ComponentMapper.getFor(TextureComponent.class);
	public static final ComponentMapper<TextureComponent> textures = texture;
	/** The rotation in degrees. */
	public static final ComponentMapper<Rotation> rotation = ComponentMapper.getFor(Rotation.class);
	public static final ComponentMapper<Rotation> rotations = rotation;
	public static final ComponentMapper<TileComponent> tile = ComponentMapper.getFor(TileComponent.class);
	public static final ComponentMapper<TileComponent> tiles = tile;
	/**
	 * BoardComponent holds the cell size and passability; enemy steering in component.Action
	 * divides positions by its cellWidth and cellHeight.
	 */
	public static final ComponentMapper<BoardComponent> board = ComponentMapper.getFor(BoardComponent.class);
	public static final ComponentMapper<BoardComponent> boards = board;
	public static final ComponentMapper<EntityListComponent> entityLists = ComponentMapper.getFor(EntityListComponent.class);
	/**
	 * children and entityLists are one mapper, and EntityFactory.group and children both fill this
	 * EntityListComponent.
	 */
	public static final ComponentMapper<EntityListComponent> children = entityLists;
	public static final ComponentMapper<EntityEventSource> eventSource = ComponentMapper.getFor(EntityEventSource.class);
	public static final ComponentMapper<EntityEventSource> eventSources = eventSource;
	/**
	 * A third name for the event-source mapper, matching Families.resizeListeners, whose entities
	 * hold the same EntityEventSource.
	 */
	public static final ComponentMapper<EntityEventSource> resizeListeners = eventSource;
	/**
	 * Gauge is a progress bar with a positive colour, a negative colour and a value.
	 */
	public static final ComponentMapper<Gauge> gauge = ComponentMapper.getFor(Gauge.class);
	public static final ComponentMapper<Gauge> gauges = gauge;
	/**
	 * PatchHolder holds a nine-patch built from an atlas region that has split data.
	 */
	public static final ComponentMapper<PatchHolder> patch = ComponentMapper.getFor(PatchHolder.class);
	public static final ComponentMapper<PatchHolder> patches = patch;
	/**
	 * behavior has no alias and maps BehaviorComponent, which holds one EntityBehavior; the
	 * multi-touch BehaviorController has no mapper here.
	 */
	public static final ComponentMapper<BehaviorComponent> behavior = ComponentMapper.getFor(BehaviorComponent.class);
	/** The entity's assigned render phase. */
	public static final ComponentMapper<RenderPhaseHolder> phases = ComponentMapper.getFor(RenderPhaseHolder.class);
	/**
	 * StateMachine holds a door's DoorState, which EntityFactory.doorOpened sets.
	 */
	public static final ComponentMapper<StateMachine> stateMachine = ComponentMapper.getFor(StateMachine.class);
	public static final ComponentMapper<StateMachine> states = stateMachine;
	/**
	 * AnimationPlayer holds a switch's AnimationClip, which EntityFactory.switchOn sets.
	 */
	public static final ComponentMapper<AnimationPlayer> animationPlayer = ComponentMapper.getFor(AnimationPlayer.class);
	public static final ComponentMapper<Jack> jack = ComponentMapper.getFor(Jack.class);
	/**
	 * playerState is the Jack mapper under another name; an entity built with EntityFactory.player
	 * holds the Jack instance that was passed in.
	 */
	public static final ComponentMapper<Jack> playerState = jack;
	public static final ComponentMapper<CounterComponent> counter = ComponentMapper.getFor(CounterComponent.class);
	public static final ComponentMapper<CounterComponent> counters = counter;
	/** An entity with corner colours is drawn as a filled shape. */
	public static final ComponentMapper<ColorSet> colorSets = ComponentMapper.getFor(ColorSet.class);
	/**
	 * shapes is the ColorSet mapper, not the ShapeDrawable one below; entities with a
	 * ShapeDrawable go through shapeDrawables.
	 */
	public static final ComponentMapper<ColorSet> shapes = colorSets;
	public static final ComponentMapper<ShapeDrawable> shapeDrawables = ComponentMapper.getFor(ShapeDrawable.class);
	/**
	 * The map, tiled-drawable and mesh components each admit an entity to Families.renderable when
	 * it also has a Position. MeshTextureComponent does not.
	 */
	public static final ComponentMapper<MapRendererComponent> mapRenderers = ComponentMapper.getFor(MapRendererComponent.class);
	public static final ComponentMapper<TiledDrawableComponent> tiledDrawables = ComponentMapper.getFor(TiledDrawableComponent.class);
	public static final ComponentMapper<MeshComponent> meshes = ComponentMapper.getFor(MeshComponent.class);
	public static final ComponentMapper<MeshTextureComponent> meshTextures = ComponentMapper.getFor(MeshTextureComponent.class);
	/** Marks entities drawn last, with the render system's override camera. */
	public static final ComponentMapper<Marker> cameraComponents = ComponentMapper.getFor(Marker.class);
	/**
	 * ToggleComponent is the component that puts an entity into Families.cursors.
	 */
	public static final ComponentMapper<ToggleComponent> toggle = ComponentMapper.getFor(ToggleComponent.class);
	/**
	 * effect maps EffectPlayer, the once-per-click component that EntityFactory.onClick fills; the
	 * held-touch EffectComponent has no mapper here.
	 */
	public static final ComponentMapper<EffectPlayer> effect = ComponentMapper.getFor(EffectPlayer.class);
	/**
	 * ActorComponent marks enemies, and Families.movers selects every entity that holds it.
	 */
	public static final ComponentMapper<ActorComponent> actor = ComponentMapper.getFor(ActorComponent.class);
}
