/*
 * Runs setLoading(false) on the view model. Any ordering relative to other callbacks comes from
 * where the chain attaches it.
 */
package loginflow;

import io.reactivex.functions.Action;

public final class HideProgressOnFinishAction implements Action {

    public final AuthViewModel viewModel;

    public HideProgressOnFinishAction(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.setLoading(false);
    }


}
