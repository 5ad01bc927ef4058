package sign;

import com.valsaro.signupsdk.signupwebview.SignUpWebViewChromeClient;

/**
 * Chrome client of the sign-up web view: reports each page's load progress (0 to 100) to the
 * given callback.
 */
public final class ProgressListener extends SignUpWebViewChromeClient {

    public ProgressListener(ActivityInterface progressCallback) {
        super(progressCallback);
    }
}
