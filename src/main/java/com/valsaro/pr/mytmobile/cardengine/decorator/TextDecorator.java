/*
 * Decorates a text view in a fixed order: first the base decoration, then text styling, then the
 * element's content background.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

public class TextDecorator extends BaseDecorator {

    public TextDecorator() {
        // no-op
    }

    @Override
    public void decorateView(View rootForDecoration) throws Exception {
        super.decorateView(rootForDecoration);
        styleText(rootForDecoration);
        applyContentBackground(rootForDecoration);
    }
}
