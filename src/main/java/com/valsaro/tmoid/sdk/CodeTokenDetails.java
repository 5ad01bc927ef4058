/*
 * An abstract base whose subclasses each render their details as a JSON string.
 */
package com.valsaro.tmoid.sdk;

public abstract class CodeTokenDetails {

  public abstract String toJsonString();
}
