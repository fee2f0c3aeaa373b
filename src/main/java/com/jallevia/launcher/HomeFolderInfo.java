package com.jallevia.launcher;

/**
 * A folder of the home screen or the drawer, before its apps are chosen.
 */
public class HomeFolderInfo extends FolderInfo {
}
