/*
 * Named base over MenuSystem: subclasses build their entities and implement onHide, which runs
 * after closing removes them.
 */
package com.game.expression;

import com.badlogic.ashley.core.Engine;

/**
 * MenuSystem under the name its subclasses use; its close hook is onHide.
 */
public abstract class Dialog extends MenuSystem {
    public Dialog(Engine engine) {
        super(engine);
    }

    protected abstract void onHide();

    /**
     * Final, so subclasses cannot bypass onHide by overriding onExit.
     */
    @Override
    protected final void onExit() {
        onHide();
    }
}
