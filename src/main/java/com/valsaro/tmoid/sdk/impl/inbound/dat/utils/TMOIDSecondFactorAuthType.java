/*
 * Maps each second-factor auth type constant to the fixed string code that getValue returns.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

public enum TMOIDSecondFactorAuthType {
    TMOIDSecondFactorAuthTypeTextMessage("loa3"),
    TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions("loa3sa");

    public String value;

    public String getValue(){
        return value;
    }

    TMOIDSecondFactorAuthType(String value){
        this.value = value;
    }
}
