/*
 * Runs one Robolectric test. It starts the map upload server, launches AndroidLauncher, steps 120
 * frames, then prints the current screen's class name and one line for each entity that shows text
 * or an atlas image. Nothing is asserted, so the test fails only when a step throws, including a
 * failed cast.
 */
package net.talvalia.superchaim;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fennetec.component.Position;
import com.fennetec.component.TextComponent;
import com.fennetec.component.TextureComponent;
import com.game.data.MainGame;
import com.game.gameplay.BaseScreen;
import com.game.map.MapServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game the way its users do: Android launches AndroidLauncher, the device gives it a
 * surface and draws frames; the upload server stand-in runs beside it. Prints which screen shows
 * and its texts and images with their places.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The upload server stand-in, as the tests start it.
        MapServer.start();
        AndroidLauncher launcher = Device.start(AndroidLauncher.class, 800, 480);
        Device.frames(launcher, 120);
        // Fails with ClassCastException unless the application listener is a MainGame, and the
        // loop below likewise needs the screen to be a BaseScreen.
        Screen screen = ((MainGame) Gdx.app.getApplicationListener()).getScreen();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (Entity entity : ((BaseScreen) screen).engine.getEntities()) {
            TextComponent text = entity.getComponent(TextComponent.class);
            TextureComponent image = entity.getComponent(TextureComponent.class);
            Position at = entity.getComponent(Position.class);
            // An entity with no Position gets an empty suffix, so its line ends right after the
            // text or image name.
            String where = at == null ? "" : " at " + at.getX() + ", " + at.getY();
            // Nonempty text wins: an entity with both text and an atlas image prints only its
            // text. Empty or null text falls through to the image test, and an entity with neither
            // prints nothing.
            if (text != null && text.getText() != null && !text.getText().isEmpty()) {
                System.out.println("  text \"" + text.getText() + "\"" + where);
            } else if (image != null && image.getRegion() instanceof TextureAtlas.AtlasRegion) {
                System.out.println("  image " + ((TextureAtlas.AtlasRegion) image.getRegion()).name + where);
            }
        }
    }
}
