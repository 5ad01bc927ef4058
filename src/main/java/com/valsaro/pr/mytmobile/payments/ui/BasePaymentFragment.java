/*
 * Base for the payment screens. On attach it casts the host context to three host interfaces and
 * keeps them as fields, and it records page-view start and stop analytics keyed by each subclass's
 * getPageId. Subclasses call updateTitleCard and the navigator to reach the host activity.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;

public abstract class BasePaymentFragment extends TMobileFragment {

    /**
     * Null until onAttach casts the host successfully.
     */
    @Nullable
    public BasePaymentNavigator basePaymentNavigator;

    public UpdateTitleCardLister updateTitleCardListener;
    public ShowSpinnerListener showSpinnerListener;

    public interface UpdateTitleCardLister {
        void updateTitleCard(String title, String subTitle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The casts run in order, and the first failure skips the rest. For example, a host that
        // lacks UpdateTitleCardLister but implements the other two leaves all three fields unset
        // on a first attach.
        try {
            updateTitleCardListener = (UpdateTitleCardLister) context;
            basePaymentNavigator = (BasePaymentNavigator) context;
            showSpinnerListener = (ShowSpinnerListener) context;
        } catch (Exception e) {
            TmoLog.e(context.toString() + " must implement BasePaymentNavigator first");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPageId is called here, so subclasses must resolve their page id once the fragment is
        // created.
        Analytics.trueNativePageViewStart(getPageId(), getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.trueNativePageViewStop(getPageId(), getClass());
    }

    /**
     * Identifies the screen to analytics in onCreate and onPause.
     */
    public abstract String getPageId();

    /**
     * Updates top card title and sub title. If any of them is empty nothing will happen.
     */
    public void updateTitleCard(@NonNull String title, @NonNull String subTitle) {

        // A host that failed the casts in onAttach leaves this null; the call is then only logged
        // and dropped.
        if (updateTitleCardListener == null) {
            if (getActivity() != null) {
                TmoLog.w("Activity did not implement BasePaymentNavigator: " + getActivity().getClass().getSimpleName());
            }
            return;
        }

        // ignore if any of the parameters are missing.
        if (Strings.isNullOrEmpty(title) || Strings.isNullOrEmpty(subTitle)) {
            return;
        }

        // Reached only with a host listener and two non-empty strings.
        TmoLog.d("Updating top card title: %s and subtitle: %s", title, subTitle);
        updateTitleCardListener.updateTitleCard(title, subTitle);
    }


    /**
     * Show spinner listener interface, implemented by the host activity.
     */
    public interface ShowSpinnerListener {
        void showSpinner(boolean show);
    }


    /**
     * Navigation interface, implemented by the host activity.
     */
    public interface BasePaymentNavigator {
        void editDueAmountClicked();

        void confirmationDetails();

        void done(boolean success);

        void billTermsAndConditionsClicked();

        void moveBack();

        /**
         * @param deepLink deep link to open in the bill tab
         */
        void openLinkInBillTab(@NonNull String deepLink);
    }
}
