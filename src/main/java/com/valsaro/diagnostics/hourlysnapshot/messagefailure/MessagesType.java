/*
 * Message kinds; MessageFailureModule replaces SMS or MMS with IMS when Wi-Fi calling is on.
 */
package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

public enum  MessagesType {
    SMS,
    MMS,
    IMS
}
