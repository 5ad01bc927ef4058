package io.quarara;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Watches the pages of one WebView for DelegatingWebViewClient: it keeps the URLs visited and, once
 * a page has loaded, the on-screen areas of the elements that match the redaction selectors.
 */
public class RedactionFilter {
  public final WebView webview;
  public final String[] selectors;
  private final Set<String> visitedUrls = Collections.synchronizedSet(new HashSet<>());
  private volatile List<Rect> redactedAreas = Collections.emptyList();

  public RedactionFilter(WebView webview, String[] selectors) {
    this.webview = webview;
    this.selectors = selectors;
  }

  public void reset() {
    visitedUrls.clear();
    redactedAreas = Collections.emptyList();
  }

  public Set getVisitedUrls() {
    return visitedUrls;
  }

  /** Areas of the matched elements in the WebView, in pixels, as of the last finished page. */
  public List<Rect> getRedactedAreas() {
    return redactedAreas;
  }

  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    if (url != null) visitedUrls.add(url);
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (url != null) visitedUrls.add(url);
    // The areas belong to the previous page.
    redactedAreas = Collections.emptyList();
  }

  public void onPageFinished(WebView view, String url) {
    if (selectors == null || selectors.length == 0) {
      return;
    }
    view.evaluateJavascript(measureScript(), value -> redactedAreas = parseAreas(value, view.getResources().getDisplayMetrics().density));
  }

  private String measureScript() {
    JSONArray list = new JSONArray();
    for (String selector : selectors) {
      list.put(selector);
    }
    return "(function(){var s=" + list + ",r=[];s.forEach(function(q){try{document.querySelectorAll(q).forEach(function(e){"
        + "var b=e.getBoundingClientRect();r.push([b.left,b.top,b.right,b.bottom]);});}catch(x){}});return r;})()";
  }

  static List<Rect> parseAreas(String value, float density) {
    List<Rect> areas = new ArrayList<>();
    if (value == null || "null".equals(value)) {
      return areas;
    }
    try {
      JSONArray rects = new JSONArray(value);
      for (int i = 0; i < rects.length(); i++) {
        JSONArray r = rects.getJSONArray(i);
        areas.add(new Rect((int) (r.getDouble(0) * density), (int) (r.getDouble(1) * density),
            (int) Math.ceil(r.getDouble(2) * density), (int) Math.ceil(r.getDouble(3) * density)));
      }
    } catch (JSONException e) {
      areas.clear();
    }
    return areas;
  }
}
