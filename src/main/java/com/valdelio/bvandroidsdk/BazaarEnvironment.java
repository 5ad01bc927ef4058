package com.valdelio.bvandroidsdk;

/** Stand-in of the reviews SDK: which reviews environment the client talks to. */
public enum BazaarEnvironment {
    STAGING,
    PRODUCTION
}
