package io.quarara;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One asynchronous JSON call to the session service: the callback gets an Error, or the parsed
 * body (null when the reply is empty).
 */
public final class JSONRequest {
  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  /** What to send: the url, the HTTP method, an optional JSON body and the headers. */
  public static final class Params {
    public final HttpUrl url;
    public final String method;
    public final JSONObject body;
    public final Map<String, String> headers;

    public Params(HttpUrl url, String method, JSONObject body, Map<String, String> headers) {
      this.url = url;
      this.method = method;
      this.body = body;
      this.headers = headers;
    }
  }

  private final Callback<Error, JSONObject> callback;

  public JSONRequest(Callback<Error, JSONObject> callback) {
    this.callback = callback;
  }

  public void send(Params params) {
    Request.Builder builder = new Request.Builder().url(params.url);
    if (params.headers != null) {
      for (Map.Entry<String, String> header : params.headers.entrySet()) {
        builder.header(header.getKey(), header.getValue());
      }
    }
    // GET and DELETE carry no body; the other methods send the JSON, or an empty object.
    RequestBody body = null;
    if (!"GET".equals(params.method) && !"DELETE".equals(params.method)) {
      body = RequestBody.create((params.body == null ? new JSONObject() : params.body).toString(), JSON);
    }
    builder.method(params.method, body);
    CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        callback.call(new Error(e.getMessage(), e), null);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try (ResponseBody responseBody = response.body()) {
          String text = responseBody == null ? "" : responseBody.string();
          if (!response.isSuccessful()) {
            callback.call(new Error("HTTP " + response.code() + " " + params.method + " " + params.url + ": " + text), null);
            return;
          }
          callback.call(null, text.isEmpty() ? null : new JSONObject(text));
        } catch (IOException | JSONException e) {
          callback.call(new Error(e.getMessage(), e), null);
        }
      }
    });
  }
}
