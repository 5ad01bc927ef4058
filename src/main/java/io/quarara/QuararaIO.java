// Stand-in for the live-session (co-browse) recording engine: it keeps the API url, licence,
// delegate and started state the app sets, but records and streams nothing. With no session
// service here, createSession answers with an error and no session ever exists.
package io.quarara;

import android.app.Activity;
import android.view.View;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuararaIO {

  /** Callbacks on session changes. */
  public interface Delegate {
    void sessionDidUpdate(Session session);

    void sessionDidEnd(Session session);
  }

  /** Shows and hides the app's own session controls. */
  public interface SessionControlsDelegate extends Delegate {
    void showSessionControls(Activity activity, Session session);

    void hideSessionControls(Activity activity, Session session);
  }

  /** Views to hide from the agent in an activity. */
  public interface RedactionDelegate extends Delegate {
    List<View> redactedViews(Activity activity);
  }

  /** Views to show to the agent inside redacted areas of an activity. */
  public interface UnredactionDelegate extends Delegate {
    List<View> unredactedViews(Activity activity);
  }

  /** An activity that names its own views shown to the agent. */
  public interface Unredacted {
    List<View> unredactedViews();
  }

  private static final QuararaIO INSTANCE = new QuararaIO();
  private static final Map<String, String> HEADERS = new HashMap<>();

  private String api;
  private String license;
  private Delegate delegate;
  private boolean started;
  private Session currentSession;
  private String[] webviewRedactedViews = new String[0];

  private QuararaIO() {
  }

  public static QuararaIO instance() {
    return INSTANCE;
  }

  /** Global headers sent with each request to the session service; none are set here. */
  public static Map<String, String> requestHeaders() {
    return HEADERS;
  }

  public void api(String url) {
    api = url;
  }

  public void license(String key) {
    license = key;
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  public void start() {
    started = true;
  }

  public void stop() {
    started = false;
    currentSession = null;
  }

  /** No session service is reachable from this stand-in, so the callback gets an error. */
  public void createSession(Callback<Error, Session> callback) {
    String reason = !started ? "not started" : license == null ? "no license" : "no session service at " + api;
    callback.call(new Error("createSession failed: " + reason), null);
  }

  public Session currentSession() {
    return currentSession;
  }

  /** CSS selectors of web page elements to redact in web views. */
  public String[] webviewRedactedViews() {
    return webviewRedactedViews;
  }

  void sessionEnded(Session session) {
    if (session == currentSession) {
      currentSession = null;
    }
    if (delegate != null) {
      delegate.sessionDidEnd(session);
    }
  }
}
