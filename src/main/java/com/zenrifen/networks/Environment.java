package com.zenrifen.networks;

/**
 * The environment this build talks to. This build is the production one (the FLAVOR that
 * AppModule names).
 */
public class Environment {
    public static final String FLAVOR = "production";

    public boolean isProd() {
        return "production".equals(FLAVOR);
    }
}
