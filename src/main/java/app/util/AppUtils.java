/*
 * Independent static helpers with no shared state: list-to-int-array conversion, quiet stream
 * closing, a zip extraction path check, object allocation without a normal constructor call, a web
 * search intent, an int array lookup and a rounded-rectangle path. Allocation tries Unsafe first
 * and ObjectStreamClass second, running checkInstantiable inside each attempt. The only instance
 * behaviour is the Context constructor.
 */
package app.util;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.taboola.android.utils.f_2;
import com.taboola.android.utils.i_2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A class that contain miscellaneous utility methods.
 */
public final class AppUtils {

    public AppUtils() {}

    /**
     * Each call makes a new random UUID, logs it and passes it with the context to i_2.u; the
     * instance itself keeps nothing.
     */
    public AppUtils(Context context) {
        String guuid = UUID.randomUUID().toString();
        f_2.a("a", "AppSession | Created session: " + guuid);
        i_2.u(context, guuid);
    }

    public static final int NONE = 0;

    /**
     * Returns an array containing all the elements of the specified
     * {@code List} in the same order. If the specified list is
     * {@code null} this method returns {@code null}.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (list == null) {
            return null;
        }

        int[] rv = new int[list.size()];
        int i = 0;
        // The array is sized before the loop, so the list must not change while iterating; a null
        // element throws NullPointerException on unboxing.
        for (int valueBoxed : list) {
            rv[i++] = valueBoxed;
        }

        return rv;
    }

    /**
     * Returns an array containing all the elements of the specified
     * {@code List}, sorted in ascending order. If the specified list is
     * {@code null} this method returns {@code null}.
     */
    public static int[] toSortedIntArray(List<Integer> list) {
        if (list == null) {
            return null;
        }

        int[] rv = new int[list.size()];
        int previous = Integer.MIN_VALUE;
        boolean needsSort = false;

        int i = 0;
        for (int valueBoxed : list) {
            rv[i] = valueBoxed;
            // Any element smaller than its predecessor sets the flag, which the initial
            // Integer.MIN_VALUE never does; [1, 3, 2] is sorted to [1, 2, 3], while [1, 2, 2]
            // skips the sort.
            needsSort |= previous > rv[i];
            previous = rv[i];
            i++;
        }

        if (needsSort) {
            Arrays.sort(rv);
        }

        return rv;
    }


    /**
     * Note: close is silent
     */
    public static void close(InputStream inputStream) {
        // Null is ignored and only IOException is swallowed; runtime exceptions from close still
        // propagate.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void close(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Pass the exception already in flight, or null: with null a close failure is thrown to the
     * caller, otherwise it is handed to ColorLuminance.addSuppressed with that exception and not
     * thrown, leaving the caller to rethrow the original.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable exception) throws IOException {
        if (closeable != null) {
            if (exception == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    ColorLuminance.addSuppressed(exception, closeException);
                }
            }
        }
    }

    public static void checkZipEntryPath(File file, String targetCanonicalPath) throws IOException {
        // getCanonicalPath resolves ".." and symbolic links, and targetCanonicalPath must be
        // canonical without a trailing separator; for target /data/out, the entry /data/out/../x/a
        // becomes /data/x/a and fails, as does the target itself.
        String canonicalPath = file.getCanonicalPath();

        // Reject entries that resolve outside the target directory; the separator keeps a sibling
        // such as "target-x" from passing as "target".
        if (!canonicalPath.startsWith(targetCanonicalPath + File.separator)) {
            throw new SecurityException(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPath));
        }
    }

    /**
     * Returns an instance of clazz made by reflection instead of a normal constructor call, or
     * throws Exception when both routes fail. For an interface or abstract class checkInstantiable
     * throws inside each try, which is caught and logged, so the caller gets the generic "Cannot
     * allocate" exception instead.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstanceWithoutConstructor(Class<T> clazz) throws Exception {
        Object object = null;
        try {
            // Try to allocate by using Unsafe#allocateInstance.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafeInstance = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);

            checkInstantiable(clazz);

            object = allocateInstance.invoke(unsafeInstance, clazz);
        } catch (Exception ignore) {
            f_2.a("a", "Failed to allocate by using allocateInstance");
        }

        if (object == null) {
            try {
                // Try to allocate by using ObjectStreamClass#newInstance.
                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                newInstanceMethod.setAccessible(true);
                // The constructor id looked up is Object's, not clazz's, and is then passed
                // together with clazz to newInstance.
                int constructorId = (Integer) newInstanceMethod.invoke(null, Object.class);
                newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);

                checkInstantiable(clazz);

                object = newInstanceMethod.invoke(null, clazz, constructorId);
            } catch (Exception ignore) {
                f_2.a("a", "Failed to allocate by using newInstance of ObjectStreamClass");
            }
        }

        if (object == null) {
            throw new Exception("Cannot allocate " + clazz);
        }

        return (T) object;
    }

    /**
     * Interfaces are checked first because they also carry the abstract modifier, so the message
     * names the right kind.
     */
    private static void checkInstantiable(final Class<?> clazz) {
        int modifiers = clazz.getModifiers();

        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }

        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }

    /**
     * Builds but does not start the intent; FLAG_ACTIVITY_NEW_TASK lets a caller start it from a
     * non-activity context.
     */
    @NonNull
    public static Intent createWebSearchIntent(@NonNull Context context) {
        Intent intent;
        try {
            SearchManager searchManager = (SearchManager) context
                    .getSystemService(Context.SEARCH_SERVICE);
            ComponentName globalSearchActivity = searchManager.getGlobalSearchActivity();
            intent = new Intent("android.speech.action.WEB_SEARCH");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no global search activity the package stays unset, so any app handling the
            // action may resolve it.
            if (globalSearchActivity != null) {
                String searchActivity = globalSearchActivity.getPackageName();
                intent.setPackage(searchActivity);
            }
        } catch (ActivityNotFoundException e) {
            intent = new Intent("android.speech.action.WEB_SEARCH");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    /**
     * Linear scan returning the first matching index, or -1; indexOf(5, {3, 5, 5}) gives 1, and a
     * null array throws NullPointerException.
     */
    public static int indexOf(int value, int[] array) {
        for (int i = 0, len = array.length; i < len; ++i) {
            if (array[i] == value){
                return i;
            }
        }
        return -1;
    }

    /**
     * Resets mPath, then traces one closed rounded rectangle clockwise, each corner a quadratic
     * curve with the corner as control point; innerRect (0, 0, 100, 50), no outerRect and r 10
     * give (0,10), curve to (10,0), line to (90,0), curve to (100,10), down to (100,40), mirrored
     * back to (0,40).
     */
    public static void setRoundPath(Path mPath, RectF innerRect, RectF outerRect, float r) {
        mPath.reset();
        float leftRectRadius, rightRectRadius, topRectRadius, bottomRectRadius;

        // Despite the names, outerRect's fields act as per-side insets that shrink innerRect
        // before rounding.
        if (outerRect != null) {
            leftRectRadius = outerRect.left;
            rightRectRadius = outerRect.right;
            topRectRadius = outerRect.top;
            bottomRectRadius = outerRect.bottom;
        } else {
            leftRectRadius = rightRectRadius = topRectRadius = bottomRectRadius = 0;
        }

        final float left = innerRect.left + leftRectRadius;
        final float right = innerRect.right - rightRectRadius;
        final float bottom = innerRect.bottom - bottomRectRadius;
        final float top = innerRect.top + topRectRadius;

        // Nothing clamps r, so a radius above half the inset width or height makes the edges
        // cross.
        final float ctlPoint1 = top + r;
        final float ctlPoint2 = left + r;
        final float ctlPoint3 = right - r;
        final float ctlPoint4 = bottom - r;

        mPath.moveTo(left, ctlPoint1);
        mPath.quadTo(left, top, ctlPoint2, top);
        mPath.lineTo(ctlPoint3, top);
        mPath.quadTo(right, top, right, ctlPoint1);
        mPath.lineTo(right, ctlPoint4);
        mPath.quadTo(right, bottom, ctlPoint3, bottom);
        mPath.lineTo(ctlPoint2, bottom);
        mPath.quadTo(left, bottom, left, ctlPoint4);
        mPath.close();
    }
}
