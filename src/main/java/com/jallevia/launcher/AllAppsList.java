package com.jallevia.launcher;

import java.util.ArrayList;

/**
 * The apps that can be launched.
 */
public class AllAppsList {
    /**
     * The reference is final but the contents are not, and the list is not synchronized.
     */
    public final ArrayList<AppInfo> data = new ArrayList<>();
}
