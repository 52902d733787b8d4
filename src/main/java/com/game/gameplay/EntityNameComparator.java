/*
 * Orders entities by the text of their first child entity, for sorting the local map list. An
 * entity whose name cannot be read compares as "".
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityListComponent;

import java.util.Comparator;

final class EntityNameComparator implements Comparator
{
    EntityNameComparator(LocalMapsScreen screen) { }
    
    /**
     * Returns "" when the entity is null or has no children component or list. It also returns ""
     * when any exception occurs, such as an empty child array or a first child without a text
     * component.
     */
    private static String nameFor( Entity entity)
    {
        String name = "";
        
        try
        {
            if( entity != null)
            {
                EntityListComponent c = ComponentMappers.children.get( entity);
                name = ((c != null) && (c.getEntities() != null)) ? 
                        ComponentMappers.text.get( c.getEntities()[0]).getText() : "";
            }
        }
        catch(Exception e) { } // Ignore
        
        return name;
    }
    
    @Override
    public final int compare(final Object a, final Object b) 
    {
        Entity a2 = (Entity) a;
        Entity b2 = (Entity) b;
        String name1 = nameFor( a2);
        String name2 = nameFor( b2);
        
        // Case-sensitive String order, so an unnamed entity ("") sorts before any named one.
        return name1.compareTo( name2);
    }
}
