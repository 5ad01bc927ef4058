/*
 * Callbacks a card screen implements so card requests can read the current CTA and refresh, fail
 * or stop the spinner on a card at a list index.
 */
package com.valsaro.pr.mytmobile.home.card;

import com.valsaro.cardengine.model.Card;
import com.valsaro.cardengine.model.cta.Cta;
import com.valsaro.pr.mytmobile.common.BaseNavigator;

public interface CardViewNavigator extends BaseNavigator
{
    Cta getCurrentCta();

    void hideSpinnerOnCardView(int indexOfCardView);

    void showErrorCard(int indexOfCardView);

    void updateCardAtIndex(Card updatedCard, int indexOfCardView);
}
