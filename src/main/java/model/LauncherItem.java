package model;

/**
 * An item the launcher shows.
 */
public class LauncherItem {
}
