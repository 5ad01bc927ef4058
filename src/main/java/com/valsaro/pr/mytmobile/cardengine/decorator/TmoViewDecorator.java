/*
 * Decorates a generic view with the base decoration, followed by the content background taken from
 * its element.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

public class TmoViewDecorator extends BaseDecorator {

    @Override
    public void decorateView(View rootForDecoration) throws Exception {
        super.decorateView(rootForDecoration);
        applyContentBackground(rootForDecoration);
    }
}
