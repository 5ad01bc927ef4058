package com.valsaro.pr.network.apigee.model;

public final class ApigeeStringBuilders {

  /**
   * Creates a StringBuilder that starts with the given text.
   *
   * @param string    the text to append first
   * @return a new string builder
   */
  public static StringBuilder newBuilder(String string) {
    // The builder is fresh on every call, so callers never share state; a null argument appends
    // the text "null".
    return new StringBuilder().append(string);
  }
}
