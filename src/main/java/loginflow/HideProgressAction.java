/*
 * Sets the view model's loading flag to false when run, so it can serve as an RxJava completion or
 * termination callback.
 */
package loginflow;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {

    public final AuthViewModel viewModel;

    public HideProgressAction(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.setLoading(false);
    }

}
