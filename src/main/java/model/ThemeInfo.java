package model;

import java.io.Serializable;

/**
 * A theme of the store or of the device. Its name is its id wherever likes are kept.
 */
public class ThemeInfo implements Serializable {
    public String name;
    public boolean isLiked;
    public int likeCount;

    public String getThemeId() {
        return name;
    }
}
