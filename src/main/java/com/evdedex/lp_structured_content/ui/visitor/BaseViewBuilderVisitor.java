package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction;
import com.evdedex.messaging.structuredcontent.model.actions.LinkAction;
import com.evdedex.messaging.structuredcontent.model.actions.NavigateAction;
import com.evdedex.messaging.structuredcontent.model.actions.PublishTextAction;
import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ElementStyle;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Shared base for visitors that turn structured-content elements into Android views; subclasses
 * implement the visit methods and call these helpers while building. bindActions attaches a click
 * listener that hands the element's actions to activateActions. activateActions dispatches each
 * action by type to the OnSCActionClickListener. setStyle applies weight, size and colors to a
 * TextView whose background is a GradientDrawable. createElementContentDescription sets one view's
 * accessibility text and appends it to contentDescriptionBuilder, so the returned text grows with
 * each call on the same instance.
 */
abstract public class BaseViewBuilderVisitor implements ElementVisitor {
    public Context context;
    public OnSCActionClickListener actionListener;
    public QRActionClickListener quickRepliesListener = null;
    public StructuredContentContainerOperations containerOperations;
    public StructuredContentContainerUpdates containerUpdates;
    /**
     * Running description of every element described by this visitor; it starts empty in the
     * constructor and nothing here clears it.
     */
    public StringBuilder contentDescriptionBuilder;

    public BaseViewBuilderVisitor(Context context,
                                   OnSCActionClickListener listener,
                                   StructuredContentContainerOperations containerOperations,
                                   StructuredContentContainerUpdates containerUpdates) {
        this.context = context;
        this.actionListener = listener;
        this.containerOperations = containerOperations;
        this.containerUpdates = containerUpdates;
        contentDescriptionBuilder = new StringBuilder();
    }

    /**
     * With no listener, nothing is dispatched and only a warning is logged. Actions run in list
     * order. Link and navigate actions get the element's metadata, publish-text uses the action's
     * own metadata, and date picker passes only its data. An unknown type is logged as an error
     * and skipped, and the remaining actions still run.
     */
    public void activateActions(List<BaseAction> actions, ActionableElement element) {
        SCLogHandler logger = SCLogHandler.INSTANCE;

        if (actionListener == null) {
            logger.w("BaseViewBuilderVisitor", "Ignore Structured Content Action performed. Null action listener.");
            return;
        }
        JSONArray metadata = element.getMetadata();
        for (BaseAction action : actions) {
            if (action instanceof LinkAction) {
                logger.d("BaseViewBuilderVisitor","Click instance of LinkAction");
                actionListener.onLinkActionClick(((LinkAction)action).getUri(),metadata);
            } else if (action instanceof NavigateAction) {
                logger.d("BaseViewBuilderVisitor","Click instance of NavigateAction");
                actionListener.onNavigateActionClick(((NavigateAction)action).getLatitude(), ((NavigateAction)action).getLongitude(),metadata);
            } else if (action instanceof PublishTextAction){
                logger.d("BaseViewBuilderVisitor","Click instance of PublishTextAction");
                actionListener.onPublishTextActionClick(((PublishTextAction)action).getText(), ((PublishTextAction)action).getMetaData());
            } else if (action instanceof DatePickerAction) {
                logger.d("BaseViewBuilderVisitor","Click instance of DatePickerAction");
                actionListener.onDatePickerActionClick(((DatePickerAction)action).getData());
            } else {
                logger.e("BaseViewBuilderVisitor","Unknown action detected: " + action);
            }
        }
    }

    private void onElementClicked(List actions, ActionableElement element, View view) {
        // The view argument is unused; routing through the overridable activateActions lets
        // subclasses such as the quick-replies visitor react to the click.
        activateActions(actions, element);
    }

    public int dpToPx(Context context, int dp) {
        // Uses the display density; for example, 16dp at density 2.0 gives 32px, and the cast
        // truncates any fraction toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public String createElementContentDescription(View view, String fullName, String type, String value) {
        // type must not be null, because a switch on a null String throws NullPointerException.
        // "button" and "link" become localized words, and any other value passes through
        // unchanged.
        switch (type) {
            case "button" :
                type = context.getString(R.string.lp_accessibility_sc_button);
                break;
            case "link" :
                type = context.getString(R.string.lp_accessibility_sc_link);
                break;
            case "" :
                type = "";
                break;
        }

        // Sum up element values: full name, localized type and value into one string
        StringBuilder stringForSelectedElement = new StringBuilder();
        if (!TextUtils.isEmpty(fullName)) {
            stringForSelectedElement.append(fullName);
        }

        // value is compared with the already-localized type and skipped when equal, so a word is
        // not read twice. Example: name "Buy", value "Now", type "button" localized as "Button"
        // gives "Buy, Now, Button".
        if (!TextUtils.isEmpty(value) && !Objects.equals(value, type)) {
            if (!TextUtils.isEmpty(stringForSelectedElement)) {
                stringForSelectedElement.append(", ");
            }
            stringForSelectedElement.append(value);
        }

        if (!TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(stringForSelectedElement)) {
                stringForSelectedElement.append(", ");
            }
            stringForSelectedElement.append(type);
        }

        // Add the element's description to the accumulated one and set it as the view's content description
        if (!TextUtils.isEmpty(stringForSelectedElement)) {
            // Empty element descriptions are never appended, so the running text gets no stray
            // separators.
            if (!TextUtils.isEmpty(contentDescriptionBuilder)) {
                contentDescriptionBuilder.append(", ");
            }
            contentDescriptionBuilder.append(stringForSelectedElement);
        }

        // The view gets only this element's part, while the caller gets the accumulated text of
        // all elements so far.
        view.setContentDescription(stringForSelectedElement);

        return contentDescriptionBuilder.toString();
    }

    public void bindActions(ActionableElement element, View view) {
        List actions = element.getActions();
        // Without actions the view is made non-clickable and gets no listener. Otherwise the
        // lambda captures this list at bind time, so later changes to the element's actions are
        // not seen.
        if (actions == null || actions.isEmpty()) {
            view.setClickable(false);
            view.setLongClickable(false);
            return;
        }

        view.setOnClickListener(v -> onElementClicked(actions, element, v));
    }

    public void setQuickRepliesActionListener(QRActionClickListener listener) {
        quickRepliesListener = listener;
    }

    /**
     * The view's background must be a GradientDrawable or the cast below fails. Size small maps to
     * regular text, medium to large, and large to xlarge.
     */
    public void setStyle(TextView view, ElementStyle style, boolean isButton) {
        boolean isDarkModeOn = view.getResources().getBoolean(R.bool.isDarkModeOn);
        int textStyle = Typeface.NORMAL;
        if (style.isBold() && style.isItalic()) textStyle = Typeface.BOLD_ITALIC;
        else if (style.isBold()) textStyle = Typeface.BOLD;
        else if (style.isItalic()) textStyle = Typeface.ITALIC;
        view.setTypeface(view.getTypeface(), textStyle);
        int textSizeResId = R.dimen.regular_text_size;
        switch (style.getSize()) {
            case small: {
                textSizeResId = R.dimen.regular_text_size;
                break;
            }
            case medium: {
                textSizeResId = R.dimen.large_text_size;
                break;
            }
            case large: {
                textSizeResId = R.dimen.xlarge_text_size;
                break;
            }
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeResId));
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        // Mutating gives this view its own drawable state, so setting the color does not change
        // other views that share the same background resource.
        drawable.mutate();

        int textColor, backgroundColor;
        // When dark mode is on and the override flag is set, the style's colors are ignored.
        // Otherwise each style color wins where present, with the button or text resource color as
        // the fallback.
        boolean inDarkModeFromLeJSON = isDarkModeOn && view.getResources().getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE);
        if (inDarkModeFromLeJSON) {
            // always take the view's colors from static resources
            textColor = view.getResources().getColor(isButton? R.color.sc_buttonElement_text_color : R.color.sc_textElement_text_color);
            backgroundColor = view.getResources().getColor(isButton? R.color.sc_buttonElement_background_color: R.color.sc_textElement_background_color);
        } else {
            textColor = (style.getTextColor() != null) ? style.getTextColor() : view.getResources().getColor(isButton ? R.color.sc_buttonElement_text_color : R.color.sc_textElement_text_color);
            backgroundColor = (style.getBackgroundColor() != null) ? style.getBackgroundColor() : view.getResources().getColor(isButton? R.color.sc_buttonElement_background_color: R.color.sc_textElement_background_color);
        }
        view.setTextColor(textColor);
        drawable.setColor(backgroundColor);
    }
}
