package com.jallevia.launcher;

/**
 * A folder on the workspace; its apps have its id as their container.
 */
public class FolderInfo extends ItemInfo {
}
