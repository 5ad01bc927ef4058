/*
 * Source-only annotation holding the two allowed message team string values.
 */
package com.valsaro.pr.analyticssdk.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageTeamType {

    String TEX_TEAM="tex_team";
    String WHITE_LIST= "white_list";
}
