/*
 * Sets up a Switch from the content element stored in its tag. After the button decoration, it
 * sets the accessibility description, sets the checked state from the element's enabled flag, and
 * makes the switch clickable only when the element is tappable.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;
import android.widget.Switch;

import com.valsaro.pr.mytmobile.cardengine.CardEngineHelper;
import com.valsaro.pr.mytmobile.model.ContentElement;

public class SwitchDecorator extends ButtonDecorator {

    @Override
    public void decorateView(View rootForDecoration) throws Exception {
        super.decorateView(rootForDecoration);
        styleText(rootForDecoration);
    }

    @Override
    public void styleText(View rootForDecoration) {
        ContentElement contentElement = CardEngineHelper.getContentElementFromTag(rootForDecoration);
        setContentDescription(rootForDecoration, contentElement.getHint());
        // The cast expects the decorated view to be a Switch; any other view type throws
        // ClassCastException here.
        Switch mSwitch = (Switch) rootForDecoration;
        mSwitch.setChecked(contentElement.getEnabled());
        mSwitch.setClickable(contentElement.isTappable());
    }
}
