/*
 * Named base over MenuSystem: subclasses build their entities and implement exit, which runs after
 * closing removes them.
 */
package com.game.expression;

import com.badlogic.ashley.core.Engine;

/**
 * MenuSystem under the name its subclasses use; its close hook is exit.
 */
public abstract class Scene extends MenuSystem {
    public Scene(Engine engine) {
        super(engine);
    }

    public abstract void exit();

    /**
     * Final, so subclasses cannot bypass exit by overriding onExit.
     */
    @Override
    protected final void onExit() {
        exit();
    }
}
