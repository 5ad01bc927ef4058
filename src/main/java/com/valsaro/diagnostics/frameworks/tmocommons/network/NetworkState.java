/*
 * Labels a network as none, a generation, unknown or roaming, each with a lowercase string code
 * that NetworkStateUtils.parse turns back into the constant.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

public enum NetworkState {

    NONE("none"),
    GENERATION_2("2g"),
    GENERATION_3("3g"),
    GENERATION_4("4g"),
    GENERATION_5("5g"),
    UNKNOWN("unknown"),
    ROAMING("roaming");



    private final String code;

    NetworkState(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
