/*
 * Colors a layout's background from the first value of its content element.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

public class ConstraintLayoutDecorator extends BaseDecorator {
    @Override
    public void decorateView(View view) throws Exception {
        super.decorateView(view);
        applyBackgroundFromValue(view);
    }
}
