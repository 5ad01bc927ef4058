/*
 * Binds the payment_select_method layout, a RelativeLayout root, to its required child views and
 * to a nested BannerBinding for the banner. inflate creates the tree and calls bind. bind searches
 * the children in field order, hands the banner_container view to BannerBinding.bind, and builds
 * the object once all lookups succeed. The first missing id is reported by resource name in a
 * NullPointerException, and any exception from BannerBinding.bind propagates out of this bind as
 * well.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;

public final class PaymentSelectMethodBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout addBank;

    @NonNull
    public final RelativeLayout addCard;

    @NonNull
    public final LinearLayout addPaymentsLayout;

    /**
     * A nested binding rather than a view; its root is the view found under banner_container.
     */
    @NonNull
    public final BannerBinding bannerContainer;

    @NonNull
    public final RecyclerView paymentMethodRecyclerView;

    /**
     * Same object as rootView, because bind assigns the root instead of searching for it.
     */
    @NonNull
    public final RelativeLayout paymentMethodSelect;

    @NonNull
    public final TextView titleBank;

    @NonNull
    public final TextView titleCard;

    @NonNull
    public final TmoTidbitView walletWarning;

    public PaymentSelectMethodBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout addBank, @NonNull RelativeLayout addCard,
                                       @NonNull LinearLayout addPaymentsLayout, @NonNull BannerBinding bannerContainer,
                                       @NonNull RecyclerView paymentMethodRecyclerView,
                                       @NonNull RelativeLayout paymentMethodSelect, @NonNull TextView titleBank,
                                       @NonNull TextView titleCard, @NonNull TmoTidbitView walletWarning) {
        this.rootView = rootView;
        this.addBank = addBank;
        this.addCard = addCard;
        this.addPaymentsLayout = addPaymentsLayout;
        this.bannerContainer = bannerContainer;
        this.paymentMethodRecyclerView = paymentMethodRecyclerView;
        this.paymentMethodSelect = paymentMethodSelect;
        this.titleBank = titleBank;
        this.titleCard = titleCard;
        this.walletWarning = walletWarning;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentSelectMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.payment_select_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentSelectMethodBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_bank;
            RelativeLayout addBank = ViewBindings.findChildViewById(rootView, id);
            if (addBank == null) {
                break missingId;
            }

            id = R.id.add_card;
            RelativeLayout addCard = ViewBindings.findChildViewById(rootView, id);
            if (addCard == null) {
                break missingId;
            }

            id = R.id.add_payments_layout;
            LinearLayout addPaymentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentsLayout == null) {
                break missingId;
            }

            id = R.id.banner_container;
            // Looked up as a plain View because the typed wrapper is built from it by
            // BannerBinding.bind below.
            View bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            // Runs only after the null check, so BannerBinding.bind always gets a found view;
            // whatever it throws is not caught here and does not become this method's missing-id
            // message.
            BannerBinding bindingBannerContainer = BannerBinding.bind(bannerContainer);

            id = R.id.payment_method_recycler_view;
            RecyclerView paymentMethodRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodRecyclerView == null) {
                break missingId;
            }

            // A cast of the root instead of a lookup; it throws ClassCastException for a root of
            // another type, and only after the banner was bound.
            RelativeLayout paymentMethodSelect = (RelativeLayout) rootView;

            id = R.id.title_bank;
            TextView titleBank = ViewBindings.findChildViewById(rootView, id);
            if (titleBank == null) {
                break missingId;
            }

            id = R.id.title_card;
            TextView titleCard = ViewBindings.findChildViewById(rootView, id);
            if (titleCard == null) {
                break missingId;
            }

            id = R.id.wallet_warning;
            // The last required view; if it alone is missing, every other view and the banner
            // binding were already built and are discarded when the exception is thrown.
            TmoTidbitView walletWarning = ViewBindings.findChildViewById(rootView, id);
            if (walletWarning == null) {
                break missingId;
            }

            return new PaymentSelectMethodBinding((RelativeLayout) rootView, addBank, addCard,
                    addPaymentsLayout, bindingBannerContainer, paymentMethodRecyclerView,
                    paymentMethodSelect, titleBank, titleCard, walletWarning);
        }
        // Example: when add_card is missing, id holds R.id.add_card, the banner is never bound,
        // and the message names the resource name of add_card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
