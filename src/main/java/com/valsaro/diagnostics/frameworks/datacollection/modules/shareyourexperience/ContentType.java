/*
 * Kind of content a rating concerns, stored by name.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

public enum ContentType {
    CALL, MESSAGE
}
