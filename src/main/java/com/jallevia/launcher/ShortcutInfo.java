package com.jallevia.launcher;

/**
 * An app shortcut on the workspace or in a folder.
 */
public class ShortcutInfo {
}
