/*
 * Extends the card adapter so that an element whose CTA id is "next" scrolls the RecyclerView to
 * the following card. Every other element falls back to the normal CTA handling of the parent.
 */
package com.valsaro.pr.mytmobile.cardengine;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.ContentElement;
import com.valsaro.pr.mytmobile.model.Cta;

public final class HorizontalScrollAdapter extends CardEngineAdapter {

    /**
     * Captured when the adapter attaches to a RecyclerView. It is null before that, so the scroll
     * listener needs the adapter to be attached first.
     */
    public RecyclerView recyclerView2;

    public HorizontalScrollAdapter(Context context, BaseCardAdapter.CardAdapterClickCallback callback) {
        super(context, callback);
    }

    @Override
    public void setupElementClick(@NonNull Card card,
                                  @NonNull View root,
                                  @NonNull View element,
                                  Cta ctaFromTap,
                                  @NonNull ContentElement contentElement,
                                  int position) {
        // Here "next" is matched on the content element's CTA id, not on a CTA URL.
        if( "next".equals(contentElement.getCtaId())) {
            element.setOnClickListener( (v) -> {
                        // On the last card the tap does nothing, since there is no next position
                        // to scroll to.
                        if(position < cards.size() - 1) {
                            recyclerView2.smoothScrollToPosition(position + 1);
                        }
                    }
            );
        } else {
            super.setupElementClick(card, root, element, ctaFromTap, contentElement, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView2 = recyclerView;
    }
}
