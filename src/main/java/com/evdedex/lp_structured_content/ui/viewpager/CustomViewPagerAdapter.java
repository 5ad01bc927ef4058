/*
 * Supplies one ViewPager page per element in items. instantiateItem builds each page by running a
 * fresh ViewBuilderVisitor over the element, adds the result to the container and returns that
 * same view as the page key. isViewFromObject and destroyItem depend on that key being the view.
 * The adapter registers itself with each visitor as its CustomViewPageOperation, and its loadImage
 * forwards to the container operations given at construction, when they are set.
 */
package com.evdedex.lp_structured_content.ui.viewpager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evdedex.lp_structured_content.R;
import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.NoOpStructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CustomViewPagerAdapter extends PagerAdapter implements CustomViewPageOperation {
    public Context context;
    public List items;
    public StructuredContentContainerOperations containerOperations;
    public OnSCActionClickListener actionListener;
    /**
     * Each page visitor gets this object instead of containerOperations, so image requests are
     * routed through loadImage.
     */
    public StructuredContentContainerOperations noOpOperations = new NoOpStructuredContentContainerOperations();

    public final int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public float getPageWidth(int position) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();

        TypedValue typePercentage = new TypedValue();
        context.getResources().getValue(R.dimen.structured_content_width_percent, typePercentage, true);
        // If the resource is not a fraction, the factor stays 0 and the page width falls back to
        // 0.1 scaled by the font ratio.
        float widthFactor = 0.0f;
        if (typePercentage.type == TypedValue.TYPE_FRACTION) {
            widthFactor = typePercentage.getFraction(1F, 1F);
        }

        float screenWidth = getScreenWidth();
        float pageWidthPx = widthFactor * screenWidth;
        // pageWidthPx / screenWidth cancels back to widthFactor, so the result is (widthFactor +
        // 0.1) * fontScale. For example, 80% gives 0.8 + 0.1 = 0.9; with a font scale of 1.0
        // (scaledDensity equal to density) that is 0.9, and with a font scale of 1.3 it is 1.17.
        return (pageWidthPx / screenWidth + 0.1F) * screen.scaledDensity / screen.density;
    }


    public CustomViewPagerAdapter(
            Context context,
            List<BaseElement> items,
            StructuredContentContainerOperations containerOperations,
            OnSCActionClickListener actionsListener) {

        this.context = context;
        this.items = items;
        this.containerOperations = containerOperations;
        this.actionListener = actionsListener;
    }

    @Override
    public void loadImage(@NotNull ImageView imageView, @NotNull String imageUrl) {
        if (containerOperations != null) {
            containerOperations.startImageLoading(imageView, imageUrl);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the page's view as its key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        // A new visitor per page keeps each page's accumulated content description separate. The
        // null argument leaves the visitor without container updates.
        ViewBuilderVisitor viewBuilder = new ViewBuilderVisitor(context, actionListener, noOpOperations, null);
        viewBuilder.setCustomViewPageOperation(this);
        BaseElement element = (BaseElement) items.get(position);
        element.accept(viewBuilder);
        container.addView(viewBuilder.getViewGroup());
        return viewBuilder.getViewGroup();
    }
}
