package com.jallevia.launcher;

/**
 * Where a dragged item comes from: the workspace or a folder.
 */
public interface DragSource {
}
