/*
 * Named base over MenuSystem: subclasses build their entities and implement onClosed, which runs
 * after closing removes them.
 */
package com.game.expression;

import com.badlogic.ashley.core.Engine;

/**
 * MenuSystem under the name its subclasses use; its close hook is onClosed.
 */
public abstract class Popup extends MenuSystem {
    public Popup(Engine engine) {
        super(engine);
    }

    protected abstract void onClosed();

    /**
     * Final, so subclasses cannot bypass onClosed by overriding onExit.
     */
    @Override
    protected final void onExit() {
        onClosed();
    }
}
