package action;

import com.valsaro.commonssdk.utils.Response;
import com.valsaro.ras.web.ResponseListener;

/**
 * Response listener with an additional error callback
 */
public interface ActionsCallback extends ResponseListener {
    /**
     * @param response Success response
     */
    @Override
    void onSuccess(Response response);

    /**
     * @param exception Error exception
     */
    @Override
    void onError(Exception exception);

    /**
     * @param errorCode  error code
     * @param title      title
     * @param statusCode status code
     */
    void onError(int errorCode, String title, String statusCode);
}
