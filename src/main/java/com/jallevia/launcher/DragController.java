package com.jallevia.launcher;

/**
 * Moves a dragged item across the launcher.
 */
public class DragController {
}
