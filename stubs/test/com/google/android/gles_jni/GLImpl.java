package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's native OpenGL ES binding (android-all's GLImpl needs native code): an
 * empty GL.
 */
public class GLImpl implements GL {
}
