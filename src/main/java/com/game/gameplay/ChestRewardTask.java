/*
 * Popup that grants a chest reward and shows it. createEntities replaces the screen's previous
 * input system with a new one bound to the overlay camera, builds the chest body and lid, rolls
 * the drops and writes them into the save data. It then creates an icon and a count label for each
 * drop, plus a frame, a message and an OK button. onClosed swaps the two systems back. The body
 * waits 0.5 s before ChestRevealAction moves the lid onto it, and each drop waits 1.5 s before
 * bouncing out of the chest to its slot.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Camera;
import com.game.Bonus;
import com.game.data.MainGame;
import com.game.expression.Popup;
import com.fennetec.component.DelayTween;
import com.fennetec.component.Position;
import com.fennetec.component.SequenceBehavior;
import com.game.expression.level.InputSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class ChestRewardTask extends Popup
{
    final AbstractGameScreen screen;
    private InputSystem previousSystem;
    private InputSystem cameraSystem;
    /**
     * chestBody and chestLid are package-visible because ChestRevealAction edits them directly.
     */
    Entity chestBody;
    Entity chestLid;
    private Random random = new Random();
    /**
     * Raw map from Bonus to Integer count; rollDrops clears and refills it each time
     * createEntities runs.
     */
    private HashMap drops = new HashMap();
    private Camera camera;
    private float chestSize;
    
    ChestRewardTask(final AbstractGameScreen screen, final Engine engine, final InputSystem previousSystem, Camera camera)
    {
        super( engine);
        this.screen = screen;
        this.previousSystem = previousSystem;
        this.camera = camera;
    }
    
    private void addDrop(Bonus bonus, float rarity, int maxCount)
    {
        // nextFloat lies in [0,1), so the test passes with a probability close to rarity: a rarity
        // of 0.1 needs a value above 0.9. The count 1 + nextInt(maxCount) runs from 1 to maxCount,
        // so maxCount 2 gives 1 or 2.
        if( this.random.nextFloat() > 1.0f - rarity)
        {
            // put replaces any count already stored for the same bonus.
            this.drops.put( bonus, Math.min( maxCount, 1 + this.random.nextInt( maxCount)));
        }
    }
    
    private void rollDrops()
    {
        this.drops.clear();
        
        this.addDrop( Bonus.COIN, 1.0f, 50);
        this.addDrop( Bonus.DIAMOND, 0.75f, 25);
        this.addDrop( Bonus.CRYSTAL, 0.5f, 15);
        // A second CRYSTAL roll: when it hits, its count of 1 to 100 replaces the count from the
        // line above.
        this.addDrop( Bonus.CRYSTAL, 0.05f, 100);
        this.addDrop( Bonus.BOTTLE, 0.1f, 2);
        this.addDrop( Bonus.BOOT, 0.1f, 2);
        
        // Every rolled count is added to the save data before the gift is claimed.
        for( Map.Entry entry : (Set<Map.Entry>) this.drops.entrySet())
        {
            this.screen.game.playerData.getSaveGame().addArtifact( (Bonus) entry.getKey(), (Integer) entry.getValue());
        }
        
        this.screen.game.playerData.claimGift();
        // Hands the same LootData object back to setSaveGame after claimGift has run.
        this.screen.game.playerData.setSaveGame( this.screen.game.playerData.getSaveGame());
    }
    
    @Override
    protected final Entity[] createEntities() 
    {
        // Remove the screen's render system
        this.screen.engine.removeSystem( this.previousSystem);
        
        // Replace it with one bound to this camera
        this.cameraSystem = new InputSystem(null, camera);
        this.screen.engine.addSystem( this.cameraSystem);
        
        List entities = new ArrayList();
        
        // Worked example with an 800 x 1422 viewport and rowIndex -1: x = 400, y0 = -711, size =
        // 568.8.
        float x = this.camera.viewportWidth / 2f;
        float y0 = this.screen.rowIndex * this.camera.viewportHeight / 2f;
        float size = 0.4f * this.camera.viewportHeight;
        this.chestSize = size;
        // The lid starts at y = -(568.8 + 1422) = -1990.8 and stays there until ChestRevealAction
        // moves it to y0.
        this.chestLid = this.screen.entityBuilder.size( size, size)
                .position( x, this.screen.rowIndex * (size + this.camera.viewportHeight), -1002f)
                .region( "gfx/gameplay.pack", "chest", 1)
                .overlay().build();
        this.chestBody = this.screen.entityBuilder.size( size, size)
                .position( this.camera.viewportWidth / 2f, y0, -1004f)
                .region( "gfx/gameplay.pack", "chest", 0)
                .with(new SequenceBehavior()
                        .addStep(new DelayTween( 0.5f))
                        .addStep(new ChestRevealAction( this, 0f, y0)))
                .overlay().build();
        
        // Because the roll happens here, rolling the drops, saving them and claiming the gift
        // happen once per createEntities call.
        this.rollDrops();
        
        int index = 0;
        for( Object bonus : this.drops.keySet())
        {
            index++;
            // Spreads the drops evenly across the middle 80% of the width. With 2 drops on an
            // 800-wide viewport, index 1 lands at x 240 and index 2 at x 560. index is incremented
            // first, so it runs from 1 to n. HashMap iteration order decides which bonus gets
            // which slot.
            float x1 = camera.viewportWidth * (0.1f + 0.8f * (((float) index) - 0.5f) / ((float) this.drops.size()));
            // Waits 1.5 s, then bounces from the chest center to y = rowIndex * 0.2 * height
            // (-284.4 in the example) over 1.52 s. The same animator instance is attached to both
            // the icon and its count label.
            SequenceBehavior animator = new SequenceBehavior()
                    .addStep(new DelayTween( 0.5f + 1f))
                    .addStep(new BounceTween( this, 0.02f + 1.5f, 
                            Position.of( x, y0, -1002f), 
                    Position.of( x1, this.screen.rowIndex * camera.viewportHeight * 0.2f, -1003f)));
            entities.add( this.screen.entityBuilder.overlay()
                    .size( 0.4f * size, 0.4f * size)
                    .scale( 0.1f, 0.1f)
                    .sprite( "gfx/gameplay.pack", bonus.toString())
                    .position( this.camera.viewportWidth / 2f, this.screen.rowIndex * (this.camera.viewportHeight + 0.5f * size) / 2f, -1002f)
                    .with(animator)
                    .build());
            entities.add( this.screen.entityBuilder.overlay()
                    .scale( 0.1f, 0.1f)
                    .text( MainGame.fontYFile, ((Integer) this.drops.get(bonus)).toString(), 0.65f, false)
                    .position( this.camera.viewportWidth / 2f, this.screen.rowIndex * (this.camera.viewportHeight + 0.5f * size) / 2f, -1003f)
                    .with(animator)
                    .build());
        }
        
        // The lid and body are added to the list after every drop entity.
        entities.add( this.chestLid);
        entities.add( this.chestBody);
        
        // Create interface elements
        // 1. Gray frame
        entities.add(this.screen.entityBuilder.size( 0.9f * this.camera.viewportWidth, 0.9f * this.camera.viewportHeight)
                .texture( "gfx/gameplay.pack", "gray_frame")
                .position( this.camera.viewportWidth / 2f, this.screen.rowIndex * this.camera.viewportHeight / 2f, -1000f)
                .overlay().build());
        
        // 2. Message label
        entities.add(this.screen.entityBuilder.overlay()
                .text( MainGame.fontYFile, this.screen.game.getTexts().getBundle().getString("pickup.gifts"), 0.75f, true)
                .position( this.camera.viewportWidth / 2f, this.screen.rowIndex * this.camera.viewportHeight * 0.85f, -1002f)
                .build());
        
        // 3. Ok button
        entities.add(this.screen.entityBuilder.size( 0.7f * this.camera.viewportWidth, 0.12f * this.camera.viewportHeight)
                .texture( "gfx/gameplay.pack", "green_frame")
                .position( camera.viewportWidth / 2f, this.screen.rowIndex * camera.viewportHeight * 0.85f, -1001f)
                .overlay()
                .onTouch(new ExitChestListener( this))
                .build());
        
        // Passing a zero-length array makes toArray allocate an Entity array of exactly the list's
        // size.
        return (Entity[]) entities.toArray(new Entity[0]);
    }
    
    @Override
    protected final void onClosed() 
    {
        // Remove the popup's render system
        this.screen.engine.removeSystem( this.cameraSystem);
        
        // Restore the previous render system
        this.screen.engine.addSystem( this.previousSystem);
    }
}
