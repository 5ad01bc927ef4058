/*
 * Shows either the AutoPay FAQ or the terms text, chosen by the isFaq flag. newInstance stores the
 * flag and a source page id in the arguments, and onCreate copies the flag into isFaq. That flag
 * then picks both the page id and the string resource loaded into the HTML text view.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView;

public class AutoPayWebFragment extends BaseAutoPayFragment {
    public boolean isFaq;

    public static AutoPayWebFragment newInstance(boolean isFaq, @NonNull String sourcePageId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_faq", isFaq);
        bundle.putString("source_page_id", sourcePageId);

        TmoLog.d("<AutoPay> Initializing AutoPayWebFragment with data:\nisFaq: %b,\nsourcePageId: %s", isFaq, sourcePageId);

        AutoPayWebFragment fragment = new AutoPayWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public String getPageId() {
        return getString(isFaq ? R.string.page_id_auto_pay_web_faq : R.string.page_id_auto_pay_web_terms);
    }

    public final String getContentText() {
        return getString(isFaq ? R.string.auto_pay_faq_text : R.string.auto_pay_terms_text);
    }

    public final void loadHtmlContent(@NonNull View rootView) {
        AnalyticsHTMLTextView tv = rootView.findViewById(R.id.text);
        tv.setText(this.getContentText());
        tv.convertTextToHTML();
        // The scrolling movement method lets long text scroll inside the text view itself.
        tv.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle b = this.getArguments();
        if (b != null) {
            // Without arguments isFaq keeps its default false, so the fragment shows the terms
            // text and terms page id.
            isFaq = b.getBoolean("is_faq");
        }

        // isFaq is set before super.onCreate, so anything the base class does there already sees
        // the chosen mode.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_pay_terms_faq_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadHtmlContent(view);
    }
}
