/*
 * Picks a decorator for each view by its runtime class and applies it. applyStyles walks a list of
 * views, skips those without a content element tag, and calls decorateViewByType. That method maps
 * the view's class to a string key. getDecorator turns the key into a decorator, creating it on
 * first use and caching it. One decorator instance per key is shared by every view decorated
 * through this wrapper, so a decorator used here should not hold per-view state between calls.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.StringDef;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.cardengine.CardEngineHelper;
import com.valsaro.pr.mytmobile.cardengine.customview.ExpandableImageButton;
import com.valsaro.pr.mytmobile.common.ui.TmoView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ViewPagerDecorator;

public class DecoratorFactoryWrapper {

    /**
     * Shared instance returned by getDecoratorFactory, so its cache lives as long as the class is
     * loaded.
     */
    public static DecoratorFactoryWrapper instance = new DecoratorFactoryWrapper();

    public static DecoratorFactoryWrapper getDecoratorFactory() {
        return instance;
    }

    /**
     * Keyed by the DecoratorView string constants and filled lazily by getDecorator.
     */
    public final Map<String, BaseDecorator> decoratorCache = new HashMap<>();

    public DecoratorFactoryWrapper() {
    }


    /**
     * Apply appropriate styling based on View type
     *
     * @param views views to decorate; views without a content element are skipped
     */
    public void applyStyles(final List<View> views) {
        for (final View view : views) {
            try {
                if (CardEngineHelper.getContentElementFromTag(view) != null) {
                    decorateViewByType(view);
                }
            } catch (Exception ex) {
                // A failing view is skipped so the remaining views still get decorated.
            }
        }
    }

    public final void decorateViewByType(View view) throws Exception {
        BaseDecorator decorator = null;

        // Order matters. Switch is a subclass of Button, and Button is a subclass of TextView, so
        // the most specific class is tested first; otherwise a switch would be styled as a button
        // or as plain text.
        if (view instanceof Switch) {
            decorator = getDecorator(SWITCH_VIEW);
        } else if (view instanceof Button) {
            decorator = getDecorator(BUTTON_VIEW);
        } else if (view instanceof TextView) {
            decorator = getDecorator(TEXT_VIEW);
        } else if (view instanceof ExpandableImageButton) {
            // ExpandableImageButtons are left undecorated.
        } else if (view instanceof ImageView) {
            // ExpandableImageButton is an ImageView subclass, so its branch has to come before
            // this one to keep it out of image decoration.
            decorator = getDecorator(IMAGE_VIEW);
        } else if (view instanceof ConstraintLayout || view instanceof RelativeLayout || view instanceof LinearLayout) {
            // Three layout classes share one decorator, which colors the background from the first
            // value.
            decorator = getDecorator(CONSTRAINT_LAYOUT);
        } else if (view instanceof ViewPager) {
            decorator = getDecorator(VIEW_PAGER);
        } else if (view instanceof RecyclerView) {
            decorator = getDecorator(HORIZONTAL_RECYCLER_VIEW);
        } else if (view instanceof CardView) {
            decorator = getDecorator(CARD_VIEW);
        } else if (view instanceof PlayerView) {
            decorator = getDecorator(NATIVE_PLAYER_VIEW);
        } else if (view instanceof TmoView) {
            decorator = getDecorator(TMO_VIEW);
        } else {
            // Unmatched views are only logged: decorator stays null, and nothing is applied.
            TmoLog.e("Unknown View Type : %s", view.getClass().getName());
        }
        if (decorator != null) {
            decorator.decorateView(view);
        }
    }

    /**
     * Limits getDecorator's argument to the key constants for Android lint checks; the annotation
     * is kept only in source.
     */
    @StringDef({TEXT_VIEW,
            IMAGE_VIEW,
            SWITCH_VIEW,
            BUTTON_VIEW,
            CONSTRAINT_LAYOUT,
            VIEW_PAGER,
            HORIZONTAL_RECYCLER_VIEW,
            CARD_VIEW,
            NATIVE_PLAYER_VIEW,
            TMO_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DecoratorView {
    }

    private static final String TEXT_VIEW = "TEXT_VIEW";
    private static final String IMAGE_VIEW = "IMAGE_VIEW";
    private static final String SWITCH_VIEW = "SWITCH_VIEW";
    private static final String BUTTON_VIEW = "BUTTON_VIEW";
    private static final String CONSTRAINT_LAYOUT = "CONSTRAINT_LAYOUT";
    private static final String VIEW_PAGER = "VIEW_PAGER";
    private static final String HORIZONTAL_RECYCLER_VIEW = "HORIZONTAL_RECYCLER_VIEW";
    private static final String CARD_VIEW = "CARD_VIEW";
    private static final String NATIVE_PLAYER_VIEW = "NATIVE_PLAYER_VIEW";
    private static final String TMO_VIEW = "TMO_VIEW";


    public BaseDecorator getDecorator(@DecoratorView String contentType) {
        BaseDecorator decorator = decoratorCache.get(contentType);
        // A key with no matching case leaves decorator null. The method then returns null, and
        // decorateViewByType applies nothing.
        if (decorator == null) {
            switch (contentType) {
                case VIEW_PAGER:
                    decorator = new ViewPagerDecorator();
                    break;
                case HORIZONTAL_RECYCLER_VIEW:
                    decorator = new HorizontalRecyclerViewDecorator();
                    break;
                case TEXT_VIEW:
                    decorator = new TextDecorator();
                    break;
                case IMAGE_VIEW:
                    decorator = new ImageDecorator();
                    break;
                case SWITCH_VIEW:
                    decorator = new SwitchDecorator();
                    break;
                case BUTTON_VIEW:
                    decorator = new ButtonDecorator();
                    break;
                case CONSTRAINT_LAYOUT:
                    decorator = new ConstraintLayoutDecorator();
                    break;
                case CARD_VIEW:
                    decorator = new CardViewDecorator();
                    break;
                case NATIVE_PLAYER_VIEW:
                    decorator = new NativeVideoDecorator();
                    break;
                case TMO_VIEW:
                    decorator = new TmoViewDecorator();
                    break;
                default:
                    break;
            }
            decoratorCache.put(contentType, decorator);
        }
        return decorator;
    }
}
