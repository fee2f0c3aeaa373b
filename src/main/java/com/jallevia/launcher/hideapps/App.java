package com.jallevia.launcher.hideapps;

/**
 * A hidden or private-folder app as stored in JSON: its flattened component and the hash code of
 * its user.
 */
public class App {
    private String componentName;
    /**
     * An int, so it reads as 0 until set.
     */
    private int userHandle;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public int getUserHandle() {
        return userHandle;
    }

    public void setUserHandle(int userHandle) {
        this.userHandle = userHandle;
    }
}
