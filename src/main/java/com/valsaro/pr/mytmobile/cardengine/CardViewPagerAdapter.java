/*
 * Supplies ViewPager pages from a list of Cards. For each position it inflates the card's template
 * layout, finds the element views listed for that layout, binds the card payload into them,
 * applies decorator styles and wires CTA taps to the callback. All collaborators are public fields
 * and there is no constructor. So cards, context, inflater, viewIdsByLayout and callback must be
 * assigned before the pager asks for a count or a page.
 */
package com.valsaro.pr.mytmobile.cardengine;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.cardengine.decorator.DecoratorFactoryWrapper;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.ContentElement;
import com.valsaro.pr.mytmobile.model.Cta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CardViewPagerAdapter extends PagerAdapter {
    public List<Card> cards;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Element view ids to look up in each inflated page, keyed by layout resource id. A layout
     * with no entry gives null, and that null is passed on to findViewsByIds.
     */
    public SparseArray<List<Integer>> viewIdsByLayout;
    public ViewPagerClickCallback callback;

    /**
     * The fraction of the pager width each page takes. Null keeps PagerAdapter's default
     * full-width page.
     */
    public Float pageWidth;

    public interface ViewPagerClickCallback extends BaseCardAdapter.CardAdapterBaseCallback {
        public void onTapCtaListener(Cta cta, int index, String page);
        public void onTapNextListener(ViewPager view, Cta cta, int id, int size);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth != null ? pageWidth : super.getPageWidth(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) throws Resources.NotFoundException {
        Card card = cards.get(position);

        // Inflate the layout for this card.
        @LayoutRes
        int layout = CardEngineResources.getLayoutForTemplate(card.getTemplateId());
        // Inflated without attaching, then added to the container explicitly, so the same view
        // serves as the page's key object.
        View rootView = inflater.inflate(layout, container, false);

        // Bind views within the root view
        List<Integer> viewIds = viewIdsByLayout.get(layout);
        List<View> views = CardEngineHelper.findViewsByIds(rootView, viewIds);

        // Bind data
        SparseArray<ContentElement> contentElementById = CardEngineHelper.buildContentElementMap(context.getResources(), card.getPayload());
        CardEngineHelper.bindContentElements(views, contentElementById);

        // A styling failure is only logged as a warning; the page still shows, unstyled.
        try {
            DecoratorFactoryWrapper.getDecoratorFactory().applyStyles(views);
        } catch (Exception ex) {
            TmoLog.w(ex);
        }

        // Setup click listeners.
        List<Cta> ctas = new ArrayList<>(card.getCtas());
        // Using a copy lets bound CTAs be removed one by one while card.getCtas() itself stays
        // unchanged.
        Map<String, Cta> ctasById = CardEngineHelper.mapCtasById(card.getCtas());
        for (View view : views) {
            int viewId = view.getId();

            ContentElement ce = contentElementById.get(viewId);
            // Views with no content element, or whose CTA id matches no CTA, get no listener of
            // their own.
            if (ce == null) {
                continue;
            }

            Cta cta = ctasById.get(ce.getCtaId());
            if (cta == null) {
                continue;
            }

            // Remove this CTA; whatever is left gets attached to the root view.
            ctas.remove(cta);

            // Register the click listener.
            view.setOnClickListener(v -> handleCtaTap(cta, container, ctasById, ce, position, card, v));
        }

        // Only when exactly one CTA is left unbound does a tap anywhere on the card fire it.
        // Example: three CTAs with two tied to element views leaves one, so the root gets a
        // listener. With zero or two left, the root stays unclickable.
        if (ctas.size() == 1) {
            rootView.setOnClickListener((v) -> callback.onTapCtaListener(ctas.get(0), position, card.getCardId()));
        }

        // Add the card's root view to the view pager.
        container.addView(rootView);

        return rootView;
    }

    /**
     * Routes an element tap. A CTA whose URL is exactly "next" calls onTapNextListener with the
     * pager and the card count; anything else calls onTapCtaListener with the card id. The
     * container is cast to ViewPager, so the "next" path needs the adapter attached to a
     * ViewPager.
     */
    public void handleCtaTap(Cta cta, @NonNull ViewGroup container,
                             @NonNull Map<String, Cta> ctasById, @NonNull ContentElement contentElement,
                             int progressIndex, @NonNull Card card, @NonNull View v) {
        if ("next".equals(cta.getUrl())) {
            // The "next" path looks up the CTA by the content element's CTA id, as a normal tap does.
            callback.onTapNextListener((ViewPager) container, ctasById.get(contentElement.getCtaId()), progressIndex, cards.size());
        }
        else {
            callback.onTapCtaListener(ctasById.get(contentElement.getCtaId()), progressIndex, card.getCardId());
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are never reported as moved or removed, so notifyDataSetChanged does not rebuild
        // pages that already exist.
        return POSITION_UNCHANGED;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // An identity check is enough because each page's key object is its own root view.
        return view == o;
    }
}
