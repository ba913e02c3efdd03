// Stand-in for outside code: a plain pass-through to the platform calls it wraps.
package lohan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SmaliHook {

	public static Object invokeHook(Method method, Object receiver, Object[] args)
			throws IllegalAccessException, InvocationTargetException {
		return method.invoke(receiver, args);
	}

	public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return pm.getPackageInfo(packageName, flags);
	}
}
