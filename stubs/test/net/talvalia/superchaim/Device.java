package net.talvalia.superchaim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the device's part under Robolectric, for the start and the tests: GL20 and GL10
 * renderers that draw nothing (glCreate* and glGen* answer 1, compile and link status 1, strings
 * empty, everything else 0, false or null), the surface, frames, touches and the media player's
 * knowledge of the game's music.
 */
public final class Device {

    public static final GL20 GL = (GL20) renderer(GL20.class);

    public static final GL10 GL_10 = (GL10) renderer(GL10.class);

    private Device() {
    }

    private static Object renderer(Class type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            Class result = method.getReturnType();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            if (result == int.class) {
                // Every create or gen call answers the same name 1, unlike real GL, which hands
                // out a distinct name per object.
                return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == float.class) {
                return 0f;
            }
            if (result == long.class) {
                return 0L;
            }
            return result == String.class ? "" : null;
        });
    }

    /**
     * Launches the activity (create, start, resume) and gives it a width x height surface, which
     * creates the game; then one frame. E.g. start(AndroidLauncher.class, 800, 480).
     */
    public static <T extends AndroidApplication> T start(Class<T> activity, int width, int height) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        T launcher = Robolectric.buildActivity(activity).setup().get();
        AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(GL);
        graphics.onSurfaceChanged(GL_10, width, height);
        frames(launcher, 1);
        return launcher;
    }

    /**
     * Draws count frames, running what the UI thread has pending after each.
     */
    public static void frames(AndroidApplication launcher, int count) {
        for (int i = 0; i < count; i++) {
            ((AndroidGraphics) launcher.getGraphics()).onDrawFrame(GL_10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Touches the screen at x, y (pixels from the top left) and lifts, a frame after each.
     */
    public static void tap(AndroidApplication launcher, float x, float y) {
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            ((AndroidGraphics) launcher.getGraphics()).getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            frames(launcher, 1);
        }
    }
}
