/*
 * Gives each positioned entity a z value from its place in a sorted order. When added, it gathers
 * the Position components already in the engine and then relies on a DepthListener to add and drop
 * later ones. Each update sorts the list with DepthComparator and writes decreasing z values.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.Position;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DepthSortSystem extends EntitySystem
{

        private EntityListener listener;
        private Comparator comparator;
        /**
         * Shared with DepthListener, which edits it directly; cleared when the system leaves the
         * engine.
         */
        List sortedPositions;

        public DepthSortSystem()
        {
                sortedPositions = new ArrayList();
                listener = new DepthListener(this);
                comparator = new DepthComparator(this);
        }

        public final void addedToEngine(Engine engine)
        {

                // Existing entities are collected before the listener is registered, so the
                // listener only sees later additions.
                Iterator iterator = engine.getEntitiesFor(Families.positioned).iterator();
                do
                {
                        if(!iterator.hasNext())
                                break;
                        Entity entity = (Entity)iterator.next();
                        sortedPositions.add(ComponentMappers.position.get(entity));
                } while(true);
                engine.addEntityListener(Families.positioned, listener);
        }

        public final void removedFromEngine(Engine engine)
        {
                engine.removeEntityListener(listener);
                sortedPositions.clear();
        }

        public final void update(float deltaTime)
        {
                super.update(deltaTime);
                Collections.sort(sortedPositions, comparator);
                // The first sorted position gets -10.01 and each later one 0.01 less: y values 50,
                // 30 and 10 receive -10.01, -10.02 and -10.03.
                float depth = -10F;
                for(Iterator iterator = sortedPositions.iterator(); iterator.hasNext();)
                {
                        Position position = (Position)iterator.next();
                        depth -= 0.01F;
                        position.setZ(depth);
                }

        }

}
