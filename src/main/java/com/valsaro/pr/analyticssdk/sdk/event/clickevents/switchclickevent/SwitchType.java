/*
 * String constants naming the switch and checkbox kinds; the annotation is kept in source only.
 */
package com.valsaro.pr.analyticssdk.sdk.event.clickevents.switchclickevent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SwitchType {
    String SWITCHCLICK = "switch";
    String CHECKBOX = "check_box";
}
