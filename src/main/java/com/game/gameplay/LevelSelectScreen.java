/*
 * Level selection for the current world: a vertically scrolling 5-column grid of level nodes, plus
 * a back button and the chest overlay drawn through a second camera. resetState rebuilds the grid
 * from save data. resize resets minScroll, fires each resize listener with the new size so the
 * node and label animators lay themselves out, then places the camera using scrollOffset.
 * ScrollInputListener moves the camera later, within the bounds those animators computed.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.game.data.LevelResult;
import com.game.data.LootData;
import com.game.data.MainGame;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.Families;
import com.fennetec.component.DragListener;
import com.game.expression.level.InputSystem;

import java.util.Iterator;
import java.util.LinkedList;

public final class LevelSelectScreen extends AbstractGameScreen implements Screen
{
    /**
     * Overlay camera, 800 units wide and positioned so its view spans y from -viewportHeight to 0,
     * which is why overlay entities use negative y.
     */
    private OrthographicCamera camera4;
    private LinkedList levelEntities;
    /**
     * scrollOffset and minScroll are written by the animators during resize; resize and
     * ScrollInputListener read them as the upper and lower camera bounds, relative to half the
     * screen height.
     */
    float scrollOffset;
    float minScroll;
    private EntityFactory builder;

    public LevelSelectScreen(MainGame game) 
    {
        super(game);
        this.camera4 = new OrthographicCamera();
        this.levelEntities = new LinkedList();
        this.builder = EntityFactory.getInstance();
        this.camera4.viewportWidth = 800f;
        // The arithmetic is in ints before conversion: a 1080 x 1920 screen gives 800 * 1920 /
        // 1080 = 1422.
        this.camera4.viewportHeight = 800 * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
        this.camera4.position.x = this.camera4.viewportWidth / 2f;
        this.camera4.position.y = -this.camera4.viewportHeight / 2f;
        this.camera4.update();
        // renderSystem must be assigned before initOverlay, which hands it to the popup as the
        // system to restore.
        this.renderSystem = new InputSystem( this.camera, this.camera4);
        this.entitySystem.setOverrideCamera( this.camera4);
        this.initOverlay( this.camera4, this.renderSystem);
        // At y -48 the back button sits 48 units below the top of camera4's view.
        this.engine.addEntity( this.builder.overlay()
                .sprite( "gfx/gameplay.pack", "button_back")
                .position( 48f, -48f, -105f)
                .size( 72f, 72f)
                .onTouch(new LevelSelectBackListener( this), 4, 131)
                .build());
        DragListener listener = new ScrollInputListener( this);
        Entity panel = this.createPanel( 12, 50, new Color(0.82f, 0.982f, 0.506f, 1.0f), new Color(0.852f, 0.724f, 0.545f, 1.0f))
                .with( listener).build();
        this.engine.addEntity( panel);
        // Lays out any resize-listening entities that already exist while the screen is being
        // constructed.
        this.resize( Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
    
    /**
     * Ignores the argument and returns this screen.
     */
    @Override
    public final Screen setNextScreen(Screen screen) { return this; }
    
    @Override
    public final void dispose() 
    {
    }
    
    @Override
    public final void hide() 
    {
    }
    
    @Override
    public final void pause() 
    {
    }
    
    @Override
    public final void resize(final int width, final int height)
    {
        this.camera.setToOrtho( false, width, height);
        this.entitySystem.setCamera( this.camera);
        // minScroll must be reset before the listeners fire, because each one only lowers it with
        // Math.min.
        this.minScroll = 0f;
        for( Object entity : this.engine.getEntitiesFor( Families.resizeListeners))
        {
            ComponentMappers.eventSource.get((Entity) entity).fire(
                    (Entity) entity, new Object[] { width, height });
        }
        // A 1920-pixel-high screen with scrollOffset 80 puts the camera at 1040, the same upper
        // bound ScrollInputListener clamps to.
        this.camera.position.y = (Gdx.graphics.getHeight() / 2) + this.scrollOffset;
    }
    
    @Override
    public final void resetState() 
    {
        this.game.playerData.setCustom( false);
        this.game.playerData.setFinished( false);
        
        // Cleanup level nodes
        Iterator it;
        for( it = this.levelEntities.iterator(); it.hasNext();)
        {
            Entity entity = (Entity) it.next();
            // Each old node's components are stripped before the entity leaves the engine.
            entity.removeAll();
            this.engine.removeEntity( entity);
        }
        this.levelEntities.clear();
        // The world number is 1-based and mapNames is indexed from 0.
        this.game.playMusic( MainGame.mapNames[this.game.playerData.getWorld() - 1]);
        LootData playerData = this.game.playerData.getSaveGame();
        // Cells 0 to starredLevel are unlocked. With starredLevel 3, cells 0 to 3 (levels 1 to 4)
        // get star sprites, touch listeners and number labels, and the rest get the lock sprite.
        int starredLevel = playerData.lastStarredLevel( this.game.playerData.getWorld(), this.game.playerData.getLevelCount());
        // Runs levelCount / 5 + 1 rows. With 12 levels, row 2 holds cells 10 and 11 and skips 12
        // to 14; with 10 levels, row 2 is skipped entirely.
        for( int row = 0; row < (this.game.playerData.getLevelCount() / 5) + 1; row++)
        {
            for( int col = 0; col < 5; col++)
            {
                int cell = row * 5 + col;
                if( cell >= this.game.playerData.getLevelCount()) continue;
                // These settings chain onto the shared builder and are applied by the build call
                // below, together with the branch's touch and sprite settings.
                this.builder.depth( -1.0f).size( 1f, 1f).scale( 1f, 1f).with( new LevelNodeAnimator( this, col, row));
                if( cell < starredLevel + 1)
                {
                    // The result's star count picks the frame of the star region.
                    LevelResult result = playerData.getLevelAt( null, this.game.playerData.getWorld(), Integer.valueOf(cell + 1));
                    this.builder.onTouch(
                            new LevelChosenListener(this, cell + 1), new int[0])
                            .region( "gfx/episodes.pack", "star", result.getStars().intValue());
                }
                else
                {
                    this.builder.sprite( "gfx/episodes.pack", "lock");
                }
                
                this.levelEntities.add( this.builder.build());
                if( cell < starredLevel + 1)
                {
                    // The label is built after its node, at depth -10, with its own layout
                    // handler.
                    this.levelEntities.add( this.builder.depth( -10f)
                            .with( new LevelLabelAnimator(this, col, row))
                            .text(MainGame.fontWFile, String.valueOf(cell + 1), 1f, true)
                            .build());
                }
            }
        }
        
        // Add the nodes to the screen
        for( it = this.levelEntities.iterator(); it.hasNext();)
        {
            this.engine.addEntity((Entity)it.next());
        }
    }
    
    @Override
    public final void resume()
    {
    }
}
