package org.immutables.value.internal.$processor$.encode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Mirror of the encoding's build method marker, as $BuildMirror reads it. */
@Retention(RetentionPolicy.SOURCE)
public @interface $Mirrors$Build {}
