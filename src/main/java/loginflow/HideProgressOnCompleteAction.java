/*
 * Action that sets the view model's loading flag to false. Its body matches the other
 * hide-progress actions.
 */
package loginflow;

import io.reactivex.functions.Action;

public final class HideProgressOnCompleteAction implements Action {

    public final AuthViewModel viewModel;

    public HideProgressOnCompleteAction(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.setLoading(false);
    }

}
