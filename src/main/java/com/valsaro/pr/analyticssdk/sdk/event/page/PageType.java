package com.valsaro.pr.analyticssdk.sdk.event.page;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Page Type annotation:<br>
 * {@link PageType#NATIVE}<br>
 * {@link PageType#WEB}<br>
 * {@link PageType#TRUENATIVE}<br>
 * {@link PageType#SDK}<br>
 */

@StringDef({PageType.NATIVE, PageType.WEB, PageType.SDK, PageType.TRUENATIVE})
@Retention(RetentionPolicy.SOURCE)
public @interface PageType {
    // These values are compared with equals, so WEB must match the exact string "Webview" passed
    // by callers.
    String NATIVE = "Native";
    String SDK = "SDK";
    String WEB = "Webview";
    String TRUENATIVE = "True Native";

}
