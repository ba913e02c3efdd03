package com.caldanix.superkeyboard;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


/**
 * Utility to call SharedPreferences.Editor apply() if it is available,
 * and fall back to (synchronous) commit() if it is not.
 */
public final class EditorCompat {

    /**
     * Looked up once when the class loads. Null when Editor has no apply() method.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");

        } catch (NoSuchMethodException unused) {

        }
        return null;
    }

    /**
     * This prefers apply() if it is available.
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        // apply() writes asynchronously. If the reflective call fails with an invocation or access
        // error, fall back to the blocking commit().
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (InvocationTargetException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            }
        }
        editor.commit();
    }
}
