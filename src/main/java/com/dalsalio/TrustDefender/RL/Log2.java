package com.dalsalio.TrustDefender.RL;

/**
 * Logging helpers of the profiling library: the tag a class logs under.
 */
final class Log2 {
    private static final String TAG_PREFIX = "TMX.";
    private static final int MAX_TAG_LENGTH = 23;

    private Log2() {
    }

    static String getTag(Class<?> clazz) {
        String tag = TAG_PREFIX + clazz.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
