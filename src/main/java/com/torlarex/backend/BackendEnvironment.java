package com.torlarex.backend;

/** Chooses the backend origin that this build talks to. */
public final class BackendEnvironment {

    /** When set, replaces the compiled origin (every run here points it at the stand-in). */
    public static final String URL_PROPERTY = "backend.url";

    private BackendEnvironment() {}

    /**
     * The SG pair when {@code isSg}, else the other pair; in a pair the dev host when
     * {@code isTest}. The compiled origins are scheme-relative, so the result gets "https:".
     */
    public static String baseUrl(boolean isSg, boolean isTest, String sgDev, String sgPro,
            String dev, String pro) {
        String configured = System.getProperty(URL_PROPERTY);
        if (configured != null && !configured.trim().isEmpty()) {
            return configured.trim();
        }
        String origin = isSg ? (isTest ? sgDev : sgPro) : (isTest ? dev : pro);
        return origin.startsWith("//") ? "https:" + origin : origin;
    }
}
