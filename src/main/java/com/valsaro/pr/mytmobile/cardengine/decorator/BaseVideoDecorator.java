/*
 * Base for video decorators. decorateView takes the first value of the view's content element as a
 * URL and passes it to the subclass's loadVideo, but only when both the view and the URL are
 * present.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.cardengine.CardEngineHelper;
import com.valsaro.pr.mytmobile.model.ContentElement;

import java.util.List;

/**
 * A parent class of the video style decorators
 */
public abstract class BaseVideoDecorator extends BaseDecorator {

    @Override
    public void decorateView(View view) throws Exception {
        super.decorateView(view);
        // getFirstValue returns null for a missing element or an empty list, so an untagged view
        // loads nothing.
        final String url = getFirstValue(CardEngineHelper.getContentElementFromTag(view));
        if (view != null && Strings.notNullOrEmpty(url)) {
            loadVideo(view, url);
        }
    }

    public final String getFirstValue(final ContentElement contentElement) {
        final List<String> values = contentElement != null ? contentElement.getValue() : null;
        return !Lists.isNullOrEmpty(values) && Lists.inRange(0, values) ? values.get(0) : null;
    }

    public abstract void loadVideo(View cardView, String url);
}
