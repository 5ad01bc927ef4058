package com.valsaro.asdk;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Display types setDisplayType takes: added to the OAuth "display" parameter of the sign-in web
 * pages, so they are that parameter's values. SOURCE retention: checked by lint only.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({TMOIDWebDisplayType.PAGE, TMOIDWebDisplayType.POPUP, TMOIDWebDisplayType.TOUCH, TMOIDWebDisplayType.WAP})
public @interface TMOIDWebDisplayType {

  String PAGE = "page";
  String POPUP = "popup";
  String TOUCH = "touch";
  String WAP = "wap";
}
