/*
 * Extends the listener with a second error callback that carries an error code, a description and
 * the failing URL.
 */
package forg;

import com.valsaro.commonssdk.utils.Response;
import com.valsaro.ras.web.ResponseListener;

public interface ResponseCallback extends ResponseListener {
  @Override
  void onSuccess(Response result);
  @Override
  void onError(Exception exception);
  void onError(int errorCode, String description, String failingUrl);
}
