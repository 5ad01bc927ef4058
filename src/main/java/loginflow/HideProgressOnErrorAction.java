/*
 * Sets the view model's loading flag to false when run. The error-specific handling happens in the
 * separate error consumers.
 */
package loginflow;

import io.reactivex.functions.Action;

public final class HideProgressOnErrorAction implements Action {

    public final AuthViewModel viewModel;

    public HideProgressOnErrorAction(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.setLoading(false);
    }

}
