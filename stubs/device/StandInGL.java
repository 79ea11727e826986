package device;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU's GL10, which Robolectric (the host) lacks: it draws nothing and only hands
 * out texture ids, one new id a texture, as glGenTextures does.
 */
public class StandInGL {

	public static GL10 create() {
		int[] nextId = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (int) args[0]; i++) {
							ids[(int) args[2] + i] = nextId[0]++;
						}
					}
					Class<?> type = method.getReturnType();
					// Every int-returning call gives 0 and glGetString gives null, unlike a real
					// GL context.
					if (type == int.class) {
						return 0;
					}
					return type == boolean.class ? proxy == args[0] : null;
				});
	}
}
