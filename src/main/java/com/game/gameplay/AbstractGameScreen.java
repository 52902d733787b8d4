/*
 * Base for screens that carry a chest-reward overlay. initOverlay creates the ChestRewardTask
 * popup and adds a chest button that opens it and a cooldown label, both at fixed offsets from the
 * right edge of the given camera. hide closes that popup if it is still open. Subclasses must call
 * initOverlay before hide can run, because hide dereferences chestTask.
 */
package com.game.gameplay;

import com.badlogic.gdx.graphics.Camera;
import com.game.data.MainGame;
import com.fennetec.EntityFactory;
import com.game.expression.Popup;
import com.game.expression.level.InputSystem;

public abstract class AbstractGameScreen extends BaseScreen 
{
    /**
     * Multiplies the y coordinates here and in ChestRewardTask, which reads it through
     * screen.rowIndex.
     */
    int rowIndex;
    EntityFactory entityBuilder = EntityFactory.getInstance();
    /**
     * The popup opened from the chest button; ExitChestListener closes it through this field.
     */
    Popup chestTask;
    
    public AbstractGameScreen(final MainGame game) 
    {
        super(game);
    }
    
    public final void initOverlay(final Camera camera, final InputSystem previousSystem) 
    {
        // With rowIndex -1 the chest button lands at y -48 and the label at y -72, below the
        // origin, which fits a camera whose view spans negative y like the one LevelSelectScreen
        // passes in.
        this.rowIndex = -1;
        // The popup keeps previousSystem so it can put that system back when it closes.
        chestTask = new ChestRewardTask(this, engine, previousSystem, camera);
        
        // Chest button: ChestPulseAction pulses it while the cooldown is zero, and a touch opens
        // the popup when the chest is ready.
        engine.addEntity(entityBuilder.overlay()
                .size( 72f, 72f)
                .position( camera.viewportWidth - 48f, rowIndex * 48f, -105f)
                .scale( 1.0f, 1.0f)
                .region( "gfx/gameplay.pack", "chest", 0)
                .with(new ChestPulseAction(this))
                .onTouch(new ChestButtonListener(this))
                .build());
        // Cooldown label starts empty; GiftTimeLabelAction writes the remaining time into it.
        engine.addEntity( entityBuilder.overlay()
                .text( MainGame.fontYFile, "", 0.55f, true)
                .position( camera.viewportWidth - 48f, rowIndex * 72f, -106f)
                .with(new GiftTimeLabelAction(this))
                .build());
    }
    
    @Override
    public void hide() 
    {
        if( !this.chestTask.isClosed()) this.chestTask.close();
    }
    
    @Override
    public void render( float delta)
    {
        super.render( delta);
    }
}
