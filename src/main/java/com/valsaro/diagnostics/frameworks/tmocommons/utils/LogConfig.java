/*
 * Gson-mapped holder for one log priority under the JSON key "priority".
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import com.google.gson.annotations.SerializedName;

public class LogConfig {

    @SerializedName("priority")
    public int priority;
}
