/*
 * Wraps the CardIdentity data object so a card's identity can be made in one call: the static
 * builder passes its four arguments to the private constructor, which stores each through the
 * inherited setters, and only cardBackground is marked nullable.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;

public class CardIdentityBuilder
        extends CardIdentity {
  private CardIdentityBuilder(String cardId, String cardRenderUuid, String variantId, String cardBackground) {
    setCardId(cardId);
    setCardRenderUuid(cardRenderUuid);
    setVariantId(variantId);
    setCardBackground(cardBackground);
  }

  public static CardIdentityBuilder builder(@NonNull String cardId, @NonNull String cardRenderUuid,
                                            @NonNull String variantId, String cardBackground) {
    return new CardIdentityBuilder(cardId, cardRenderUuid, variantId, cardBackground);
  }
}
