/*
 * Orders ThemeInfo objects by lastModified, ascending, so a sort puts the oldest theme first and
 * the most recently modified last.
 */
package com.welrovan.theme.store;

import java.util.Comparator;

import model.ThemeInfo;

final class LastModifiedComparator implements Comparator {
    LastModifiedComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        ThemeInfo first = (ThemeInfo) lhs;
        ThemeInfo second = (ThemeInfo) rhs;
        long f = first.lastModified;
        long s = second.lastModified;
        return f > s ? 1 : (f == s ? 0 : -1);
    }
}
