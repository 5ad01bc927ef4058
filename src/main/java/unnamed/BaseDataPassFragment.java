/*
 * Gives each international data pass screen a link to its host activity, captured in onAttach, and
 * brackets its page view analytics between onCreate and onPause. Both analytics calls use the id
 * each subclass returns from getPageId.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.datapass.ui.IIDPActivity;

/**
 * Base of the international data pass screens: the host activity that drives the flow, and the
 * page view analytics of each screen.
 */
public abstract class BaseDataPassFragment extends TMobileFragment {

    /**
     * Stays null when the host does not implement IIDPActivity, because onAttach only logs that
     * case, so callers must check it first.
     */
    @Nullable
    public IIDPActivity iInternationalDataPassActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IIDPActivity) {
            iInternationalDataPassActivity = (IIDPActivity) context;
        } else {
            TmoLog.e(context + " must implement IIDPActivity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trueNativePageViewStart(getPageId(), getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.trueNativePageViewStop(getPageId(), getClass());
    }

    /**
     * Both the start and stop calls pass this value, so it must stay the same for the whole life
     * of a screen.
     */
    @NonNull
    public abstract String getPageId();
}
