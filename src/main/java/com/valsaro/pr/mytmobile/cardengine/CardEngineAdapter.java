/*
 * Feeds a RecyclerView with cards described by the server and wires each card's views to its
 * content elements and CTAs. setCardRequest and updateCards run the list through
 * CardEngineJsonParser, which flattens, filters, registers and sorts it. They then rebuild
 * templatePayloadIds, which maps each layout resource id to the view ids its cards fill. getCardId
 * hands out that layout id, onCreateViewHolder inflates it, and onBindViewHolder tags views, sets
 * click handling, inflates nested cards, applies decorator styles and reports load analytics. The
 * adapter must already be attached, because several methods use recyclerView. showSpinner and
 * hideSpinnerOnCard share spinnerContainer, and a non-null pageId gates the load analytics.
 */
package com.valsaro.pr.mytmobile.cardengine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.device.Screen;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.animation.RecyclerViewAnimator;
import com.valsaro.pr.mytmobile.cardengine.customview.ExpandableImageButton;
import com.valsaro.pr.mytmobile.cardengine.customview.switchview.SwitchButton;
import com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackManager;
import com.valsaro.pr.mytmobile.cardengine.customview.video.YoutubePlaybackManager;
import com.valsaro.pr.mytmobile.cardengine.decorator.DecoratorFactoryWrapper;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.CardRequest;
import com.valsaro.pr.mytmobile.model.ContentElement;
import com.valsaro.pr.mytmobile.model.Cta;
import com.valsaro.pr.mytmobile.model.CtaPayload;
import com.valsaro.pr.mytmobile.utils.TmoSpinner;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CardEngineAdapter extends BaseCardAdapter
{

    /**
     * Sent with every load start and stop event. onDetachedFromRecyclerView nulls it and nothing
     * here creates a new one, so events sent after setPageId is called again carry a null session.
     */
    public UUID sessionId = UUID.randomUUID();
    public RecyclerView recyclerView;
    public LinearLayout spinnerContainer;
    /**
     * Maps a layout resource id to the view ids named by the content elements of cards using that
     * layout. onCreateViewHolder reads it, updateCards replaces it and updateSingleCard adds to
     * it.
     */
    public SparseArray<List<Integer>> templatePayloadIds;
    @AnimRes
    public int cardAnimRes;
    public String pageId;

    public CardEngineAdapter(Context context, CardAdapterBaseCallback callback)
    {
        super(context, callback);

        // buildPayloadIdMap loops over cards with a for-each, so the base constructor must leave
        // cards non-null or this throws.
        rebuildPayloadIds();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for updateCards, hideSpinnerOnCard and applyBackground, which all dereference it;
        // calling them before attach throws.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        // With pageId null, trackCardLoadStart and trackCardLoadStop send nothing, and neither
        // does the whole-card click.
        sessionId = null;
        pageId = null;
    }

    public void setCardAnimation(@AnimRes int cardAnimRes)
    {
        this.cardAnimRes = cardAnimRes;
    }

    @AnimRes
    public int getAnimRes()
    {
        return cardAnimRes;
    }

    @Override
    public int getCardId(int position)
    {
        // Throws if position is outside the current list.
        final String templateId = cards.get(position).getTemplateId();
        TmoLog.d("Got card id at Position : " + position + " with name " + templateId);

        // Gives the layout registered during parsing, or 0 if the template was never registered;
        // onCreateViewHolder inflates this value as its layout id.
        return CardEngineJsonParser.getRegisteredId(templateId);
    }

    public void setCardRequest(CardRequest cardRequest)
    {
        // Runs before the cards change, so a color string that Color.parseColor rejects throws
        // here and the old cards stay.
        applyBackground(cardRequest);

        updateCards(cardRequest.getCards());
    }

    public void setPageId(final String pageId)
    {
        this.pageId = pageId;
    }

    public void updateCards(@NonNull List<Card> newCards)
    {
        // If the base list is null, the new cards are dropped without notice.
        if (cards != null) {
            // Sized to the incoming count so recyclerView can keep every card's view cached once
            // it scrolls off screen.
            recyclerView.setItemViewCacheSize(newCards.size());

            // parse changes newCards in place (removes, inserts, sorts) and returns that same
            // list, so the caller must pass a mutable list and will see it changed.
            cards = new CardEngineJsonParser(newCards).parse();
            // Must follow parse: the id map has to be built from the flattened, filtered list or
            // onCreateViewHolder would get ids for wrapper cards.
            rebuildPayloadIds();
            notifyDataSetChanged();

            // Stop the layout animation from running again on later updates.
            RecyclerViewAnimator.removeLayoutAnimationFromRecyclerView(recyclerView);
        }
    }

    /**
     * Hides the loading spinner on a Card.
     *
     * @param position card position
     */
    public void hideSpinnerOnCard(int position)
    {
        // Returns null when the position has no laid-out holder; then spinnerContainer is left set
        // and the spinner stays up.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup != null && spinnerContainer != null) {
                    // The spinner is removed and the children that showSpinner hid with GONE are
                    // made visible again.
                    viewGroup.removeView(spinnerContainer);
                    // Every child is set VISIBLE, whatever visibility it had before showSpinner
                    // hid it.
                    for (int index = 0; index < viewGroup.getChildCount(); index++) {
                        viewGroup.getChildAt(index).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Cleared even when the item view is not a ViewGroup, so only the most recent spinner
            // can ever be removed.
            spinnerContainer = null;
        }
    }

    /**
     * Update only one Card at specified position only.
     *
     * @param card     card to be updated
     * @param position card position in recyclers list
     */
    public void updateSingleCard(Card card, int position)
    {
        if (cards != null && card != null) {
            final String templateId = card.getTemplateId();
            // Looked up from the template rather than from the registry, so a template not seen in
            // the last parse still gets its layout.
            final int cardId = CardEngineResources.getLayoutForTemplate(templateId);
            if (!CardEngineJsonParser.isTemplateRegistered(templateId)) {
                CardEngineJsonParser.registerTemplate(templateId, cardId);
            }
            // Only adds this card's view ids to the layout's existing list; ids used by earlier
            // cards with the same layout are kept.
            CardEngineHelper.mapTemplateToPayloadIds(getResources(), templatePayloadIds, cardId, card);

            // The card is not run through the parser, so a hidden or furniture wrapper is stored
            // as is. The position must already exist in the list.
            cards.set(position, card);
            notifyItemChanged(position);
        } else {
            TmoLog.e("Card List is somehow NULL, Cannot update single card at pos: %d", position);
        }
    }


    /*
     * For CardAdapter
     */

    public final boolean applyDecoratorStyles(List<View> viewsInCard)
    {
        // Any exception from styling is caught and turned into false, which onBindViewHolder
        // reports as a failed load.
        try {
            DecoratorFactoryWrapper.getDecoratorFactory().applyStyles(viewsInCard);
        } catch (Exception dfe) {
            TmoLog.w("Error Styling child viewsInCard: %s", dfe.getMessage());
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Use the layout passed through to inflate the view.
        final View rootView = inflater.inflate(layoutId, parent, false);
        // May be null when no card with this layout has content element ids.
        final List<Integer> componentIds = templatePayloadIds.get(layoutId);

        return new CardViewHolder(rootView, componentIds);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position)
    {
        final Card card = cards.get(position);
        final List<View> viewsInCard = holder.views;
        final View rootView = holder.itemView;

        // Load start is sent before binding and load stop after styling, so the two events bracket
        // the binding work.
        trackCardLoadStart(card);
        setCardTag(rootView, card);

        // Add the click handlers
        bindChildViews(rootView, position, card, viewsInCard);

        boolean success = applyDecoratorStyles(viewsInCard);
        trackCardLoadStop(card, success);
    }

    /**
     * Returns true when the whole card takes the click, or when there are no CTAs, and false when
     * child views must handle clicks. For example, CTAs [A] with no element pointing at A make the
     * root clickable and return true. CTAs [A] with an element whose ctaId equals "a" in any case
     * return false. Two or more CTAs return false without setting a listener.
     */
    public final boolean setupCtaClick(@NonNull final View rootView, final int position, final Card card)
    {
        final List<Cta> ctas = card.getCtas();

        List<ContentElement> contentElementsList;

        if (!Verify.isEmpty(ctas)) {
            if (ctas.size() == 1) {
                final Cta cta = ctas.get(0);

                if (cta != null) {
                    // Iterated without a null check, so a card with one CTA must have a non-null
                    // element list.
                    contentElementsList = card.getPayload().getContentElements();

                    for (ContentElement contentElement : contentElementsList) {
                        final String ctaId = contentElement.getCtaId();
                        if (!Verify.isEmpty(ctaId) && ctaId.equalsIgnoreCase(cta.getCtaId())) {
                            return false;
                        }
                    }

                    rootView.setOnClickListener(v -> {
                        if (pageId != null) {
                            trackCardClick(card, cta, false);
                        }
                        // The click throws ClassCastException if the callback given to the
                        // constructor is not a CardAdapterClickCallback.
                        final CardAdapterClickCallback clickCallback = (CardAdapterClickCallback) callback;
                        clickCallback.onCardItemClick(cta, position, card.getCardId());
                    });
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final void bindChildViews(View rootView, int position, Card card, List<View> viewsInCard)
    {
        // When true, plain child views below are not given their own click handling.
        boolean hasParentCta = setupCtaClick(rootView, position, card);
        Resources resources = getResources();
        // Keyed by the view id resolved from each element's id name, so an element only reaches a
        // view whose id has that resource name.
        SparseArray<ContentElement> elementMap = CardEngineHelper.buildContentElementMap(resources, card.getPayload());
        Map<String, Cta> ctaMap = CardEngineHelper.mapCtasById(card.getCtas());

        for (View child : viewsInCard) {
            if (child == null) {
                continue;
            }
            ContentElement contentElement = elementMap.get(child.getId());
            if (contentElement != null) {
                Cta cta = ctaMap.get(contentElement.getCtaId());

                CardEngineHelper.setContentElementTag(child, contentElement);
                // A nested RecyclerView gets a horizontal card list and skips the container,
                // switch and click handling below.
                if (child instanceof RecyclerView) {
                    setupHorizontalScroll((RecyclerView) child, contentElement);
                    continue;
                }

                // Containers are matched before switches, and bindChildViews never sends a
                // SwitchButton to setupElementClick.
                if (child instanceof LinearLayout || child instanceof GridLayout) {
                    setupExpandableButton(position, child, contentElement);
                } else if (child instanceof SwitchButton) {
                    setupSwitchButton(card, child, contentElement, cta);
                } else if (!hasParentCta) {
                    setupElementClick(card, rootView, child, cta, contentElement, position);
                }

            }
        }
    }

    public final void setupSwitchButton(Card card, View child, ContentElement contentElement, Cta cta)
    {
        // Without a matching CTA the switch keeps its element unchanged and gets no analytics
        // info.
        if (cta != null) {
            // Writes the CTA id onto the shared element and tags the view again, so later reads of
            // the tag see the id.
            contentElement.setCtaId(cta.getCtaId());
            CardEngineHelper.setContentElementTag(child, contentElement);
            ((SwitchButton) child).setRequiredInfoForAnalytics(card, pageId);
        }
    }

    public final void setupExpandableButton(int position, View child, ContentElement contentElement)
    {
        ExpandableImageButton ceiButton = ExpandableImageButton
                .findExpandableImageButton(child);
        if (ceiButton != null) {
            ceiButton.setViewToExpand(child);
            ceiButton.setOnClickListener(view -> ceiButton.performClick());
        }

        // Nested cards are parsed like top-level ones (flattened, filtered, sorted) and replace
        // whatever the container held.
        List<Card> cards = contentElement.getCards();
        if (!Verify.isEmpty(cards)) {
            final CardEngineJsonParser cardEngineJsonParser = new CardEngineJsonParser(cards);
            List<Card> cardList = cardEngineJsonParser.parse();
            inflateCards(cardList, (ViewGroup) child, position);
        }
    }

    public void setupElementClick(@NonNull final Card card, @NonNull final View rootView, @NonNull final View child, final Cta cta, @NonNull final ContentElement contentElement, final int position)
    {
        // Views without a CTA are made non-interactive so they don't absorb taps meant for the
        // card.
        if (cta == null || child instanceof SwitchButton) {
            child.setClickable(false);
            child.setFocusable(false);
            return;
        }

        final View childParent = (View) child.getParent();
        // A clickable parent takes the click for this CTA and the child is disabled so the tap
        // reaches the parent. This path never shows the spinner and reports the click as a page
        // click.
        if (childParent != null && childParent.isClickable()) {
            childParent.setOnClickListener(v -> {
                final CardAdapterClickCallback clickCallback = (CardAdapterClickCallback) callback;
                clickCallback.onCardItemClick(cta, position, card.getCardId());
                trackCardClick(card, cta, false);
            });
            child.setClickable(false);
            child.setFocusable(false);
        } else {
            child.setOnClickListener(v -> {
                final CtaPayload ctaPayload = cta.getCtaPayload();
                final CardAdapterClickCallback clickCallback = (CardAdapterClickCallback) callback;
                // A CTA whose payload template is "card" (any case) covers the card with a spinner
                // before the callback; hideSpinnerOnCard with the same position undoes it.
                if (ctaPayload != null && "card".equalsIgnoreCase(ctaPayload.getTemplateId())) {
                    showSpinner(rootView);
                    clickCallback.onCardItemClickWithSpinner(card.getCardId(), cta, position);
                } else {
                    clickCallback.onCardItemClick(cta, position, card.getCardId());
                }
                trackCardClick(card, cta, true);
            });
        }
    }

    public final void setupHorizontalScroll(@NonNull RecyclerView child, @NonNull ContentElement contentElement)
    {
        final List<Card> cards = contentElement.getCards();
        if (!Lists.isNullOrEmpty(cards)) {
            final HorizontalScrollAdapter horizontalScrollAdapter = new HorizontalScrollAdapter(context, (CardAdapterClickCallback) callback);
            child.setAdapter(horizontalScrollAdapter);
            // The adapter is attached before it receives the cards.
            horizontalScrollAdapter.updateCards(cards);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            child.setLayoutManager(linearLayoutManager);
            // Prefetch and cache are both set to the card count, so every card in the row can stay
            // built.
            linearLayoutManager.setInitialPrefetchItemCount(cards.size());
            child.setItemViewCacheSize(cards.size());
            // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set. A
            // rebound view still has the helper from its previous bind, so it is cleared first.
            child.setOnFlingListener(null);

            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(child);
        } else {
            TmoLog.e("Server response for Horizontal Scroll Recycler view doesn't have any cards, %s", contentElement);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        // Load the video into the first web view frame found in the card.
        for (View view : holder.views) {
            // Only the first matching frame is loaded, even if a card has more than one.
            if (isWebViewFrame(view)) {
                YoutubePlaybackManager.loadVideo((FrameLayout) view);
                break;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        for (View view : holder.views) {
            // Unlike attach, every player and web view frame in the card triggers an off-screen
            // call.
            if (view instanceof PlayerView) {
                // Stop playing video.
                TmoLog.d("Native Video detached");
                NativeVideoPlaybackManager.videoOffscreen();
            }
            if (isWebViewFrame(view)) {
                TmoLog.d("Youtube Video detached");
                YoutubePlaybackManager.videoOffScreen();
            }
        }
    }

    public final boolean isWebViewFrame(View view)
    {
        // Needs both checks: a FrameLayout with any other id, or a different view type with this
        // id, does not count.
        return view instanceof FrameLayout && view.getId() == R.id.webviewUrl;
    }

    /****************** Analytics *****************/

    public final void trackCardClick(Card card, Cta cta, boolean isCardCtaClicked)
    {
        // Clicks are only reported for cards whose CTA list exists and starts with a non-null
        // entry.
        if (card.getCtas() != null && card.getCtas().get(0) != null) {
            String clickSource;
            // Clicks on the view itself pass true and are labelled "card"; the whole-card click
            // and the clickable-parent click pass false and are labelled "page".
            if (isCardCtaClicked) {
                clickSource = "card";
            } else {
                clickSource = "page";
            }
            Analytics.cardClickEvent(card.getCardId(), clickSource, pageId, card, cta, getClass());
        }
    }

    public final void trackCardLoadStart(@NonNull Card card)
    {
        if (pageId != null) {
            Analytics.cardLoadStartEvent(
                    pageId,
                    card.getCardId(),
                    getRenderUuid(card),
                    card.getVariantId(),
                    sessionId,
                    getClass());
        }
    }

    public final void trackCardLoadStop(@NonNull Card card, boolean success)
    {
        if (pageId != null) {
            Analytics.cardLoadStopEvent(
                    pageId,
                    card.getCardId(),
                    getRenderUuid(card),
                    card.getVariantId(),
                    success,
                    sessionId,
                    getClass());
        }
    }

    public final String getRenderUuid(@NonNull Card card)
    {
        // A card without a render UUID is reported with an empty string, so the analytics calls
        // never get null here.
        return card.getCardRenderUuid() != null ? card.getCardRenderUuid() : "";
    }

    public final void setCardTag(@NonNull View view, Card card)
    {
        final String cardId = card.getCardId();
        // Cards without an id leave the root's plain tag untouched, so a recycled view keeps its
        // previous tag.
        if (Strings.isNullOrEmpty(cardId)) {
            return;
        }

        view.setTag(cardId);
    }

    public final void rebuildPayloadIds()
    {
        templatePayloadIds = CardEngineHelper.buildPayloadIdMap(getResources(), cards);
    }

    public final void inflateCards(@NonNull List<Card> cardList, ViewGroup view, int position)
    {
        // A map local to this nested list; the adapter-wide templatePayloadIds is left alone.
        SparseArray<List<Integer>> idMap = CardEngineHelper.buildPayloadIdMap(getResources(), cardList);
        if (view != null) {
            // Clears the container first, so binding it again replaces the nested cards rather
            // than adding more.
            view.removeAllViews();
        }
        for (int i = 0; i < cardList.size(); i++) {
            final Card card = cardList.get(i);
            try {
                int cardId = CardEngineResources.getLayoutForTemplate(card.getTemplateId());
                // Inflated against the container but not attached, so the layout gets the
                // container's layout params and addView below attaches it.
                View rootView = LayoutInflater.from(context).inflate(cardId, view, false);
                List<View> childElements = CardEngineHelper.findViewsByIds(rootView, idMap.get(cardId));
                CardEngineHelper.bindContentElements(childElements, CardEngineHelper.buildContentElementMap(getResources(), card.getPayload()));
                // May call inflateCards again for containers inside the nested card, so nesting is
                // inflated to any depth.
                bindChildViews(rootView, position, card, childElements);

                applyDecoratorStyles(childElements);

                // Dynamically setting width of the cards over here
                if (view instanceof GridLayout) {
                    if (i < cardList.size()) {
                        // Splits the screen width evenly among the nested cards: at 1080 px with 3
                        // cards each is 360 px wide, with an 8 px right margin.
                        int viewColumnWidth = Screen.getScreenWidth(view.getContext()) / cardList.size();
                        TmoLog.d("Setting GridLayout item width : %d", viewColumnWidth);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewColumnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 8, 0);
                        rootView.setLayoutParams(params);
                    }
                }
                if (view != null) {
                    view.addView(rootView);
                }
            } catch (Resources.NotFoundException catchHere) {
                TmoLog.wtf("Template ID: %s refers to a layout resource ID that we don't have. "
                        + "TemplateId: " + card.getTemplateId());
            }
        }
    }

    public final void showSpinner(@NonNull View view)
    {
        Context context = view.getContext();
        // Inflated with no parent and cast, so the spinner layout's root must be a TmoSpinner or
        // this throws ClassCastException.
        TmoSpinner progressBar = (TmoSpinner) LayoutInflater.from(context).inflate(R.layout.tmoapp_spinner, null);
        // Overwrites any earlier spinner reference; only the newest one can later be removed.
        spinnerContainer = new LinearLayout(context);
        // Uses the card's current height so the spinner fills the space of the content it hides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getHeight());
        spinnerContainer.setGravity(Gravity.CENTER);
        spinnerContainer.addView(progressBar);

        // For a view that is not a ViewGroup, the container is built but never shown.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View child = viewGroup.getChildAt(index);
                child.setVisibility(View.GONE);
            }
            viewGroup.addView(spinnerContainer, layoutParams);
        }
    }

    public final void applyBackground(CardRequest cardRequest)
    {
        final String color = cardRequest.getBackgroundColor();
        if (!Verify.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as a hex value without the leading '#'.
            recyclerView.setBackgroundColor(Color.parseColor(color));
        }
    }
}
