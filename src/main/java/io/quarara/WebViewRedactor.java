/*
 * Keeps, per activity, the WebViews found under its decor view and swaps each one's WebViewClient
 * for a DelegatingWebViewClient that wraps the original and applies a RedactionFilter.
 * attachActivity rescans the tree, wraps new WebViews and restores clients on ones no longer
 * present. getActivityWebViews calls it and then gathers each WebView's visited URLs from its
 * delegating client, or the WebViews themselves when the client cannot be read. detachActivity and
 * restoreWebViewClient reinstate the wrapped client.
 */
package io.quarara;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Attaches redacting clients to the WebViews of activities.
 */
public final class WebViewRedactor {
  /**
   * Maps each activity to the WebViews from its last scan; an entry is replaced on each
   * attachActivity and removed on destroy.
   */
  public final HashMap<Activity, Set<WebView>> redactedWebViews = new HashMap<>();
  public final boolean webViewRedactionSupported;

  public WebViewRedactor() {
    // Without this feature the current client cannot be read, so an existing delegating client
    // cannot be detected or unwrapped.
    webViewRedactionSupported = WebViewFeature.isFeatureSupported("GET_WEB_VIEW_CLIENT");
    if (!webViewRedactionSupported) {
      Log.w("QuararaIO",
          "WebView Redaction is not supported on this device. All webviews will be fully redacted.");
    }
  }

  public void clearAll() {
    // Restores clients on the WebViews now in each tracked activity's view tree before all
    // activities are forgotten.
    for (Activity activity : redactedWebViews.keySet()) {
      detachActivity(activity);
    }
    redactedWebViews.clear();
  }

  public final void attachRedaction(final WebView webview) {
    // bail if no redactors
    if (QuararaIO.instance().webviewRedactedViews().length == 0) {
      return;
    }
    WebViewClient wc = getWebViewClient(webview);
    // already set redaction client
    if (wc instanceof DelegatingWebViewClient) {
      return;
    }
    // set new redaction client
    webview.setWebViewClient(createRedactingClient(webview, wc));
  }

  public final void collectWebViews(ViewGroup parent, HashSet<WebView> webViews) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      // A WebView's own children are not searched.
      if (child instanceof WebView) {
        webViews.add((WebView) child);
      } else if (child instanceof ViewGroup) {
        collectWebViews((ViewGroup) child, webViews);
      }
    }
  }

  public Set getActivityWebViews(Activity activity) {
    HashSet set = new HashSet();
    attachActivity(activity);
    if (redactedWebViews.containsKey(activity)) {
      for (WebView wv : Objects.requireNonNull(redactedWebViews.get(activity))) {
        if (webViewRedactionSupported) {
          // Passing false lets getRedactedViews attach redaction once and check again.
          set.addAll(getRedactedViews(wv, false));
        } else {
          // all webviews fully redacted
          set.add(wv);
        }
      }
    }
    return set;
  }

  public final WebViewClient getWebViewClient(WebView webview) {
    if (WebViewFeature.isFeatureSupported("GET_WEB_VIEW_CLIENT")) {
      return WebViewCompat.getWebViewClient(webview);
    }
    // Null here means the client is unknown; attachRedaction then wraps null as the original
    // client.
    return null;
  }

  public final Set getRedactedViews(final WebView webview, boolean retry) {
    WebViewClient wc = getWebViewClient(webview);
    if (wc instanceof DelegatingWebViewClient) {
      return ((DelegatingWebViewClient) wc).getVisitedUrls();
    }
    // NOT SET YET, SO ATTEMPT TO SET
    attachRedaction(webview);
    // On the second pass, for example when no redacted views are configured and attachRedaction
    // returned without wrapping, an empty set is returned.
    if (retry) {
      // AVOID InfiniteRecursion
      Log.w("QuararaIO", "Could not set webview client after recursion.");
      return new HashSet();
    }
    // RECURSE and check again
    return getRedactedViews(webview, true);
  }

  public final void detachActivity(Activity activity) {
    HashSet<WebView> webViews = new HashSet<>();
    collectWebViews((ViewGroup) activity.getWindow().getDecorView(), webViews);
    for (WebView webview : webViews) {
      restoreWebViewClient(webview);
    }
  }

  public final void attachActivity(Activity activity) {
    ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
    HashSet<WebView> webViews = new HashSet<>();
    collectWebViews(root, webViews);
    for (WebView webview : webViews) {
      attachRedaction(webview);
    }
    // old entries.
    if (redactedWebViews.containsKey(activity)) {
      // WebViews kept from the previous scan but missing from the tree get their original clients
      // back.
      for (WebView old : Objects.requireNonNull(redactedWebViews.get(activity))) {
        if (!webViews.contains(old)) {
          // a previously attached webview not iterated.
          restoreWebViewClient(old);
        }
      }
      redactedWebViews.remove(activity);
    }
    redactedWebViews.put(activity, webViews);
  }

  public void onActivityDestroyed(Activity activity) {
    detachActivity(activity);
    redactedWebViews.remove(activity);
  }

  public final void restoreWebViewClient(WebView webview) {
    WebViewClient wc = getWebViewClient(webview);
    if (wc instanceof DelegatingWebViewClient) {
      DelegatingWebViewClient dc = (DelegatingWebViewClient) wc;
      // Resets the delegating client before the wrapped client, which may be null, is reinstated.
      dc.reset();
      webview.setWebViewClient(dc.wrapped);
    }
  }

  public final WebViewClient createRedactingClient(final WebView webview, final WebViewClient wrapped) {
    DelegatingWebViewClient client = new DelegatingWebViewClient(
        new RedactionFilter(webview, QuararaIO.instance().webviewRedactedViews()), wrapped);
    return client;
  }
}
