/*
 * Declares the three network calls of the bio push flow: push status lookup, pin validation and
 * push confirmation. Each takes a DAT token and returns an Observable, and callers subscribe after
 * fetching the token from the DAT agent.
 */
package push;

import androidx.annotation.NonNull;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;

import io.reactivex.Observable;

public interface BioPushService {

    Observable<PushRequestResponse> requestPushStatus(@NonNull String datToken, @NonNull String requestId) throws ASDKException;

    Observable<PinResponse> validatePin(@NonNull String pin, @NonNull String transId, @NonNull final String uuid, @NonNull final String datToken) throws ASDKException;

    Observable requestPushConfirmation(@NonNull String requestId, @NonNull String ssoToken, @NonNull String transId, @NonNull final String datToken) throws ASDKException;
}
