/*
 * Renderer stand-in (tests only): replaces android-all's GLImpl, whose class set-up calls native
 * code that does not exist off a device.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
