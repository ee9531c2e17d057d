/*
 * Renderer stand-in (tests only): there is no GL here, and a renderer is not rebuilt. These
 * proxies answer the GL calls libGDX makes so that textures, fonts, batches and stages can be
 * made and drawn: new objects get ids, shaders and programs compile and link, every string is
 * empty, and all else answers 0, false or null. Nothing is drawn.
 */
package com.yg.xmxx.stubs;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public final class StandInGL {

	private static final AtomicInteger ids = new AtomicInteger();

	private StandInGL() {
	}

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					// Every parameter name answers 1 here, info log length included, unlike GL,
					// which answers per parameter.
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
						((IntBuffer) args[2]).put(0, 1);
					if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
						IntBuffer buffer = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							buffer.put(buffer.position() + i, ids.incrementAndGet());
					}
					if (type == String.class)
						return "";
					if (type == int.class)
						return name.startsWith("glCreate") || name.startsWith("glGen") ? ids.incrementAndGet() : 0;
					if (type == boolean.class)
						return false;
					return type == float.class ? 0f : null;
				});
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (type == String.class)
						return "OpenGL ES 2.0";
					return type == int.class ? 0 : null;
				});
	}
}
