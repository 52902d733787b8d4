/*
 * Base for modal groups of entities: open builds them through createEntities and adds them to the
 * shared engine, and close removes the same instances and then calls onExit. The entities array is
 * the only state and doubles as the open flag, so repeated opens or closes do nothing. show, hide
 * and start, with their queries, are aliases over open, close and isClosed.
 */
package com.game.expression;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;

/**
 * A modal group of entities over a screen: opening adds the entities made by createEntities to
 * the engine, closing removes them and then runs onExit. Popup, Dialog, Scene and Overlay are
 * this same base under the names their subclasses use.
 */
public abstract class MenuSystem {
    private final Engine engine;
    /**
     * The open group's entities; null while closed.
     */
    private Entity[] entities;

    public MenuSystem(Engine engine) {
        this.engine = engine;
    }

    /**
     * Builds the group's entities; called on every opening.
     */
    protected abstract Entity[] createEntities();

    /**
     * Runs after the entities are removed on closing.
     */
    protected abstract void onExit();

    public void open() {
        // Opening twice does nothing, so createEntities never builds a second set over a live one.
        if (entities != null) return;
        entities = createEntities();
        for (Entity entity : entities) {
            engine.addEntity(entity);
        }
    }

    public void close() {
        if (entities == null) return;
        for (Entity entity : entities) {
            engine.removeEntity(entity);
        }
        // Cleared before onExit, so the menu already reads as closed inside the hook, and a hook
        // that reopens it builds a fresh set.
        entities = null;
        onExit();
    }

    public boolean isClosed() {
        return entities == null;
    }

    public void show() {
        open();
    }

    public void hide() {
        close();
    }

    public boolean isShowing() {
        return !isClosed();
    }

    /**
     * Closes the menu so play runs; isRunning is true while it is closed.
     */
    public void start() {
        close();
    }

    public boolean isRunning() {
        return isClosed();
    }
}
