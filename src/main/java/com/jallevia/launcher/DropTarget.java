package com.jallevia.launcher;

/**
 * Where a dragged item can be dropped.
 */
public interface DropTarget {

    /** The item being dragged and where it comes from. */
    class DragObject {
        /**
         * Both fields are public and reassignable after the constructor sets them.
         */
        public Object dragInfo;
        public DragSource dragSource;

        public DragObject(DragSource dragSource, Object dragInfo) {
            this.dragSource = dragSource;
            this.dragInfo = dragInfo;
        }
    }
}
