/*
 * Styles a button's text from its content element, then applies its hint, visibility and
 * background.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

public class ButtonDecorator extends BaseDecorator {
    @Override
    public void decorateView(View view) throws Exception {
        super.decorateView(view);

        styleText(view);
        applyContentBackground(view);
    }
}
