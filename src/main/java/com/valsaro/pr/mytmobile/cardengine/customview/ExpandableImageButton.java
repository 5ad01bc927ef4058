package com.valsaro.pr.mytmobile.cardengine.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.valsaro.pr.mytmobile.R;

/**
 * The ExpandableImageButton's purpose is to toggle visibility on the view that's supposed to be expanded by the
 * ExpandableImageButton
 */
public class ExpandableImageButton extends AppCompatImageButton {

    /**
     * Receives the toggle direction; either method runs before the target view's visibility and
     * the chevron change.
     */
    public interface ExpandableCallback {

        void onCollapsed();

        void onExpanded();
    }

    public ExpandableCallback callback;
    public View viewToExpand;

    public boolean expanded;

    public ExpandableImageButton(Context context) {
        super(context);
    }

    public ExpandableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up the parents until the first CardView and looks up R.id.accessory inside it. Returns
     * null when view is null, when no ancestor is a CardView, or when that card has no such id.
     */
    @Nullable
    public static ExpandableImageButton findExpandableImageButton(View view) {
        if (view != null) {
            final ViewParent parent = view.getParent();
            if (parent instanceof CardView) {
                // Only the nearest CardView is searched; a button in an outer card is never found.
                return ((View) parent).findViewById(R.id.accessory);
            }
            if (parent instanceof View) {
                return (findExpandableImageButton((View) parent));
            }
        }
        return null;
    }

    public void setExpandableCallback(final ExpandableCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the given listener and installs a click handler that toggles the visibility of the view
     * set through setViewToExpand.
     *
     * @param onClickListener ignored
     */
    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        // The caller's listener is dropped. Every call installs the same toggle, so calling it
        // again only replaces the handler.
        super.setOnClickListener((view) -> {
            if (expanded) {
                // The callback fires before the visibility change, so it sees the old layout
                // state.
                if (callback != null) {
                    callback.onCollapsed();
                }

                if (viewToExpand != null) {
                    viewToExpand.setVisibility(GONE);
                }
                setImageResource(R.drawable.down_chevron);
                // The flag flips last, so the chevron and expanded stay in step. The first click
                // always expands, because expanded starts false.
                expanded = false;
            } else {
                if (callback != null) {
                    callback.onExpanded();
                }

                if (viewToExpand != null) {
                    viewToExpand.setVisibility(VISIBLE);
                }
                setImageResource(R.drawable.up_chevron);
                expanded = true;
            }
        });
    }

    public void setViewToExpand(View viewToExpand) {
        this.viewToExpand = viewToExpand;
    }

    /**
     * Static utility methods that will keep calling setOnClickListener on the parent view until null
     * <p>
     * This makes views out of CardViews and even higher level groups possible.
     *
     * @param view     the view that the parent and parent's click listeners will be reassigned
     * @param listener the listener that will be reassigned to all the parents and ancestors of the view param
     * @return the top most view reached (which has no parent), or null if view or listener is null.
     */
    @Nullable
    public static View setOnClickListener(View view, OnClickListener listener) {
        // A null view or listener does nothing and returns null.
        if (view != null && listener != null) {
            /**
             * Keep assigning the ViewGroup as a regular view that has this listener assigned
             */
            ViewParent parent = view.getParent();
            // The root view has no parent. It is returned without getting the listener, so the
            // root stays unchanged.
            if (parent == null) {
                return view;
            }

            // Only direct children are wired, not deeper descendants. Ancestors on the way up get
            // the listener themselves, but their other children are left alone.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                final int childCount = viewGroup.getChildCount();
                for (int position = 0; position < childCount; position++) {
                    View childView = viewGroup.getChildAt(position);
                    childView.setOnClickListener(listener);
                    childView.setClickable(true);
                }
            }

            view.setClickable(true);
            view.setOnClickListener(listener);

            // Recursion depth equals the view's nesting depth. If the parent is not a View, the
            // walk ends with null.
            if (parent instanceof View) {
                return setOnClickListenerOnAncestors((View) parent, listener);
            }
        }

        return null;
    }

    @Nullable
    private static View setOnClickListenerOnAncestors(View view, OnClickListener listener) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return view;
        }
        view.setClickable(true);
        view.setOnClickListener(listener);
        if (parent instanceof View) {
            return setOnClickListenerOnAncestors((View) parent, listener);
        }
        return null;
    }

}
