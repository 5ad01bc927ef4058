/*
 * Shows a resolved-conversation system row made of message text and a separator line, both given
 * the same color resource. updateContentDescription mirrors the current text, and
 * hideSystemMessageView hides the text, the separator or the whole row depending on two flags.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

public class AmsSystemResolvedViewHolder extends MiddleViewHolder {

    public View separatorLine;

    public AmsSystemResolvedViewHolder(View itemView) {
        super(itemView);
        separatorLine = itemView.findViewById(R.id.lpui_conversation_separator_line);
        applyColors();
    }

    @Override
    public void updateContentDescription() {
        // Reads the text at call time, so it reflects whatever text was bound to the view last.
        setContentDescription(mMessageTextView.getText().toString());
    }

    @Override
    public void applyColors() {
        ResourceHelper.updateTextColor(mMessageTextView, R.color.conversation_separator_text_color);
        ResourceHelper.updateBackgroundColor(separatorLine, R.color.conversation_separator_text_color);
    }

    /**
     * With both flags true the row is GONE and sized 0 by 0; with one flag true only the matching
     * child is hidden; with both false nothing changes.
     */
    public void hideSystemMessageView(boolean isTextEmpty, boolean isResolvedAllow) {
        if (isTextEmpty && isResolvedAllow) {
            // Hide the whole item: set the visibility and the expected size to 0
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);

            mMessageTextView.setVisibility(View.GONE);
            separatorLine.setVisibility(View.GONE);
        } else {
            if (isTextEmpty) {
                mMessageTextView.setVisibility(View.GONE);
            }
            if (isResolvedAllow) {
                separatorLine.setVisibility(View.GONE);
            }
        }
    }
}
