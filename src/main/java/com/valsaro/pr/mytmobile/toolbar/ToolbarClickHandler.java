package com.valsaro.pr.mytmobile.toolbar;

import android.view.View;

/**
 * No-op listener; subclasses override only the slot clicks they handle.
 */
public class ToolbarClickHandler implements BaseToolbar.IconClickListener {

    @Override
    public void onFirstIconSlotClick(View first_icon_slot) {
        // Stub wasn't overridden, do nothing
    }

    @Override
    public void onSecondIconSlotClick(View second_icon_slot) {
        // Stub wasn't overridden, do nothing
    }
}
