/*
 * Wraps a platform UserHandle so that device users can be compared and used as map keys. Equality
 * and hashing delegate to the wrapped handle, so two wrappers of the same user are equal.
 */
package com.jallevia.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user of the device whose apps and widgets the launcher shows.
 */
public final class UserHandleCompat {
    private final UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public static UserHandleCompat fromUser(UserHandle user) {
        // A null handle gives null rather than a wrapper, so no instance holds a null mUser.
        return user == null ? null : new UserHandleCompat(user);
    }

    public UserHandle getUser() {
        return mUser;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserHandleCompat && mUser.equals(((UserHandleCompat) other).mUser);
    }

    @Override
    public int hashCode() {
        return mUser.hashCode();
    }
}
