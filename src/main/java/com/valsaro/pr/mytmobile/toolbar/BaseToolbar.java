/*
 * Wraps an AppCompat Toolbar and, at construction, looks up its title text, title image, two icon
 * slots and each slot's mirror view by id. Every show or hide of an icon slot also sets its mirror
 * view to the same visibility, so each pair changes together. The title text and title image take
 * turns: showing one sets the other GONE. Visibility is written only when it differs from the
 * current value. Slot images come either from fixed badged, unbadged and greyed-out drawables or
 * from a caller's resource, and clicks on either slot go to one IconClickListener.
 */
package com.valsaro.pr.mytmobile.toolbar;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;

public final class BaseToolbar {
    public Toolbar toolbar;
    public ImageView firstIconSlot;
    public ImageView secondIconSlot;
    public TextView titleView;
    public ImageView titleImageView;
    /**
     * Mirror views get no image, description or listener here; showIconSlot and hideIconSlot only
     * keep their visibility equal to their slot's.
     */
    public View mirrorFirstIconSlot;
    public View mirrorSecondIconSlot;

    /**
     * Receives clicks wired by setIconClickListener; each callback gets the slot ImageView that
     * was clicked.
     */
    public interface IconClickListener {
        void onFirstIconSlotClick(View first_icon_slot);

        void onSecondIconSlotClick(View second_icon_slot);
    }

    public BaseToolbar(@NonNull Toolbar toolbar) {
        this.toolbar = toolbar;
        bindViews(toolbar);
    }

    /**
     * An id missing from the toolbar's layout leaves its field null, because findViewById returns
     * null, and the methods that use that view then throw NullPointerException.
     */
    public final void bindViews(@NonNull Toolbar toolbar) {
        titleView = toolbar.findViewById(R.id.toolbar_title);
        titleImageView = toolbar.findViewById(R.id.toolbar_title_image);
        firstIconSlot = toolbar.findViewById(R.id.first_icon_slot);
        secondIconSlot = toolbar.findViewById(R.id.second_icon_slot);
        mirrorFirstIconSlot = toolbar.findViewById(R.id.mirror_first_icon_slot);
        mirrorSecondIconSlot = toolbar.findViewById(R.id.mirror_second_icon_slot);
    }

    /**
     * The slot and its mirror are made visible before the image is set, so a slot hidden earlier
     * reappears with the new resource.
     */
    public void replaceSecondIconSlot(@DrawableRes int resId) {
        TmoLog.d("<Toolbar> replace second icon slot: " + resId);
        showIconSlot(secondIconSlot, mirrorSecondIconSlot);
        secondIconSlot.setImageResource(resId);
    }

    /**
     * Showing the title image sets the text title GONE, so a later setToolbarTitle is needed to
     * bring the text back.
     */
    public void setTitleIcon(@DrawableRes int resId) {
        showTitleImage();
        titleImageView.setImageResource(resId);
    }

    public void hideSecondIconSlot() {
        TmoLog.d("<Toolbar> hiding second icon slot");
        hideIconSlot(secondIconSlot, mirrorSecondIconSlot);
    }

    public void showFirstIconSlotGreyedOut() {
        TmoLog.d("<Toolbar> show first icon slot greyed out");
        showIconSlot(firstIconSlot, mirrorFirstIconSlot);
        firstIconSlot.setImageResource(R.drawable.ic_call_us_greyed_out);
    }

    public void showFirstIconSlotWithBadge() {
        TmoLog.d("<Toolbar> show first icon slot with badge");
        showIconSlot(firstIconSlot, mirrorFirstIconSlot);
        firstIconSlot.setImageResource(R.drawable.ic_call_us_badged);
    }

    public void showFirstIconSlotWithoutBadge() {
        TmoLog.d("<Toolbar> show first icon slot without badge");
        showIconSlot(firstIconSlot, mirrorFirstIconSlot);
        firstIconSlot.setImageResource(R.drawable.ic_call_us);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void showSecondIconSlotGreyedOut() {
        TmoLog.d("<Toolbar> show second icon slot greyed out");
        showIconSlot(secondIconSlot, mirrorSecondIconSlot);
        secondIconSlot.setImageResource(R.drawable.ic_chat_us_greyed_out);
    }

    /**
     * GONE takes the toolbar out of layout, not just out of sight; showToolbar reverses it.
     */
    public void hideToolbar() {
        TmoLog.d("<Toolbar> hiding toolbar");
        if (toolbar.getVisibility() != View.GONE) toolbar.setVisibility(View.GONE);
    }

    public void showSecondIconSlotWithBadge() {
        TmoLog.d("<Toolbar> show second icon slot with badge");
        showIconSlot(secondIconSlot, mirrorSecondIconSlot);
        secondIconSlot.setImageResource(R.drawable.ic_chat_us_badged);
    }

    public void showSecondIconSlotWithoutBadge() {
        TmoLog.d("<Toolbar> show second icon slot without badge");
        showIconSlot(secondIconSlot, mirrorSecondIconSlot);
        secondIconSlot.setImageResource(R.drawable.ic_chat_us);
    }

    public void showToolbar() {
        TmoLog.d("<Toolbar> showing toolbar");
        if (toolbar.getVisibility() != View.VISIBLE) toolbar.setVisibility(View.VISIBLE);
    }

    public void hideFirstIconSlot() {
        TmoLog.d("<Toolbar> hide first icon slot");
        hideIconSlot(firstIconSlot, mirrorFirstIconSlot);
    }

    public void setSecondIconSlotAccessibilityText(@Nullable String text) {
        TmoLog.d("<Toolbar> set second icon slot accessibility text: " + text);
        secondIconSlot.setContentDescription(text);
    }

    /**
     * A null color falls back to black, so setToolbarTitle("Home", null) draws the same as the
     * one-argument overload.
     */
    public void setToolbarTitle(@NonNull CharSequence title, @ColorInt Integer color) {
        TmoLog.d("<Toolbar> setToolbarTitle with title: %s, and color: %d", title, color);
        showTitleView();
        titleView.setText(title);
        titleView.setTextColor(color != null
                ? color
                : Color.BLACK);
    }

    /**
     * Both views end up VISIBLE whatever their earlier state; the checks only skip redundant
     * setVisibility calls.
     */
    public final void showIconSlot(ImageView iconSlot, View mirrorIconSlot) {
        if (iconSlot.getVisibility() != View.VISIBLE) iconSlot.setVisibility(View.VISIBLE);
        if (mirrorIconSlot.getVisibility() != View.VISIBLE) mirrorIconSlot.setVisibility(View.VISIBLE);
    }

    public void setToolbarTitle(@NonNull CharSequence title) {
        TmoLog.d("<Toolbar> setToolbarTitle with title: %s", title);
        showTitleView();
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
    }

    /**
     * The title image is set GONE first, so only the text title stays in the toolbar.
     */
    public final void showTitleView() {
        if (titleImageView.getVisibility() != View.GONE) titleImageView.setVisibility(View.GONE);
        if (titleView.getVisibility() != View.VISIBLE) titleView.setVisibility(View.VISIBLE);
    }

    public void replaceFirstIconSlot(int resId) {
        TmoLog.d("<Toolbar> replace first icon slot: " + resId);
        showIconSlot(firstIconSlot, mirrorFirstIconSlot);
        firstIconSlot.setImageResource(resId);
    }

    public void setFirstIconSlotAccessibilityText(@Nullable String text) {
        TmoLog.d("<Toolbar> set first icon slot acessibility text: " + text);
        firstIconSlot.setContentDescription(text);
    }

    /**
     * Replaces any listeners already on the two slots; each lambda holds the given listener and
     * passes its own slot view.
     */
    public void setIconClickListener(@NonNull IconClickListener listener) {
        firstIconSlot.setOnClickListener(v -> listener.onFirstIconSlotClick(firstIconSlot));
        secondIconSlot.setOnClickListener(v -> listener.onSecondIconSlotClick(secondIconSlot));
    }

    /**
     * GONE rather than INVISIBLE, so the slot and its mirror give up their layout space.
     */
    public final void hideIconSlot(ImageView iconSlot, View mirrorIconSlot) {
        if (iconSlot.getVisibility() != View.GONE) iconSlot.setVisibility(View.GONE);
        if (mirrorIconSlot.getVisibility() != View.GONE) mirrorIconSlot.setVisibility(View.GONE);
    }

    public final void showTitleImage() {
        if (titleView.getVisibility() != View.GONE) titleView.setVisibility(View.GONE);
        if (titleImageView.getVisibility() != View.VISIBLE) titleImageView.setVisibility(View.VISIBLE);
    }
}
