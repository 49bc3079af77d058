/*
 * getEGL returns one shared proxy, not an EGL backed by native code.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

// Stand-in for the device's EGL, whose native library no JVM has: the EGL it hands out reports one
// config to every choice and answers every other call with true or null.
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
		if (method.getName().equals("eglChooseConfig"))
			((int[]) args[4])[0] = 1;
		return method.getReturnType() == boolean.class ? true : null;
	});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
