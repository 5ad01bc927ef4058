/*
 * Holds event names and event-bus payload classes for web view events. ReloadRequested carries the
 * web view, request headers, URL and tag for a reload request, and LoadUrlFailed carries the URL
 * that failed to load.
 */
package com.valsaro.pr.mytmobile.common.web;

import com.valsaro.pr.androidcommon.eventbus.BusEventData;

import java.util.Map;

/**
 * Event bus events related to TMobileWebView.
 *
 */
public final class BusEventsWebView {

  /* Suffix of the reload request event name */
  public static final String RELOAD_REQUESTED = ".reload_requested";
  public static final String LOAD_URL_FAILED_NETWORK_DISABLED =  "webview.event.load_url.failed.network_disabled";

  // Disallow instantiation.
  private BusEventsWebView() {}

  public static final class ReloadRequested implements BusEventData {

    public TMobileWebView webView;
    public Map<String, String> headers;
    public String url;
    public String tag;

    @Override
    public String toString() {
      // Prints all four fields, quoting url and tag; webView and headers use their own toString.
      return "ReloadRequested{" +
              "webView=" + webView +
              ", headers=" + headers +
              ", url='" + url + '\'' +
              ", tag='" + tag + '\'' +
              '}';
    }
  }

  public static final class LoadUrlFailed implements BusEventData {
    public String url;

    @Override
    public String toString() {
      return "LoadUrlFailed{" +
              "url='" + url + '\'' +
              '}';
    }
  }
}
