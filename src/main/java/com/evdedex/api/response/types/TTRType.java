package com.evdedex.api.response.types;

/**
 * How soon the consumer asked to be answered.
 */
public enum TTRType {
    URGENT,
    NORMAL,
    PRIORITIZED
}
