/*
 * Each update writes the player's gift cooldown as hh:mm:ss text into the entity's TextComponent,
 * or an empty text when no positive time is left. The cooldown is read fresh from playerData every
 * update.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.TextComponent;

import java.util.Locale;

final class GiftTimeLabelAction extends com.fennetec.component.AbstractBehavior 
{
    private AbstractGameScreen screen;
    
    GiftTimeLabelAction(AbstractGameScreen screen) 
    {
        this.screen = screen;
    }
    
    @Override
    public final void a(Entity entity, float delta) 
    {
        long remainingTime = this.screen.game.playerData.getGiftTimeLeft();
        String text = "";
        // Label is empty once the cooldown reaches zero or below.
        if (remainingTime > 0L) 
        {
            // Format the remaining milliseconds as hh:mm:ss
            int i = Math.round( remainingTime);
            // Partial seconds are dropped, not rounded: 3,723,500 ms gives 3723 s, shown as
            // 01:02:03.
            i -= i % 1000;
            int hours, minutes, seconds;
            // i now holds whole seconds. Each step takes the remainder for one field and divides
            // the rest by 60 for the next. For example, 90,061,000 ms gives 90061 s, then 1 s,
            // 1501 min, 1 min and 25 h, shown as 25:01:01.
            i /= 1000;
            seconds = (i % 60);
            i -= seconds;
            i /= 60;
            minutes = (i % 60);
            i -= minutes;
            i /= 60;
            hours = (i % 60);
            text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        // setText runs on every update, so an empty string replaces the old time as soon as the
        // cooldown ends.
        entity.getComponent(TextComponent.class).setText(text);
    }
}
