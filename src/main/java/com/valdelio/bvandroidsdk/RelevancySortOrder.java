package com.valdelio.bvandroidsdk;

/** Relevancy ranking variant of a reviews request. */
public enum RelevancySortOrder {
    A1,
    A2,
    A3
}
