package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme of the store or of the device. Its name is its key wherever likes are kept.
 */
public class ThemeInfo implements Serializable {
    public String name;
    public String packageName;
    /** The folder that holds the theme's folder and zip (also read as savePath). */
    public String path;
    public String previewUrl;
    public String zipUrl;
    public String category;
    /** Set when the likes are kept under the theme's name rather than its package. */
    public String nameKey;
    public boolean applied;
    public boolean liked;
    public boolean isFileTheme;
    public boolean downloaded;
    public boolean isOnline;
    public boolean isPrime;
    public int themeId;
    /**
     * getLikeCount and setLikeCount read and write this field.
     */
    public int likes;
    public int nameLikes;
    public int packageLikes;
    public int position;
    public long lastModified;
    public double zipSize;
    /** The preview addresses; previewUrls and previewList are the same list. */
    public final ArrayList previews = new ArrayList();
    /**
     * Both aliases are the same object as previews, so an addition through any of them is seen by
     * all.
     */
    public final ArrayList previewUrls = previews;
    public final ArrayList previewList = previews;
    public final ArrayList categories = new ArrayList();
    public final ArrayList<String> tags = new ArrayList<>();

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

    /**
     * The save path and path are one field.
     */
    public String getSavePath() {
        return path;
    }

    public void setSavePath(String savePath) {
        path = savePath;
    }
}
