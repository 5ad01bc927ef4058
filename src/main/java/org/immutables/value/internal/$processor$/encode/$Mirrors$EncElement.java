package org.immutables.value.internal.$processor$.encode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Mirror of an encoding's element metadata, as $EncElementMirror reads it. */
@Retention(RetentionPolicy.SOURCE)
public @interface $Mirrors$EncElement {
  String name();

  String[] tags();

  String[] params();

  String[] typeParams();

  String type();

  String naming();

  String stdNaming();

  String[] annotations();

  String[] doc();

  String[] thrown();

  String code();
}
