/*
 * Runs a scripted tutorial on top of the gameplay screen. setupMap reads the file named through
 * withTutorial, which must be set first, into a command queue, a font name and a map. render then
 * steps a small state machine once per frame. A messagebox command shows the message overlay and
 * waits for its continue button. A click command shows a pulsing hand over a tile and accepts only
 * a touch on that tile; the screen then waits for the selected entity to reach the tile, or for
 * 1.2 seconds if the move failed.
 */
package com.game.gameplay.tutorial;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.game.Bonus;
import com.game.data.MainGame;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.game.expression.Overlay;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Position;
import com.fennetec.component.Rotation;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TileType;
import com.game.expression.level.TutorialRulesSystem;
import com.game.level.PlayerMoveSystem;
import com.game.gameplay.GameplayScreen;
import com.game.gameplay.ScreenState;
import com.fennetec.component.AbstractBehavior;

import java.util.LinkedList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Gameplay screen driven by a JSON command list. tutorialState steps through the tutorial
 * alongside the base screen's state.
 */
public final class TutorialScreen extends GameplayScreen {
   
    /**
     * Queue of JSONObject commands, filled by setupMap and popped from the front by render.
     */
    private LinkedList commands = new LinkedList();
    
    private String tutorialFile;
    String font;
    int tutorialState = TutorialState.IDLE;
    
    Overlay overlay;

    private Entity handEntity;
    /**
     * Tile coordinates of the current click target, read each frame by the hand's behavior.
     */
    int targetX;
    int targetY;
    /**
     * Pixel position the selected entity must reach before the next command runs.
     */
    private int expectedX;
    private int expectedY;
    /**
     * Text of the current message box, read by the typewriter effect.
     */
    String message = "";

    /**
     * Seconds spent so far in WAITING.
     */
    private float waitTime;
    
	public TutorialScreen(final MainGame game) {
	
		super(game);
		
		// Three callbacks: win, fail, and one that suspends the screen.
		this.mapRenderer = new TutorialRulesSystem(game,
		        
				// Win
				() -> {
				    
	                this.playerSystem.setState(GameStateType.WON);
				    this.game.vibrate(30L, 5L, 30L, 5L, 30L);
		            this.game.platform.levelCompleted(0, 0);
		            // A positive bottle bonus score offers the bonus once, through the pause
		            // system. Otherwise, or when the offer is already up, the restart button
		            // appears.
		            if (this.game.playerData.getScore(Bonus.BOTTLE) > 0 &&  state != ScreenState.BONUS_OFFER) {
		    
	    	            state = ScreenState.BONUS_OFFER;
	    	            pauseSystem.show();
		            } else {
		        
		                addRestartButton();
	                }
					
				},
				
				// Fail
				() -> {
                    
			        addRestartButton();
                    
                },
				
				() -> {
				    
				    state = ScreenState.SUSPENDED;
                });
		
		this.overlay = new TutorialMessageScene(this, this.engine);
	}
	
	public final TutorialScreen withTutorial(String filePath){
	    
	    this.tutorialFile = filePath;
	    return this;
	}

	@Override
    protected final void onSelect(final Entity selectedEntity) {

        // The tutorial's file name doubles as the settings key that is enabled here.
        this.game.playerData.enableSetting(this.tutorialFile);
	    this.transitionTo(this.nextScreen);
	}

    @Override
	protected final void setupMap(final OrthographicCamera camera) throws JSONException {
	    
	    this.game.playerData.setZoom(1.0f);
	    
	    // Cleared first, so loading again doesn't append the commands twice.
	    this.commands.clear();
	    final FileHandle commandsFile = Gdx.files.internal("tutorials/" + this.tutorialFile);
        final JSONTokener commandsJsonTokener = new JSONTokener(commandsFile.readString());
        // The root must be a JSON object or the cast throws. The commands, font and map keys are
        // all read from it.
        final JSONObject commandsRoot = (JSONObject) commandsJsonTokener.nextValue();
        final JSONArray cmds = commandsRoot.getJSONArray("commands");
        
        for (int i = 0; i < cmds.length(); i++) {

            final JSONObject cmd = cmds.getJSONObject(i);
            this.commands.add(cmd);
        }
        
        this.font = commandsRoot.getString("font");
        this.levelSystem.loadLevelFromPath(game.playerData, commandsRoot.getString("map"), camera);
	}

	@Override
    public final boolean onTouch(int touchX, int touchY) {

	    // Only an exact tile match counts, and only while a click is awaited. Any other touch
	    // returns false.
	    if (this.tutorialState == TutorialState.WAITING_FOR_CLICK
	            && touchX == this.targetX
	            && touchY == this.targetY) {
	        
            // Got the click
            boolean moved = false;
	    
        	final PlayerMoveSystem system = this.engine.getSystem(PlayerMoveSystem.class);
        	// Without a PlayerMoveSystem, the move counts as failed.
        	if (system != null) {
        	    
        		moved = system.tryMove(touchX, touchY);
        	}
            
            final BoardComponent board = ComponentMappers.board.get(this.mapEntity);
            final TileComponent currentTile = board.getTileComponent(this.targetX, this.targetY);

            // A teleport tile sends the entity on, so the expected spot is the position of the
            // board's next entity for that tile.
            if (currentTile != null && TileType.TELEPORT.equals(currentTile.getType())) {
              
                Position pos = ComponentMappers.position.get(board.nextEntityAt(this.targetX, this.targetY));
                this.expectedX = (int) pos.getX();
                this.expectedY = (int) pos.getY();
            } else {
                
                // Tiles are 64 pixels wide and the entity is expected at the tile centre: tile (3,
                // 5) gives (224, 352).
                this.expectedX = (this.targetX << 6) + 32; 
                this.expectedY = (this.targetY << 6) + 32;
            }
            // Strips the hand's components; the next click command removes the entity from the
            // engine.
            this.handEntity.removeAll();
            // A failed move still advances, after the WAITING delay in render.
            this.tutorialState = moved ? TutorialState.MOVING : TutorialState.WAITING;
            this.waitTime = 0;
            
            return moved;
	    }
	    else
	    {
	    
	        return false;
	    }
	}

    @Override
    public final void resetState() {
    
        // Zoom scales with the inverse square root of screen area. A screen of 384000 pixels gives
        // 1.0, and four times that area gives 0.5.
        this.game.playerData.setZoom((float) (Math.sqrt(384000)/
               (Math.sqrt(Gdx.graphics.getWidth()*Gdx.graphics.getHeight()))));
	
		this.lastStep = this.tutorialFile;
	    super.resetState();
	    // When loadFailed holds after the reset, the tutorial is marked done and the screen leaves
	    // for episodeScreen.
	    if (this.loadFailed) {
	    
	        this.game.playerData.enableSetting(this.tutorialFile);
	        this.transitionTo(this.game.episodeScreen);
	    }
	    
	    // The first command then runs on the next render.
	    this.tutorialState = TutorialState.NEXT_COMMAND;
	}
	
	public final void addRestartButton() {
	
		this.engine.addEntity(EntityFactory.getInstance().begin().texture("gfx/gameplay.pack", "button_restart")
				.position(this.camera2.viewportWidth - 24, -24, -5)
				.size(44, 44)
				.rotation(1.0f)
				.behavior(new AbstractBehavior() {
				    
                    @Override
                    public final void a(final Entity e) {
                        // Intentionally empty.
                    }
                    
                    @Override
                    public void a(Entity e, float deltaTime) {
                        
                        Rotation rotation = ComponentMappers.rotation.get(e);
                        // Rotation drops by 100 degrees per second.
                        rotation.setDegrees(rotation.getDegrees() - 100.0f*deltaTime);
                        // While a message shows, the button is moved 100 units past the right edge
                        // of the viewport, and it returns when the state changes.
                        if (state == ScreenState.MESSAGE) {
                            
                            ComponentMappers.position.get(e).setX(camera2.viewportWidth + 100f);
                        }
                        else
                        {
                            ComponentMappers.position.get(e).setX(camera2.viewportWidth - 24f);
                        }
                    }
                })
				.onClick((delta, e) -> {
					
				    game.playClick();
    				// The state is set to MENU before the dialog opens.
    				state = ScreenState.MENU;
    				TutorialScreen.this.showDialog();
					
				})
				.build());
	}

	@Override
	@SneakyThrows
	public final void render(float delta) {
	    
	    // Base rendering runs first, so the tutorial step below sees this frame's positions.
	    super.render(delta);
	    switch (tutorialState) {
	    
	        case TutorialState.MOVING:
                {
    	            // Positions are truncated to int and must equal the expected pixel exactly
    	            // before the step advances.
    	            int posX = (int) ComponentMappers.position.get(selectedEntity).getX();
    	            int posY = (int) ComponentMappers.position.get(selectedEntity).getY();
    	            if (posX == this.expectedX && posY == this.expectedY) {
    	                
        	            this.tutorialState = TutorialState.NEXT_COMMAND;
        	        }
                }
	            break;
	            
            case TutorialState.WAITING:
                {
                    this.waitTime += delta;
                    if (this.waitTime > 1.2f)
                    {
                        this.tutorialState = TutorialState.NEXT_COMMAND;
                    }
                }
                break;
                
	        case TutorialState.NEXT_COMMAND:
                {
		            // An empty queue leaves tutorialState at NEXT_COMMAND, so nothing more happens. A
		            // command of unknown type is popped and skipped, and the next one runs on the
		            // next frame.
		            if (this.commands.size() > 0) {
	                    
	                    // pop takes the first command, so commands run in file order.
	                    final JSONObject cmd = (JSONObject) this.commands.pop();
		                final String type = cmd.getString("type");
	                    if ("messagebox".equals(type)) {
	                        
	                        // The command's message field is a key into the game's text bundle,
	                        // not the text itself.
	                        message = game.getTexts().getBundle().getString(
	                                cmd.getString("message"));
	    	                
	    	                overlay.show();
	    	        
	    	                // No case handles SHOWING_MESSAGE, so render idles until the overlay's
	    	                // continue button sets NEXT_COMMAND.
	    	                tutorialState = TutorialState.SHOWING_MESSAGE;
	                    } else if ("click".equals(type)) {
	                        
	                        // Only one hand exists at a time; the previous one is removed first.
	                        if (this.handEntity != null) {
                            
	                            this.handEntity.removeAll();
                                this.engine.removeEntity(this.handEntity);
	                        }
	                        
	                        this.handEntity = EntityFactory.getInstance().size(64, 64)
                                    .texture("gfx/gameplay.pack", "hand").anchor(1, 1).position(0, 0, 100).behavior(new AbstractBehavior() {
        
                                private float elapsed;
                                
                                public void a(Entity e, float deltaTime) {
                                    
                                    this.elapsed += deltaTime;
                                    // Pulses between 0.9325 and 1.0675, with a period of about
                                    // 1.26 seconds (2π/5).
                                    final float scale = 1 + 0.0675f*(float) Math.sin(this.elapsed*5);
                                    ComponentMappers.ramp.get(e).setTarget(scale).setValue(scale);
                                    final boolean awaitingClick = tutorialState == TutorialState.WAITING_FOR_CLICK;
                                    // Reads targetX and targetY on every frame, so the hand
                                    // follows the target set just below in this same call. x is
                                    // the tile centre and y is targetY * 64. The third coordinate
                                    // is -1000 while a click is awaited and 1000 otherwise.
                                    ComponentMappers.position.get(e).set((targetX << 6) + 32,
                                            targetY << 6, awaitingClick ? -1000f : 1000f);
                                }
                            }).build();
	                        this.engine.addEntity(this.handEntity);
	                        
	                        final JSONObject target = cmd.getJSONObject("target");
	                        this.targetX = target.getInt("x");
	                        this.targetY = target.getInt("y");
	                        
                            this.tutorialState = TutorialState.WAITING_FOR_CLICK;
	                    }
                    }
                }
                break;
		}
	}
	
    @Override
    public final void pause() {
   
        // The message scene pauses and unpauses movement itself, so pause, resume and show leave
        // the flag alone while it is showing.
        if (!this.overlay.isShowing()) {
        
            this.playerMove.setPaused(true);
        }
    }
	
	@Override
	public final void resume() {
	
	    if (!this.overlay.isShowing()) {
	        
	        this.playerMove.setPaused(false);
	    }
	}
	
    @Override
    public final void show() {
    
        super.show();
        if (!this.overlay.isShowing()) {
        
            this.playerMove.setPaused(false);
        }
    }
}
