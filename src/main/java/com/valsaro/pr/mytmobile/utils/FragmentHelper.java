package com.valsaro.pr.mytmobile.utils;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valsaro.pr.androidcommon.log.TmoLog;

/**
 * This class contains helper methods for setting up fragment functionality.
 */
public final class FragmentHelper {

    private FragmentHelper() {}

    /**
     * This interface will handle callback methods into the {@link FragmentOnPhysicalBackPressedListener}
     * when the back button is pressed, and the method is overridden by another class.
     */
    public interface FragmentOnPhysicalBackPressedListener {
        void onPhysicalBackPressed();
    }

    /**
     * This method sets a {@link FragmentOnPhysicalBackPressedListener} to a {@link Fragment}.
     *
     * @param fragment -Accepts a {@link Fragment}.
     * @param runnable -Accepts a {@link FragmentOnPhysicalBackPressedListener} to be executed.
     */
    public static void setFragmentOnPhysicalBackPressedListener(@NonNull final Fragment fragment, final FragmentOnPhysicalBackPressedListener runnable) {
        final View view = fragment.getView();

        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (runnable != null && event.getAction() == KeyEvent.ACTION_UP) {
                        runnable.onPhysicalBackPressed();
                    }

                    return true;
                }

                return false;
            });
        } else {
            TmoLog.e("Fragment root view is null.");
        }
    }
}
