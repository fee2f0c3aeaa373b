package com.jallevia.launcher.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the launcher keeps its files.
 */
public final class FileUtil {

    /** The folder that holds each app's data folder, ending in a separator. */
    public static String DATA_LAUNCHER_PATH = "/data/data/";

    /** The launcher's folder on shared storage. */
    /** Where themes were kept on the SD card before Android Q. */
    public static String getSDCardThemePath() {
        // Ends in a separator, so file names can be appended directly.
        return android.os.Environment.getExternalStorageDirectory() + "/.ThemePlay/";
    }

    public static String getBasePath() {
        // Has no trailing separator, unlike the theme path, so callers append "/name" as
        // getBaseBackupPath does.
        return new File(Environment.getExternalStorageDirectory(), "Launcher").getPath();
    }

    /** The folder that holds one sub-folder per backup. */
    public static String getBaseBackupPath() {
        return getBasePath() + "/backup";
    }
}
