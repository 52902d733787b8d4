package com.game.gameplay;

import com.game.data.MainGame;
import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.fennetec.EntityFactory;
import com.game.expression.level.SingleCameraInputSystem;
import com.game.level.RenderSystem;
import com.game.level.RotationSystem;
import com.game.expression.level.BehaviorSystem;

/**
 * {@code BaseScreen} is a class representing every screen in game. It implements keeping track of camera, entity-component engine and system that engine works with.
 * It also provides some minor functions that are widely used by various screens.
 */
public abstract class BaseScreen implements Screen {
    /**
     * Camera for this screen, by default it's only orthographic camera, but any modification is accepted.
     */
    public OrthographicCamera                                       camera;
    /**
     * Camera system bound to this screen's camera; removed from the engine when a transition starts.
     */
    public com.game.expression.level.InputSystem                    renderSystem;
    /**
     * Engine that performs update, it holds all entities in this screen, all this entities have some components that define their state.
     */
    public Engine                                                   engine;
    /**
     * Render system bound to this screen's camera.
     */
    protected RenderSystem                                   entitySystem;
    /**
     * Game that holds data of current session, main in this case are assets and data of current player
     */
    public MainGame                                                 game;
    /**
     * Boolean value indicates whether this screen is paused or not. In paused state, screen does not update its engine
     */
    boolean                                                         paused;
    /**
     * Creates {@code BaseScreen} with its camera, engine and systems.
     * @param game game that holds all data needed by game process (Assets used by screens, and variables that control user data)
     */
    public BaseScreen(final MainGame game) {
        this.camera = new OrthographicCamera();
        this.renderSystem = new SingleCameraInputSystem(this.camera);
        this.paused = false;
        this.game = game;
        this.engine = new Engine();
        // RenderSystem shares this screen's camera, so camera changes made in resize reach
        // rendering.
        this.entitySystem = new RenderSystem(this.camera);
        this.engine.addSystem( new BehaviorSystem() );
        this.engine.addSystem( new RotationSystem() );
        this.engine.addSystem(this.entitySystem);
    }
    /**
     * Creates a builder for a bordered panel. The border sizes are fixed at 12 and 50, the size arguments are not used.
     * @param border Not used
     * @param gap Not used
     * @param color Fill color of background
     * @param borderColor Fill color for border
     * @return Entity factory for further processing
     */
    public final EntityFactory createPanel(final int border, final int gap, final Color color, final Color borderColor) {
        final BorderBehavior behavior = new BorderBehavior(this, 12, 50, color, borderColor);
        return EntityFactory
                .getInstance()
                .position(0f, 0f, 0f)
                .behavior(behavior)
                .shape(behavior);
    }
    /**
     * Sets next screen on demand. Each screen has some other screen set as next
     * @param screen Screen to use as next
     * @return This screen for lazy initialization
     */
    public abstract Screen setNextScreen(final Screen screen);
    /**
     * Adds a border entity to the engine. The padding is fixed at 50, the padding argument is not used.
     * @param padding Not used
     * @param width Width of this border
     * @param color Color which fills this border
     */
    public final void addBorder(final int padding, final float width, final Color color, final Color fill) {
        final BorderBehavior behavior = new BorderBehavior(this, 50, width, color, fill);
        this.engine.addEntity(EntityFactory.getInstance().position(0f, 0f, 0f).behavior(behavior).shape(behavior).build());
    }
    /**
     * Resets all data in this state. Resets selected values, user etc.
     */
    public abstract void resetState();
    /**
     * Fades this screen out and switches to another screen
     * @param screen Screen to switch to
     */
    protected void transitionTo(final Screen screen) {
        // The fade-out overlay starts as fully transparent black at depth -1000 and covers the
        // viewport. TransitionAction receives the target screen.
        final Color black = new Color(0, 0, 0, 0);
        this.engine.removeSystem(this.renderSystem);
        this.engine.addEntity(EntityFactory
                .getInstance()
                .tint(black, black, black, black)
                .position(0f, 0f, -1000f)
                .size(this.camera.viewportWidth, this.camera.viewportHeight)
                .background()
                .listener(new FadeOverlayLayout(this))
                .behavior(new TransitionAction(this, black, screen))
                .build()
        );
    }
    /**
     * Shows confirmation dialog with ok button and cancel button.
     */
    public final void showDialog() {
        // Both dialog listeners receive this screen, so either answer acts on it.
        this.game.platform.confirm(new DialogConfirmListener(this), new DialogCancelListener(this));
    }
    @Override
    public void render(final float delta) {
        // While paused, nothing in the engine updates, fades included.
        if (!this.paused) {
            this.engine.update(delta);
        }
    }
    @Override
    public void resize(final int width, final int height) {
        // By default one world unit equals one pixel. TradeScreen overrides this with a fixed
        // width.
        this.camera.setToOrtho(false, width, height);
    }
    @Override
    public void show() {
        // State is reset before the fade-in overlay is added, so the first shown frame already has
        // the cleared state.
        this.resetState();
        // The fade-in overlay starts as opaque black, unlike the transparent start in
        // transitionTo.
        final Color black = new Color(0, 0, 0, 1);
        this.engine.addEntity(EntityFactory
                .getInstance()
                .tint(black, black, black, black)
                .position(0f, 0f, -1000f)
                .background()
                .size(this.camera.viewportWidth, this.camera.viewportHeight)
                .listener(new FadeOverlayLayout(this))
                .behavior(new ShowFadeAction(this, black))
                .build()
        );
    }
}
