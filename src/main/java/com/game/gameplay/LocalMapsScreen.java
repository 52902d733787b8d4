/*
 * Lists map files from local storage as rows with open, delete and, for uploaded maps, share
 * actions. onUpdate scans for files that LocalMapFilter accepts and reads each file's name, upload
 * flag and UUID from its XML through readMapInfo. It adds a top bar per file, then sorts the rows
 * with EntityNameComparator and refreshes them. A file that fails to parse, lacks a properties
 * element or has a malformed uuid property is skipped.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.game.data.MainGame;

import java.io.FileFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

public final class LocalMapsScreen extends GameScreenBase
{
    private FileFilter mapFilter;
    private Comparator mapOrder;
    private XmlReader xmlReader;
    
    public LocalMapsScreen(MainGame game) 
    {
        super(game);
        
        this.mapFilter = new LocalMapFilter( this);
        this.mapOrder = new EntityNameComparator( this);
        this.xmlReader = new XmlReader();
        
        // Starts at viewportHeight - 60 with z -10; ResetPositionListener moves it to
        // viewportHeight - 48 and z -105 when its event fires.
        Entity backButton = this.entityFactory.sprite("gfx/gameplay.pack", "button_back")
                .position( 48f, this.camera.viewportHeight - 60f, -10f)
                .size( 72f, 72f)
                .with( new ResetPositionListener( this))
                .onTouch( new ReturnToMenuListener( this, game), 4, 131)
                .build();
        this.engine.addEntity( backButton);
        
        Entity plusButton = this.entityFactory.sprite("gfx/gameplay.pack", "button_plus")
                .position( 48f, 48f, -10f)
                .size( 72f, 72f)
                .with( new PlusButtonLayoutListener( this))
                .onTouch( new NewMapListener( this, game))
                .build();
        this.engine.addEntity( plusButton);
    }
    
    private MapInfo readMapInfo(final FileHandle file) 
    {
        MapInfo mapData = new MapInfo( this, (byte) 0);
        Element level = this.xmlReader.parse( file);
        
        try {
            // The UUID is used only if the file name without extension parses as one; otherwise
            // the failure is ignored and uuid keeps what MapInfo set.
            mapData.uuid = UUID.fromString(file.nameWithoutExtension());
        }
        catch(Exception ex) { } // Ignore
        
        // Without a properties element, getChildByName returns null; the exception that follows
        // reaches onUpdate's catch, and the file is skipped.
        Element properties = level.getChildByName("properties");
        for (Object child : properties.getChildrenByName("property")) {
            Element property = (Element) child;
            String name = property.getAttribute("name");
            
            if ("name".equals(name)) {
                mapData.name = property.getAttribute("value");
            }
            
            if ("uploaded".equals(name)) {
                try {
                    // parseBoolean yields true only for "true", ignoring case, and false for
                    // anything else.
                    mapData.uploaded = Boolean.parseBoolean( property.getAttribute("value"));
                }
                catch(Exception e) { } // Ignore        
            }
            
            if ("uuid".equals(name)) { // UUID is stored as a string
                // Overrides the file-name UUID. This line is not guarded, so a malformed value
                // throws and onUpdate skips the whole file.
                mapData.uuid = UUID.fromString( property.getAttribute("value"));
            }
        }
        
        return mapData;
    }
    
    @Override
    public final void onUpdate() 
    {
        // Each accepted file becomes one bar, and an exception from one file skips only that file.
        for (FileHandle mapFile : Gdx.files.local( ".").list( this.mapFilter)) {
            try {
                MapInfo mapDescriptor = this.readMapInfo(mapFile);
                
                // Maps that are not uploaded pass null as the share listener.
                UploadedMapListener shareListener = null;
                if( mapDescriptor.uploaded) {
                    shareListener = new UploadedMapListener( this, mapDescriptor);
                }
                
                this.addTopBar(mapDescriptor.name, 
                        new OpenMapListener( this, mapFile), 
                        new DeleteMapListener( this, mapFile), 
                        shareListener, mapDescriptor.uuid);
            }
            catch(Exception e) { } // Ignore
        }
        
        // Sorts the bars by the text of each entity's first child before they are refreshed.
        Collections.sort(this.entities, this.mapOrder);
        this.updateEntities();
    }
}
