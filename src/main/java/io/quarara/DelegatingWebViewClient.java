/*
 * Wraps another WebViewClient so that a RedactionFilter sees visited-history updates, page starts
 * and page finishes before the wrapped client does, while every other callback goes only to the
 * wrapped client. When no wrapped client is set, void callbacks do nothing and callbacks that
 * return a value fall back to the WebViewClient defaults through super. The filter holds the
 * visited-URL state, which reset and getVisitedUrls only pass through. The filter must not be
 * null, since reset, getVisitedUrls and the three shared callbacks call it without a check.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Set;

public class DelegatingWebViewClient extends WebViewClient {

    /**
     * Used without a null check, unlike wrapped, which every forwarding method tests first.
     */
    public final RedactionFilter interceptor;
    public final WebViewClient wrapped;

    public DelegatingWebViewClient(RedactionFilter interceptor, WebViewClient wrapped) {
        this.interceptor = interceptor;
        this.wrapped = wrapped;
    }

    /**
     * This class keeps no state beyond its two fields, so resetting means resetting the filter.
     */
    public void reset() {
        interceptor.reset();
    }

    /**
     * The raw Set comes straight from the filter; this method neither copies nor wraps it.
     */
    public Set getVisitedUrls() {
        return interceptor.getVisitedUrls();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The filter runs first so it has recorded the URL before the wrapped client reacts to it.
        interceptor.doUpdateVisitedHistory(view, url, isReload);
        if (wrapped != null) wrapped.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (wrapped != null) wrapped.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (wrapped != null) wrapped.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (wrapped != null) wrapped.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Same order as in onPageStarted: the filter sees the finished page before the wrapped
        // client.
        interceptor.onPageFinished(view, url);
        if (wrapped != null) wrapped.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        interceptor.onPageStarted(view, url, favicon);
        if (wrapped != null) wrapped.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (wrapped != null) wrapped.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (wrapped != null) wrapped.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (wrapped != null) wrapped.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (wrapped != null) wrapped.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (wrapped != null) wrapped.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // With no wrapped client, the decision on renderer loss goes to the WebViewClient default.
        if (wrapped != null) return wrapped.onRenderProcessGone(view, detail);
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        if (wrapped != null) wrapped.onSafeBrowsingHit(view, request, threatType, callback);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (wrapped != null) wrapped.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (wrapped != null) wrapped.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (wrapped != null) wrapped.onUnhandledKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (wrapped != null) return wrapped.shouldOverrideKeyEvent(view, event);
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (wrapped != null) wrapped.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Without a wrapped client, super returns null, which lets the WebView load the resource
        // itself.
        if (wrapped != null) return wrapped.shouldInterceptRequest(view, request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The super fallback returns false, so the WebView goes ahead with the navigation.
        if (wrapped != null) return wrapped.shouldOverrideUrlLoading(view, request);
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The String-based overloads are forwarded separately, so the wrapped client gets each
     * overload directly, whichever one the WebView calls.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (wrapped != null) wrapped.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (wrapped != null) return wrapped.shouldInterceptRequest(view, url);
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (wrapped != null) return wrapped.shouldOverrideUrlLoading(view, url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
