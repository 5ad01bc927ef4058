package org.immutables.value.internal.$processor$.encode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Mirror of the encoding's builder marker, as $BuilderMirror reads it. */
@Retention(RetentionPolicy.SOURCE)
public @interface $Mirrors$Builder {}
