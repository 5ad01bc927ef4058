package com.valdelio.bvandroidsdk;

/** Sort direction of a reviews request. */
public enum SortOrder {
    ASC,
    DESC
}
