/*
 * Named base over MenuSystem: subclasses build their entities and implement onHidden, which runs
 * after closing removes them.
 */
package com.game.expression;

import com.badlogic.ashley.core.Engine;

/**
 * MenuSystem under the name its subclasses use; its close hook is onHidden.
 */
public abstract class Overlay extends MenuSystem {
    public Overlay(Engine engine) {
        super(engine);
    }

    protected abstract void onHidden();

    /**
     * Final, so subclasses cannot bypass onHidden by overriding onExit.
     */
    @Override
    protected final void onExit() {
        onHidden();
    }
}
