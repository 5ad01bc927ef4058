/*
 * Annotation that limits annotated Strings to the three template names defined on Substitutor.
 * Because retention is SOURCE, it serves only compile-time lint checks and does not appear in
 * class files.
 */
package com.valsaro.pr.mytmobile.cardenginerenderer.substitutor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static com.valsaro.pr.mytmobile.cardenginerenderer.substitutor.Substitutor.HEADLINE;
import static com.valsaro.pr.mytmobile.cardenginerenderer.substitutor.Substitutor.IMAGE_WITH_SUBTITLE;
import static com.valsaro.pr.mytmobile.cardenginerenderer.substitutor.Substitutor.NATIVE_STORE_THREE_LABEL;

@StringDef({NATIVE_STORE_THREE_LABEL, IMAGE_WITH_SUBTITLE, HEADLINE})
@Retention(RetentionPolicy.SOURCE)
public @interface SubstitutorType {
}
