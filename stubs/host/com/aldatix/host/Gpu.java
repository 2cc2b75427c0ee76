// Stands in for the device's GPU: GL20 and GL10 that answer as a GLES 2.0 driver would, without
// drawing. Shaders compile and link, glGen*/glCreate* hand out increasing ids, glGetString gives a
// version, frame buffers are complete; every other call does nothing and returns 0/false.
package com.aldatix.host;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;

class Gpu {
	private static int ids;

	private static final InvocationHandler driver = (proxy, m, args) -> {
		String name = m.getName();
		Class<?> type = m.getReturnType();
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
			((IntBuffer) args[2]).put(0, 1);
		if (name.startsWith("glGen") && args != null && args[1] instanceof IntBuffer)
			for (int i = 0; i < (int) args[0]; i++)
				((IntBuffer) args[1]).put(i, ++ids);
		if (name.equals("glCheckFramebufferStatus"))
			return GL20.GL_FRAMEBUFFER_COMPLETE;
		if (type == int.class)
			return name.startsWith("glGen") || name.startsWith("glCreate") ? ++ids : 0;
		// Every call that returns a String gets this version text, including glGetShaderInfoLog
		// and glGetProgramInfoLog, where a GLES 2.0 driver returns the log text instead.
		if (type == String.class)
			return "OpenGL ES 2.0";
		if (type == boolean.class)
			return false;
		if (type == float.class)
			return 0f;
		return null;
	};

	static final GL20 gl20 = (GL20) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] { GL20.class }, driver);
	static final GL10 gl10 = (GL10) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] { GL10.class }, driver);
}
