/*
 * Copies one rectangle of the current framebuffer into a Pixmap, centred as near as possible on an
 * entity's on-screen position. attach sets the camera and entity and discards any earlier capture.
 * captureIfNeeded then fills pixmap at most once, and getPixmap returns it, or null before a
 * capture.
 */
package com.game.gameplay.camera;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;
import com.fennetec.ComponentMappers;

public final class ScreenshotHelper {
	
	private Pixmap pixmap;
	private Entity entity;
	private OrthographicCamera camera;

	private static float clamp(float value, float min, float max) {
	
		return value < min ? min : value > max ? max : value;
	}

	public final Pixmap getPixmap() {
	
		return this.pixmap;
	}
	
	public final void captureIfNeeded(float delta) {
		
	    if (Gdx.files.isExternalStorageAvailable()) {
	    
            // A held pixmap blocks further captures until attach clears it.
            if (this.entity != null && this.pixmap == null) {
                
                // Random threshold between 5000 and 55000
                double randomTime = (5 + Math.random() * 50) * 1000;
                if (delta >= randomTime) {
    
                    // The entity needs a texture component with a region before anything is read.
                    if (ComponentMappers.texture.get(this.entity) != null && ComponentMappers.texture.get(this.entity).getRegion() != null)
                    {
                        int width = 320;
                        int height = 240;
                        // A camera zoomed out past 1.9 gets the larger 640x480 rectangle. Either
                        // size is then capped to the screen size.
                        if (this.camera.zoom > 1.9f)
                        {
                            width = 640;
                            height = 480;
                        }
                        
                        width = Math.min(width, Gdx.graphics.getWidth());
                        height = Math.min(height, Gdx.graphics.getHeight());
        
                        // Converts the entity position to screen pixels through the camera, its
                        // zoom included.
                        Vector3 screen = this.camera.project(new Vector3(ComponentMappers.position.get(this.entity).getX(),
                                ComponentMappers.position.get(this.entity).getY(), 0));
                        float captureX = screen.x;
                        float captureY = screen.y;
        
                        // Keeps the rectangle on screen. On a 1280x720 screen with width 320, a
                        // projected x of 50 becomes 160, which gives a left edge of 0.
                        captureX = clamp(captureX, width / 2, Gdx.graphics.getWidth() - width / 2);
                        captureY = clamp(captureY, height / 2, Gdx.graphics.getHeight() - height / 2);
        
                        this.pixmap = ScreenUtils.getFrameBufferPixmap((int) captureX - (width / 2), (int) captureY - (height / 2), width, height);
                    }
        
                }
            }
        }
	}
	
	public final void attach(OrthographicCamera camera, Entity entity) {
	
	    this.camera = camera;
		this.entity = entity;
		if (this.pixmap != null) {
			
			// Pixmaps hold native memory, so the old one is disposed before it is dropped.
			this.pixmap.dispose();
			this.pixmap = null;
		}
	}
}
