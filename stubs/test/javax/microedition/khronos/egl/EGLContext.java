package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL (android-all's EGLContext needs native EGL): getEGL() answers an
 * EGL10 that reports one matching configuration (eglChooseConfig sets num_config[0] to 1), true
 * for its boolean calls and null otherwise.
 */
public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class[] { EGL10.class }, (proxy, method, args) -> {
                // Reports one config but leaves the configs array unfilled, unlike real EGL, which
                // writes the matching configs into it.
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
