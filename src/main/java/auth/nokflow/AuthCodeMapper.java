/*
 * An RxJava Function that ignores its Boolean input and always emits the AuthCodeResponse it was
 * built with, so a boolean step can be mapped onto that stored response.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;

import io.reactivex.functions.Function;

public final class AuthCodeMapper implements Function {
    public final AuthCodeResponse response;

    public AuthCodeMapper(AuthCodeResponse authCodeResponse) {
        this.response = authCodeResponse;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Boolean it = (Boolean) obj;
        return this.response;
    }
}
