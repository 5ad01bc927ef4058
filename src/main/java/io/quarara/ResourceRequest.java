/*
 * Base for a client of one remote resource: subclasses supply the URL, and post, get, update and
 * delete each send a JSON request with the matching HTTP verb. A response body replaces the cached
 * resource map, which getResourceValue reads by key.
 */
package io.quarara;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public abstract class ResourceRequest {
  public HashMap<String, String> customHeaders = new HashMap<>();
  public Map<String, Object> resource;

  public abstract HttpUrl getBaseUrl();

  public void setHeader(String key, String value) {
    customHeaders.put(key, value);
  }

  public void post(Map attributes, Callback callback) {
    sendRequest("POST", attributes, callback);
  }

  public void delete(Callback callback) {
    sendRequest("DELETE", null, callback);
  }

  public void get(Callback callback) {
    sendRequest("GET", null, callback);
  }

  public void update(Map attributes, Callback callback) {
    sendRequest("PUT", attributes, callback);
  }

  /**
   * Returns null while no resource is cached; otherwise the raw value for key is passed to
   * TypeConverter with a null default.
   */
  public Object getResourceValue(String key, Class cls) {
    Map<String, Object> current = resource;
    if (current == null) {
      return null;
    }
    return TypeConverter.convert(current.get(key), cls, null);
  }

  public Object getResourceValueOrDefault(String key, Class cls, Object deflt) {
    Object value = getResourceValue(key, cls);
    if (value == null) {
      return deflt;
    }
    return value;
  }

  public void clearResource() {
    resource = null;
  }

  public void updateResource(Map newResource) {
    resource = newResource;
  }

  public final void sendRequest(String method, Map attributes, Callback callback) {
    ResourceRequest self = this;
    // The callback routes through handleResponse, which hands this request object, not the parsed
    // body, to the caller as the success result.
    new JSONRequest((Callback<Error, JSONObject>) (err, res) -> self.handleResponse(callback, self, err, res)).send(new JSONRequest.Params(getBaseUrl(), method, JsonConverter.toJsonObject(attributes), headers()));
  }

  public HashMap<String, String> headers() {
    // Starts from a copy of the global headers, so a header set with setHeader overrides a global
    // header of the same name.
    HashMap<String, String> headers = new HashMap<>(QuararaIO.requestHeaders());

    for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
      headers.put(entry.getKey(), entry.getValue());
    }
    return headers;
  }

  private void handleResponse(Callback callback, Object result, Error error, JSONObject res) {
    // On error the cached resource stays as it was and only the error reaches the callback.
    if (error != null) {
      if (callback != null) {
        callback.call(error, null);
      }
      return;
    }
    if (res != null) {
      Map attributes = JsonConverter.toMap(res);
      updateResource(attributes);
    }
    if (callback != null) {
      callback.call(null, result);
    }
  }
}
