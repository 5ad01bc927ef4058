/*
 * Shows the final confirmation screen of the data pass purchase. It inflates the success layout,
 * plays the success animation once over the background image, and hands control back to the host.
 * The close button and the hardware back key take the same path: both call close(true) on the host
 * handle inherited from the base fragment.
 */
package com.valsaro.pr.mytmobile.datapass.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.cardengine.utils.UIUtils;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.FragmentHelper;

import unnamed.BaseDataPassFragment;

public class IDPSuccessFragment extends BaseDataPassFragment implements FragmentHelper.FragmentOnPhysicalBackPressedListener, View.OnClickListener {

    public static IDPSuccessFragment newInstance() {
        return new IDPSuccessFragment();
    }

    @NonNull
    @Override
    public String getPageId() {
        return getString(R.string.page_id_data_pass_success);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_idp_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Called from onViewCreated once the layout exists. It wires the close button, starts the
     * one-shot animation and registers this fragment with FragmentHelper so the hardware back key
     * reaches onPhysicalBackPressed.
     */
    public final void initViews(View v) {
        v.findViewById(R.id.ok_button_close).setOnClickListener(this);

        ImageView backgroundImageView = v.findViewById(R.id.background_image);
        UIUtils.playGifWithNoLoop(backgroundImageView, R.drawable.native_bill_success_animation);
        FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, this);
    }

    @Override
    public void onPhysicalBackPressed() {
        iInternationalDataPassActivity.close(true);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() == R.id.ok_button_close) {
            iInternationalDataPassActivity.close(true);
        }
    }
}
