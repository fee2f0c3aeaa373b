/*
 * Reports whether open IDs are supported and fetches one, both through the OpenIdProvider
 * singleton. checkSupported cannot take a context, so it gets the process's Application by calling
 * the static android.app.ActivityThread.currentApplication through reflection, caching the Method
 * in a static field, and returns false when no context results. getOpenId passes the caller's
 * application context and the provider's appId to fetchOpenId.
 */
package app.openid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public final class OpenIdHelper {

    private static Method currentApplicationMethod;
    public static final boolean checkSupported() {
        Context context = null;
        try {
            // Obtain the application context through the hidden ActivityThread API
            if(currentApplicationMethod==null){
                Class activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getMethod("currentApplication");
                method.setAccessible(true);
                currentApplicationMethod = method;
            }
            // The target method is static, so invoke takes a null receiver; any reflection or
            // invocation exception is logged and leaves context null, which makes the method
            // return false.
            context =  (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }

        if(context==null){
            return false;
        }

        OpenIdProvider openIdProvider = OpenIdProvider.getInstance();
        return openIdProvider.isSupported(context,false);
    }

    public static String getOpenId(Context context) {
        OpenIdProvider openIdProvider = OpenIdProvider.getInstance();
        return openIdProvider.fetchOpenId(context.getApplicationContext(), openIdProvider.appId);
    }
}
