/*
 * Static wrappers that read fixed keys from a PersistableBundle, load a drawable from a context,
 * and set fields on media builders.
 */
package launcher.apps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.os.PersistableBundle;

public class MediaBundleUtils {
    public static int getExtraPersonCount(PersistableBundle bundle){
        // Returns 0 when extraPersonCount is absent.
        return bundle.getInt("extraPersonCount");
    }

    public static Drawable getDrawable(int themeId, Context context){
        // The drawable is resolved with the context's theme.
        return context.getDrawable(themeId);
    }

    public static String getName (PersistableBundle bundle){
        // Returns null when name is absent.
        return bundle.getString("name");
    }

    public static void setMediaId(MediaDescription.Builder builder, String mediaId){
        builder.setMediaId(mediaId);
    }

    public static void putMetadataLong(MediaMetadata.Builder builder, String key, long value){
        builder.putLong(key, value);
    }
}
