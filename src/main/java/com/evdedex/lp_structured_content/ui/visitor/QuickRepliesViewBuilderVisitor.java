/*
 * Builds a single quick-reply button. Only visit(ButtonElement) produces output: it inflates a
 * button, truncates its title, styles it, binds its actions and sets its description. The button
 * is stored in outputView, which callers read through getOutputView after accept; every other
 * visit leaves it null. Clicks run the base action dispatch and then notify quickRepliesListener.
 * The accessibility text is formatted from the position and count given at construction.
 */
package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ElementStyle;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ImageElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.MapElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.CarouselElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.LayoutElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;

import java.util.List;

public class QuickRepliesViewBuilderVisitor extends BaseViewBuilderVisitor {
    public static final String TAG = "QuickRepliesViewBuilderVisitor";
    /**
     * Read once from an integer resource in the constructor; it must be at least 3 for the
     * truncation below to work.
     */
    public int textLimit;
    /**
     * Used only as the inflation parent so layout params resolve; the button is not attached to
     * it.
     */
    public ViewGroup parentGroup;
    public View outputView = null;
    /**
     * position and count fill the description's placeholders exactly as passed.
     */
    public int position;
    public int count;

    public QuickRepliesViewBuilderVisitor(Context context,
                                   ViewGroup container,
                                   OnSCActionClickListener listener,
                                   QRActionClickListener quickRepliesListener,
                                   int position, int count,
                                   StructuredContentContainerOperations containerOperations,
                                   StructuredContentContainerUpdates containerUpdates) {
        super(context, listener, containerOperations, containerUpdates);
        this.parentGroup = container;
        this.quickRepliesListener = quickRepliesListener;
        textLimit = context.getResources().getInteger(R.integer.lp_quick_replies_button_text_limit);
        this.position = position;
        this.count = count;
    }

    @Override
    public void visit(CarouselElement element) {
    }

    @Override
    public void visit(LayoutElement element) {
    }

    @Override
    public void visit(ButtonElement element) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Button button = (Button)inflater.inflate(R.layout.lp_structured_content_bubble_quick_reply_button,parentGroup,false);
        String title = element.getTitle();
        if (title.length() > textLimit) {
            // Truncated titles keep the limit: with a limit of 20, a 25-character title becomes
            // its first 17 characters plus "...", 20 in total. The title must not be null.
            title = title.substring(0, textLimit-3) + "...";
        }
        button.setText(title);
        setStyle(button, element.getStyle(), true);
        bindActions(element, button);
        element.getTooltip();
        // Create button short content description
        String descriptionShort = createElementContentDescription(button,
                context.getString(R.string.lp_accessibility_sc_button),
                "", element.getTitle());
        // The override already set this text on the button and ignores the button word and empty
        // type, using only the untruncated title. On a fresh visitor the returned text equals this
        // button's own description, because the builder starts empty.
        button.setContentDescription(descriptionShort);
        // outputView is assigned last, so it is set only when every earlier step succeeded.
        outputView = button;
    }

    @Override
    public void visit(TextElement element) {
    }

    @Override
    public void visit(MapElement element) {
    }

    @Override
    public void visit(ImageElement element) {
    }

    @Override
    public void visit(QuickRepliesElement element) { }

    @Override
    public void activateActions(List<BaseAction> actions, ActionableElement element) {
        // The base dispatch runs first; if it returns early for a null action listener, the
        // quick-replies listener is still notified.
        super.activateActions(actions, element);
        if (quickRepliesListener != null) {
            // The cast is only for logging. A non-button element is caught and logged, and onClick
            // still fires once per click, whatever the number of actions.
            try {
                ButtonElement button = (ButtonElement) element;
                SCLogHandler.INSTANCE.d("QuickRepliesViewBuilderVisitor: QUICK_REPLIES","Button \'" + button.getTitle() + "\' was clicked");
            } catch (Exception e) {
                SCLogHandler.INSTANCE.w("QuickRepliesViewBuilderVisitor: QUICK_REPLIES","activateActions: QuickReplies element is not a button. Cannot log: " + e);
            }
            quickRepliesListener.onClick();
        }
    }

    /**
     * Ignores fullName and type, and substitutes "" for a null value. Unlike the base version, it
     * appends without a separator, so repeated calls on one instance run the texts together.
     */
    @Override
    public String createElementContentDescription(View view, String fullName, String type, String value) {
        // compile the QR content description
        String fullDescription = String.format(context.getResources().getString(
                R.string.lpmessaging_ui_quick_replies_button_content_description),
                position, count, value == null ? "" : value);

        view.setContentDescription(fullDescription);
        contentDescriptionBuilder.append(fullDescription);

        return contentDescriptionBuilder.toString();
    }

    public View getOutputView() {
        return outputView;
    }
  
    @Override
    public void setStyle(TextView view, ElementStyle style, boolean isButton) {
        // Passing true makes the base set button text and background colors first. The code below
        // then replaces them with quick-reply colors and adds a stroke.
        super.setStyle(view, style, true);
        int borderWidth = (int) context.getResources().getDimension(R.dimen.lpui_quick_reply_button_border_width);
        // set quick replies button
        boolean isDarkModeOn = view.getResources().getBoolean(R.bool.isDarkModeOn);
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.mutate();

        int borderColor, textColor, backgroundColor;
        boolean inDarkModeFromLeJSON = isDarkModeOn && view.getResources().getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE);
        if (inDarkModeFromLeJSON) {
            // always take the view's colors from static resources
            textColor = view.getResources().getColor(R.color.quick_reply_button_text_color);
            backgroundColor = view.getResources().getColor(R.color.quick_reply_button_background_color);
            borderColor = view.getResources().getColor(R.color.quick_reply_button_stroke_color);
            drawable.setColor(backgroundColor);
            drawable.setStroke(borderWidth, borderColor);
        } else {
            textColor = (style.getTextColor() != null) ? style.getTextColor() : view.getResources().getColor(R.color.quick_reply_button_text_color);
            backgroundColor = (style.getBackgroundColor() != null) ? style.getBackgroundColor() : view.getResources().getColor(R.color.quick_reply_button_background_color);
            borderColor = (style.getBorderColor() != null) ? style.getBorderColor() : view.getResources().getColor(R.color.quick_reply_button_stroke_color);
            drawable.setColor(backgroundColor);
            drawable.setStroke(borderWidth, borderColor);
            // A corner radius is applied only outside the dark-mode override and only when the
            // style supplies one; otherwise the layout's own radius stays.
            if (style.getBorderRadius() != null) {
                drawable.setCornerRadius(style.getBorderRadius());
            }
        }
        view.setTextColor(textColor);
        // Sets back the same mutated drawable, which makes sure the view uses the instance that
        // was just changed.
        view.setBackground(drawable);
    }
}
