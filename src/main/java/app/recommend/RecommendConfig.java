package app.recommend;

/**
 * The recommended apps that ship with the app, as JSON (see RecommendApps); none do.
 */
public final class RecommendConfig {
    /**
     * An empty array, so the fallback yields no apps.
     */
    public static final String DATA = "[]";
}
