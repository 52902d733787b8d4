/*
 * Message-box overlay for the tutorial. Showing it swaps the gameplay systems for the overlay
 * renderer, pauses player movement and builds a box, a text line and a continue button; hiding it
 * restores those systems and unpauses movement. Three timed effects run in a chain: the box's
 * effect starts the typewriter when it ends, and the typewriter starts the button's effect. The
 * button's second click closes the overlay and hands the tutorial back to its next command.
 */
package com.game.gameplay.tutorial;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.game.expression.Overlay;
import com.fennetec.component.TimedEffect;
import com.game.gameplay.ScreenState;

import java.util.LinkedList;

final class TutorialMessageScene extends Overlay {
    
	final TutorialScreen tutorial;
	
    private EntityFactory factory = EntityFactory.getInstance();
	
    /**
     * Shared with the typewriter effect. Setting it makes the typewriter print the full message
     * and finish.
     */
    boolean typingDone = false;
    private TimedEffect fadeOut = new FadeOutAnimation(this, 0);
	final TimedEffect fadeIn = new FadeInAnimation(this, 0);
	final TimedEffect typewriter = new TypewriterAnimation(this, 0);
	

	TutorialMessageScene(final TutorialScreen tutorial, Engine engine) {
		super(engine);
		this.tutorial = tutorial;
	}
	
	@Override
	protected final Entity[] createEntities() {
		
		this.tutorial.engine.addSystem(this.tutorial.overlayRenderer);
		
		// Reset on every show, so each message types out again.
		this.typingDone = false;

		this.tutorial.removeSystems(
                this.tutorial.renderSystem,
                this.tutorial.animatedMover,
                this.tutorial.layerSystem,
                this.tutorial.particleSystem,
                this.tutorial.collisionSystem,
                this.tutorial.timerSystem
		        );
	    this.tutorial.playerMove.setPaused(true);
		
		this.tutorial.state = ScreenState.MESSAGE;
		
		final LinkedList<Entity> entityList = new LinkedList<Entity>();
		
		// With a 720-wide viewport this is 80, the side of the continue button.
		final float UNIT_WIDTH = this.tutorial.camera2.viewportWidth / 9;
	
		// Vertical baseline for all three entities: half the viewport height, or 0 when the
		// selected entity sits above the camera centre. With a 480-high viewport the box lands at
		// y -120 or -360.
		float box_y = this.tutorial.camera2.viewportHeight / 2;
		if (this.tutorial.selectedEntity != null
		        && ComponentMappers.position.get(this.tutorial.selectedEntity) != null
		        && ComponentMappers.position.get(this.tutorial.selectedEntity).getY() > this.tutorial.camera.position.y) {
		
		    box_y = 0;
		}
		entityList.add(this.factory.rectangle()
				.begin()
				.position(this.tutorial.camera2.viewportWidth/2, box_y - (this.tutorial.camera2.viewportHeight*3/4), -502)
				.size(this.tutorial.camera2.viewportWidth - 32,
				        this.tutorial.camera2.viewportHeight/2 - 32)
				.colors(TutorialScreen.SHADOW_COLOR, TutorialScreen.SHADOW_COLOR, TutorialScreen.SHADOW_COLOR, TutorialScreen.SHADOW_COLOR)
				.anchor(0, 0)
				.effect(this.fadeOut)
				.onClick((delta, e) -> {
				    
				    // Clicking the box starts the button's effect early, without waiting for the
				    // typewriter.
				    this.fadeIn.start(); // Start fade animation
				}).build()
				);
		
		entityList.add(this.factory.begin().text(this.tutorial.font, "", 1f, false)
                .position(32, box_y - (this.tutorial.camera2.viewportHeight/2) - 32, -503)
                .effect(this.typewriter)
                .build()
                );

		entityList.add(this.factory.begin()
				.texture("gfx/gameplay.pack", "button_play")
				.position(this.tutorial.camera2.viewportWidth - (16 + UNIT_WIDTH/3),
				        box_y - this.tutorial.camera2.viewportHeight + (16 + UNIT_WIDTH/3), -504)
				.size(UNIT_WIDTH, UNIT_WIDTH)
				.anchor(0, 0)
				.effect(this.fadeIn)
				.onClick((delta, e) -> {
				    
				    if (!this.typingDone) { // First click shows all text
				    
				        this.typingDone = true;
				    } else { // Second click continues
				        
        				// Strips the components of all three entities and empties the list before
        				// hiding.
        				for (final Entity en : entityList) {
        				    
        					en.removeAll();
        				}
        				entityList.clear();
        				
        				this.tutorial.overlay.hide();
        				this.tutorial.state = ScreenState.PLAYING;
        				this.tutorial.tutorialState = TutorialState.NEXT_COMMAND;
				    }
				}).build()
				);
	
		// Only the box effect starts active; the chain starts the other two.
		this.fadeIn.setActive(false);
		this.typewriter.setActive(false);
		this.fadeOut.setActive(true);
		return entityList.toArray(new Entity[entityList.size()]);
	}
	
    @Override
	protected final void onHidden() {
		
		// Undoes each system change made in createEntities.
		this.tutorial.engine.removeSystem(this.tutorial.overlayRenderer);
		
		this.tutorial.addSystems(
                this.tutorial.renderSystem,
                this.tutorial.animatedMover,
                this.tutorial.layerSystem,
                this.tutorial.particleSystem,
                this.tutorial.collisionSystem,
                this.tutorial.timerSystem
		        );
	    this.tutorial.playerMove.setPaused(false);
	}
}
