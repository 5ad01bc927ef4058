package com.dorrotro.android.client.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character sets the client reads and writes its messages in.
 */
public final class Charsets {

    public static final String UTF_8 = "UTF-8";

    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
