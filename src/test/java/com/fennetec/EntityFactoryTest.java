/*
 * Tests drive the EntityFactory builder: chained calls add components to the entity in progress,
 * and build returns it. The tests then read the components through ComponentMappers, or add the
 * entity to an Engine and query the families that systems use. The second test pins down what
 * carries over from one build to the next.
 */
package com.fennetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.component.Effect;
import com.fennetec.component.Jack;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.TextComponent;
import com.fennetec.component.AbstractBehavior;

import org.junit.Test;

/**
 * The builder gives each entity the components that the render phases and systems read.
 */
public class EntityFactoryTest {
    /**
     * All chains here go through this one builder, so calls made before newEntity can still reach
     * the entity built next.
     */
    private final EntityFactory factory = EntityFactory.getInstance();

    @Test
    public void buildsWhatRenderPhasesRead() {
        final int[] clicks = new int[1];
        // The effect counts its calls, which shows the click effect really ran.
        Effect click = (delta, e) -> clicks[0]++;
        Entity label = factory.ui().position(10, 20, -5).size(40, 8).scale(2, 3).rotation(90)
                .text("font/lsans-15.fnt", "hi", 1.5f, true).onClick(click, 4, 131).build();
        Engine engine = new Engine();
        engine.addEntity(label);

        // Family membership is only answered by an engine, so the label is added to one first.
        assertEquals(1, engine.getEntitiesFor(Families.renderable).size());
        Position position = ComponentMappers.positions.get(label);
        assertEquals(20f, position.getY(), 0f);
        assertEquals(-5f, position.getZ(), 0f);
        Offset size = ComponentMappers.offsets.get(label);
        assertEquals(40f, size.getX(), 0f);
        // scale(2, 3) appears as a ramp whose value is 2 and whose target is 3.
        assertEquals(2f, ComponentMappers.ramps.get(label).getValue(), 0f);
        assertEquals(3f, ComponentMappers.ramps.get(label).getTarget(), 0f);
        assertEquals(90f, ComponentMappers.rotations.get(label).getDegrees(), 0f);
        TextComponent text = ComponentMappers.texts.get(label);
        assertEquals("hi", text.getText());
        assertEquals(1.5f, text.getScale(), 0f);
        assertNotNull(ComponentMappers.cameraComponents.get(label));
        // The ints after the effect in onClick become the player's frames.
        assertArrayEquals(new int[] { 4, 131 }, ComponentMappers.effect.get(label).getFrames());
        // play(false) followed by one zero-delta update runs the click effect once.
        ComponentMappers.effect.get(label).play(false).update(0f, label);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void buildStartsTheNextEntityCleanButKeepsMarksMadeBeforeIt() {
        // colors gives this entity a shape, which the next one must not inherit.
        factory.colors(Color.RED, Color.RED, Color.RED, Color.RED).position(0, 0, 0).build();
        // overlay is called before newEntity, yet the built entity still gets a camera component.
        Entity next = factory.overlay().newEntity().position(1, 1, 1).build();

        assertNull(ComponentMappers.shapes.get(next));
        assertNotNull(ComponentMappers.cameraComponents.get(next));
    }

    @Test
    public void behavioursPlayersAndCursorsReachTheirSystems() {
        final int[] started = new int[1];
        // The anonymous behaviour counts calls to its one-argument a, which start reaches.
        Entity cursor = factory.position(0, 0, -200).mapLayer().behavior(new AbstractBehavior() {
            @Override
            public void a(Entity entity) {
                started[0]++;
            }

            @Override
            public void a(Entity entity, float delta) {
            }
        }).build();
        Jack jack = new Jack();
        Entity player = factory.player(jack).depth(-105).emptyTexture().build();
        Engine engine = new Engine();
        engine.addEntity(cursor);
        engine.addEntity(player);

        ComponentMappers.behavior.get(engine.getEntitiesFor(Families.cursors).first()).start(cursor);
        assertEquals(1, started[0]);
        // The player component is the very Jack that was passed in, not an equal one.
        assertSame(jack, ComponentMappers.playerState.get(engine.getEntitiesFor(Families.players).first()));
        assertEquals(-105f, ComponentMappers.position.get(player).getZ(), 0f);
        // The cursor has nothing to draw until its behaviour gives it a texture.
        assertEquals(1, engine.getEntitiesFor(Families.renderable).size());
    }
}
