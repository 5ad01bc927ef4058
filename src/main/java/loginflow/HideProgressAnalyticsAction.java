/*
 * Sets the view model's loading flag to false, then writes a verbose auth-code log line. Despite
 * the name, it makes no analytics call here.
 */
package loginflow;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Action;

public final class HideProgressAnalyticsAction implements Action {

    public final AuthViewModel viewModel;

    public HideProgressAnalyticsAction(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.setLoading(false);
        AsdkLog.v("basAuthCode: hide progress & analytics");
    }

}
