/*
 * Renderer stand-in (tests only): replaces android-all's EGLContext, whose EGL runs native code
 * that does not exist off a device. Its EGL says yes to everything and finds one config, so the
 * libGDX backend takes this machine for a GLES 2.0 device. Nothing is drawn.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				// The configs array stays unfilled; real EGL writes the chosen configs into it.
				if (method.getName().equals("eglChooseConfig") && args[4] != null)
					((int[]) args[4])[0] = 1;
				if (method.getName().equals("eglGetError"))
					return EGL10.EGL_SUCCESS;
				if (type == boolean.class)
					return true;
				return type == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
