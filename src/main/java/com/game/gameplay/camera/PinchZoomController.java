/*
 * Keeps a target zoom value for an orthographic camera and eases the camera's own zoom toward it
 * each frame. The target comes from a two-finger pinch in setMaps, scaled from the value latched
 * by update, or from the halving and doubling steps. Every change is written to playerData; the
 * constructor and resetScale read it back from there. Targets set by pinch or by the steps stay
 * within 0.25 to 4.
 */
package com.game.gameplay.camera;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.game.data.MainGame;
import com.fennetec.component.Behavior;
import com.fennetec.component.AbstractBehavior;

import java.util.Iterator;
import java.util.Map;

public final class PinchZoomController extends AbstractBehavior implements Behavior {

	private MainGame game;
	private OrthographicCamera camera;
	
	private float scale;
	/**
	 * Scale at the last update call. Pinch ratios multiply this rather than scale, so repeated
	 * setMaps calls within one gesture don't compound.
	 */
	private float baseScale; 

	   
	private int [] startX = new int[2];
    private int [] endX = new int[2];
    private int [] startY = new int[2];
    private int [] endY = new int[2];
    
    private float zoomVelocity = 0;
	
	public PinchZoomController(MainGame game, OrthographicCamera camera) {
	    
	    this.game = game;
		this.camera = camera;
		this.scale = game.playerData.getZoom();
	}
	
	@Override
	public final void update() {

	    this.baseScale = this.scale; 
	}
	
    @Override
	public final void a(final Entity e, final float deltaTime) {
        
        if (this.camera.zoom != this.scale) {
            
            // The step is (current gap + previous frame's gap) * deltaTime * 4. With scale 2, zoom
            // 1, no earlier gap and deltaTime 0.016, zoom goes to 1.064; the next frame adds
            // (0.936 + 1) * 0.064.
            float newZoomVelocity = (this.scale - this.camera.zoom);
            this.camera.zoom += ((this.scale - this.camera.zoom) + zoomVelocity)*deltaTime*4;
            this.zoomVelocity = newZoomVelocity;
            // Snaps to the target once it is very close, so the inequality check above stops
            // running.
            if (Math.abs(this.scale  - this.camera.zoom) < 0.0000002){
                
                this.camera.zoom = this.scale;
            }
        }
	}

	@Override
	public final void setMaps(Map startXMap, Map startYMap, Map endXMap, Map endYMap) {
	    
        // Only a gesture with exactly two pointers is measured.
        if (startXMap.size() == 2) {
      
            try
            {
                Iterator iterator = startXMap.keySet().iterator();
                int i = 0;
                while (iterator.hasNext())
                {
                    // The same key picks one pointer from all four maps. A key missing from
                    // another map fails in unboxing and lands in the catch, leaving scale
                    // unchanged.
                    int key = (Integer) iterator.next();
                    this.startX[i] = (Integer) startXMap.get(key);
                    this.endX[i] = (Integer) endXMap.get(key);
                    this.startY[i] = (Integer) startYMap.get(key);
                    this.endY[i] = (Integer) endYMap.get(key);
                    
                    i++;
                }
                
                double fromDist = Math.sqrt(Math.pow(startX[0] - startX[1], 2) + Math.pow(startY[0] - startY[1], 2));
                double toDist = Math.sqrt(Math.pow(endX[0] - endX[1], 2) + Math.pow(endY[0] - endY[1], 2));
                // Zero distances are skipped, which avoids dividing by zero.
                if (fromDist > 0 && toDist > 0) {
                    
                    // Fingers moving apart lower the value: a start 100 px apart, an end 200 px
                    // apart and a base of 1 give 0.5.
                    this.scale = (float)(fromDist * this.baseScale / toDist);
                    this.scale = Math.max(Math.min(this.scale, 4), 0.25f);
                    this.game.playerData.setZoom(this.scale);
                    
                }
            } catch (Exception ex) {
                
                // Ignore
            }
        }
	}
	
	public final void resetScale() {
	
		this.scale = this.game.playerData.getZoom();
	}
	
    public final void zoomOut() {
        
        // Halves the target, floored at 0.25: 0.4 becomes 0.25.
        this.scale = Math.max(this.scale/2, 0.25f);
        this.game.playerData.setZoom(this.scale);
    }
    public final void zoomIn() {
        
        // Doubles the target, capped at 4: 3 becomes 4.
        this.scale = Math.min(this.scale*2, 4);
        this.game.playerData.setZoom(this.scale);
    }
}
