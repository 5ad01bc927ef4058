/*
 * Shows a text tooltip in a PopupWindow just above an anchor view and hides it after a delay read
 * from a resource. One inflated layout and one popup are reused for every show. Each show sets the
 * text, measures the layout to center it over the anchor, and posts a delayed message that the
 * handler turns into a dismiss. The enabled flag only blocks new shows.
 */
package com.evdedex.infra.ui.view.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.ui.R;

public class TooltipWindow {

    /* UI stuff */
    public PopupWindow popupWindow;
    public View tooltipView;
    public Context context;
    public LayoutInflater layoutInflater;
    /* How long the tooltip stays visible before it is hidden automatically, in ms */
    public int displayTimeMs;
    /**
     * Uses the looper of the thread that constructs this object. Message 100 dismisses only if the
     * popup is still showing, so a late message after a manual dismiss does nothing.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return true;
        }
    });

    public boolean enabled;

    public static final String TAG = "TooltipWindow";

    public TooltipWindow(Context context) {

        this.context = context;
        popupWindow = new PopupWindow(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tooltipView = layoutInflater.inflate(R.layout.lpinfra_ui_tooltip_layout, null);
        displayTimeMs = context.getResources().getInteger(R.integer.lp_mic_tooltip_display_time_ms);

        enabled = true;
    }

    /**
     * Displays a Tooltip positioned above the top center of the anchor view specified.
     *
     * @param view - The anchor view for the tooltip
     * @param s    - The text to show in the Tooltip
     */
    public void showToolTip(View view, String s) {
        showToolTip(view, s, false);
    }

    public void showToolTip(final View anchorView, String message, boolean disableAutoHide) {

        if (!enabled) {
            LPLog.INSTANCE.d(TAG, "showToolTip: tooltips disabled. Not showing.");
            return;
        }

        int[] location = new int[2];

        // A missing text view is tolerated; the tooltip then shows whatever text the layout
        // already holds.
        TextView textView = tooltipView.findViewById(R.id.lpui_tooltip_text);
        if (textView != null) {
            textView.setText(message);
        }

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(tooltipView);

        anchorView.getLocationOnScreen(location);

        Rect anchorRect =
                new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                        + anchorView.getHeight());

        tooltipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tooltipHeight = tooltipView.getMeasuredHeight();
        int tooltipWidth = tooltipView.getMeasuredWidth();

        //Initial positioning of the tooltip. Use the anchor to position it
        int tooltipX = anchorRect.centerX() - tooltipWidth / 2;
        // Moving up one and a half tooltip heights leaves a gap of half a height above the anchor.
        // Example: an anchor top of 500 and a height of 40 give y 440, so the tooltip's bottom is
        // at 480.
        int tooltipY = anchorRect.top - (int) (tooltipHeight * 1.5);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, tooltipX, tooltipY);

        if (!disableAutoHide) {
            // Earlier hide messages are not removed, so one queued by a previous show still fires
            // at its own time.
            handler.sendEmptyMessageDelayed(100, displayTimeMs);
        }
    }

    public void dismissTooltip() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isTooltipShown() {
        return popupWindow != null && popupWindow.isShowing();
    }


    /**
     * Turning tooltips off leaves any tooltip already showing, and its pending hide, in place.
     */
    public void enable(boolean enabled) {
        LPLog.INSTANCE.d(TAG, "enable: " + enabled);
        this.enabled = enabled;
    }
}
