/*
 * Shows a resolved-dialog system row in the message list that carries only a separator line. The
 * constructor looks up the separator, hides the inherited message text and colors the separator.
 * The adapter can later collapse the row through hideSystemMessageView.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

public class AmsSystemDialogResolvedViewHolder extends MiddleViewHolder {

    public View separatorLine;

    public AmsSystemDialogResolvedViewHolder(View itemView) {
        super(itemView);
        separatorLine = itemView.findViewById(R.id.lpui_dialog_separator_line);

        // The message text is never shown for this system message
        mMessageTextView.setVisibility(View.GONE);
        applyColors();
    }

    /**
     * Left empty because the message text is hidden in the constructor, so the row has no text to
     * describe.
     */
    @Override
    public void updateContentDescription() {
    }

    @Override
    public void applyColors() {
        ResourceHelper.updateBackgroundColor(separatorLine, R.color.conversation_separator_text_color);
    }

    /**
     * Passing false leaves the row as it is; only true changes it, setting the height to 0 while
     * keeping the current width.
     */
    public void hideSystemMessageView(boolean shouldHide) {
        if (shouldHide) {
            // Collapse the item by setting its height to 0 and hiding the separator
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = 0;
            itemView.setLayoutParams(params);

            separatorLine.setVisibility(View.GONE);
        }
    }
}
