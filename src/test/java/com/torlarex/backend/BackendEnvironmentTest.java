/*
 * Checks that baseUrl picks one of four hosts from its two flags and prefixes https:, and that the
 * URL_PROPERTY system property, when set, replaces that choice as given.
 */
package com.torlarex.backend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BackendEnvironmentTest {

    @Test
    public void picksThePairAndHostAndTheSettingReplacesIt() {
        // Saved and restored in finally, because other test classes in the same JVM set this
        // property to reach the test backend.
        String saved = System.getProperty(BackendEnvironment.URL_PROPERTY);
        System.clearProperty(BackendEnvironment.URL_PROPERTY);
        try {
            String[] hosts = {"//sg-dev/", "//sg-pro/", "//dev/", "//pro/"};
            assertEquals("https://sg-dev/", BackendEnvironment.baseUrl(true, true, hosts[0], hosts[1], hosts[2], hosts[3]));
            assertEquals("https://sg-pro/", BackendEnvironment.baseUrl(true, false, hosts[0], hosts[1], hosts[2], hosts[3]));
            assertEquals("https://dev/", BackendEnvironment.baseUrl(false, true, hosts[0], hosts[1], hosts[2], hosts[3]));
            assertEquals("https://pro/", BackendEnvironment.baseUrl(false, false, hosts[0], hosts[1], hosts[2], hosts[3]));

            System.setProperty(BackendEnvironment.URL_PROPERTY, "http://127.0.0.1:8080/");
            // The property wins over the flags and comes back unchanged, scheme and port included.
            assertEquals("http://127.0.0.1:8080/", BackendEnvironment.baseUrl(true, true, hosts[0], hosts[1], hosts[2], hosts[3]));
        } finally {
            if (saved == null) System.clearProperty(BackendEnvironment.URL_PROPERTY);
            else System.setProperty(BackendEnvironment.URL_PROPERTY, saved);
        }
    }
}
