/*
 * Displays the carrier's terms and conditions inside an in-app web view and returns to the
 * previous data pass step when dismissed. onViewCreated binds the dismiss button and the web view,
 * then loads a page chosen by the app's language. Binding must come first, because loadTermsUrl
 * uses the webView field that setupWebView assigns. The hardware back key is registered in
 * onStart. It first walks back through pages visited in the web view, and asks the host to move
 * back only once no web history is left.
 */
package com.valsaro.pr.mytmobile.datapass.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.web.TMobileWebView;
import com.valsaro.pr.mytmobile.localization.LocaleManager;
import com.valsaro.pr.mytmobile.utils.FragmentHelper;

import unnamed.BaseDataPassFragment;

public class IDPTermsFragment extends BaseDataPassFragment implements View.OnClickListener, FragmentHelper.FragmentOnPhysicalBackPressedListener {

    /**
     * Assigned in setupWebView during onViewCreated and null before that, so loadTermsUrl and
     * onPhysicalBackPressed depend on the view having been created.
     */
    public TMobileWebView webView;

    public static IDPTermsFragment newInstance() {
        return new IDPTermsFragment();
    }

    @NonNull
    @Override
    public String getPageId() {
        return getString(R.string.page_id_data_pass_terms_conditions);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_idp_terms, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadTermsUrl();
    }

    public final void bindViews(View v) {
        v.findViewById(R.id.dismiss_terms).setOnClickListener(this);
        setupWebView(v);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(View v) {
        // The id comes from another library's resource class, so the terms layout must contain a
        // view with that library's web view id.
        webView = v.findViewById(com.valsaro.asdk.R.id.webview);
        // A plain WebViewClient keeps pages the user opens loading inside this web view rather
        // than in another app, which is what builds the history that the back key walks.
        webView.setWebViewClient(new WebViewClient());
    }

    public final void loadTermsUrl() {
        // A Spanish locale picks the Spanish-language site and every other locale gets the default
        // site; both addresses carry the same query parameter.
        String termsAndConditionsUrl = LocaleManager.isSpanish() ?
                "https://es.carrier.example/responsibility/legal/terms-and-conditions?lprfr=mobileapp" :
                "https://www.carrier.example/responsibility/legal/terms-and-conditions?lprfr=mobileapp";
        webView.loadUrl(termsAndConditionsUrl);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dismiss_terms) {
            iInternationalDataPassActivity.moveBack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start, so the back-key listener is set again whenever the fragment
        // becomes visible.
        FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, this);
    }

    @Override
    public void onPhysicalBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            iInternationalDataPassActivity.moveBack();
        }
    }
}
