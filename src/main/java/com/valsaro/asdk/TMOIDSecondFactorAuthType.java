/*
 * Restricts annotated String parameters, such as the authType of requestAccessTokenWith2FA, to the
 * two constants below, so lint flags any other literal.
 */
package com.valsaro.asdk;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the check at build time only; the annotation is absent from compiled
 * classes.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({TMOIDSecondFactorAuthType.TMO_ID_SECOND_FACTOR_AUTH_TYPE_TEXT_MESSAGE,
    TMOIDSecondFactorAuthType.TMO_ID_SECOND_FACTOR_AUTH_TYPE_TEXT_MESSAGE_SECURITY_QUESTIONS})
/**
 * Holds auth types for TMOID
 */
public @interface TMOIDSecondFactorAuthType {

  public static final String TMO_ID_SECOND_FACTOR_AUTH_TYPE_TEXT_MESSAGE = "loa3";
  public static final String TMO_ID_SECOND_FACTOR_AUTH_TYPE_TEXT_MESSAGE_SECURITY_QUESTIONS = "loa3sa";

}
