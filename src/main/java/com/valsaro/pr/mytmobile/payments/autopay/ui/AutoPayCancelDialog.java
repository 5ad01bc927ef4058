/*
 * Confirmation dialog for cancelling AutoPay. onAttach takes the hosting activity as
 * IAutoPayActivity. onViewCreated records the page in Pririmex and binds text from the host's
 * cancel dialog data. Yes dismisses the dialog and calls the host's onCancelProcess, while No only
 * dismisses it. Page view analytics start in onResume and stop in onStop.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.payments.autopay.IAutoPayActivity;
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel;
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex;

public class AutoPayCancelDialog extends DialogFragment {
    /**
     * Set in onAttach and left null when the host does not implement IAutoPayActivity;
     * bindDialogContent and onYesClicked both dereference it, so the dialog must be shown from
     * such an activity.
     */
    public IAutoPayActivity activityHost;

    public static AutoPayCancelDialog newInstance() {
        return new AutoPayCancelDialog();
    }

    private void onYesClicked(View view) {
        dismiss();
        this.activityHost.onCancelProcess();
    }

    private void onNoClicked(View view) {
        dismiss();
    }

    public final String getPageId() {
        return getString(R.string.page_id_auto_pay_cancel_dialog);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host of any other type makes this cast throw ClassCastException, which is caught
            // and logged, so attaching does not fail.
            this.activityHost = (IAutoPayActivity) context;
        } catch (Exception e) {
            TmoLog.e("<AutoPay> AutoPayCancelDialog has to be hosted in AutoPayActivity!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_pay_cancel_popup, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the stop call in onStop, both keyed by the same page id.
        Analytics.trueNativePageViewStart(getPageId(), getClass());
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.trueNativePageViewStop(getPageId(), getClass());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records this page id in the Pririmex PageName_eVar5 field.
        TmoPririmex.INSTANCE.setCustomField("PageName_eVar5", getPageId(),false);

        bindDialogContent(view);
    }

    public final void bindDialogContent(@NonNull View root) {
        AutoPayCancelDialogAndSuccessPageDataModel dataModel = activityHost.getCancelDialogAndSuccessPageData();
        TextView descText = root.findViewById(R.id.popup_description);
        String discount = dataModel.discount;
        // With a discount of, say, "$5", the description becomes the
        // auto_pay_cancel_popup_discount_description string with "$5" filled in; a null discount
        // hides the description.
        if (discount != null) {
            String discountedString = getString(R.string.auto_pay_cancel_popup_discount_description, discount);
            descText.setText(discountedString);
        } else {
            descText.setVisibility(View.GONE);
        }

        // Shows the info message, or the warning when there is no info message
        if (dataModel.messageInfo != null) {
            // If neither message is set, the info and warn views keep the visibility the layout
            // gives them.
            TextView tv = root.findViewById(R.id.popup_info);
            tv.setText(dataModel.messageInfo);
            tv.setVisibility(View.VISIBLE);
        } else if (dataModel.messageWarn != null) {
            TextView tv = root.findViewById(R.id.popup_warn);
            tv.setText(dataModel.messageWarn);
            tv.setVisibility(View.VISIBLE);
        }

        root.findViewById(R.id.no).setOnClickListener((v) -> onNoClicked(v));
        root.findViewById(R.id.yes).setOnClickListener((v) -> onYesClicked(v));
    }
}
