/*
 * Declares an empty abstract class with no fields, methods or behavior of its own.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

public abstract class AdobeAbstractMarker { }
