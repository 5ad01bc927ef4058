package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.cardengine.CardEngineHelper;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.ContentElement;

import java.util.List;

public class HorizontalRecyclerViewDecorator extends BaseDecorator {
	public HorizontalRecyclerViewDecorator() {
		// no-op
	}

	/**
	 * Applies a horizontal spacing decorator to the horizontal recycler view to
	 * space out the cards it shows.
	 * 
	 * Existing decorations are removed before the new one is added.
	 * 
	 * @param recyclerView the horizontal recycler view to decorate
	 */
	public final void applyCardSpacing(RecyclerView recyclerView) {
		// Add card spacing
		ContentElement jsonElement = CardEngineHelper.getContentElementFromTag(recyclerView);
		// A missing content element tag leaves the view's decorations untouched.
		if (jsonElement != null) {
			Integer cardSpacing = jsonElement.getCardSpacing();
			List<Card> cards = jsonElement.getCards();
			// Spacing needs both a value and a card count, so a null spacing or no cards returns
			// before any existing decoration is removed.
			if (cardSpacing == null || Verify.isEmpty(cards)) {
				return;
			}

			// Setup decorator
			HorizontalCardSpaceDecorator cardSpacingDecorator = new HorizontalCardSpaceDecorator(recyclerView.getContext(), cardSpacing, cards.size());
			// Remove existing decorator, add new one
			for (int i = 0; recyclerView.getItemDecorationCount() > i; ++i) {
				recyclerView.removeItemDecorationAt(i);
			}
			// Added after the removals so the new spacing is not stacked onto an older one.
			recyclerView.addItemDecoration(cardSpacingDecorator);
		}
	}
	
	@Override
    public void decorateView(View rootForDecoration) throws Exception {
        super.decorateView(rootForDecoration);
        applyCardSpacing((RecyclerView) rootForDecoration);
    }
}
