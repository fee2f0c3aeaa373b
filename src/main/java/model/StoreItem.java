package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A wallpaper of the store. Its key (also read as id) is the key of its like.
 */
public class StoreItem implements Serializable {
    /**
     * These fields make up the serialized form passed in fragment arguments.
     */
    public String key;
    public String name;
    public String wallpaperThumbUri = "";
    public String wallpaperUri = "";
    public boolean liked;
    public boolean showPrimeBadge;
    public int likes;
    public final ArrayList<String> categoryTags = new ArrayList<>();

    /**
     * Reads the same field as key, so likes found by id and by key agree.
     */
    public String getId() {
        return key;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likes;
    }

    public void setLikeCount(int likeCount) {
        likes = likeCount;
    }
}
