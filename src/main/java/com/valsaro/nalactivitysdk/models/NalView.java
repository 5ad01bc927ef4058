/*
 * Holds the sign-in page's display switches and custom texts and moves them across a Parcel.
 * writeToParcel and the Parcel constructor must agree field for field. The order is eleven
 * booleans as one array, then a 1 or 0 marking whether custom details follow, then the details'
 * texts, name and not-me flag in a fixed order. Adding a switch means changing the array size,
 * both flag lists and the reader's indexes together.
 */
package com.valsaro.nalactivitysdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * What the app shows on the sign-in (NAL) page: which controls are visible and its custom texts.
 * Set through AsdkAgent.setNalOverride; the defaults are the page's own layout. Parcelled into
 * the sign-in activity's input, custom texts included.
 */
@Keep
public class NalView implements Parcelable {
    /**
     * These defaults apply only to objects made with the no-arg constructor; the Parcel
     * constructor overwrites every switch.
     */
    public boolean showKLMI = true;
    public boolean showUserId = false;
    public boolean showDefaultReturnHeaderImage = true;
    public boolean showDefaultReturnHeaderText = true;
    public boolean showNotMe = true;
    public boolean showGetTmoidButton = false;
    public boolean showBackButton = false;
    public boolean showDefaultHint = true;
    public boolean showEmailSignupFlow = false;
    public boolean showSkip = false;
    public boolean showPayAsGuest = false;
    public UserCustomDetails userCustomDetails = new UserCustomDetails(null, null, null, "", false, null);

    public boolean isShowKLMI() { return showKLMI; }
    public void setShowKLMI(boolean showKLMI) { this.showKLMI = showKLMI; }
    public boolean isShowUserId() { return showUserId; }
    public void setShowUserId(boolean showUserId) { this.showUserId = showUserId; }
    public boolean isShowDefaultReturnHeaderImage() { return showDefaultReturnHeaderImage; }
    public void setShowDefaultReturnHeaderImage(boolean show) { this.showDefaultReturnHeaderImage = show; }
    public boolean isShowDefaultReturnHeaderText() { return showDefaultReturnHeaderText; }
    public void setShowDefaultReturnHeaderText(boolean show) { this.showDefaultReturnHeaderText = show; }
    public boolean isShowNotMe() { return showNotMe; }
    public void setShowNotMe(boolean showNotMe) { this.showNotMe = showNotMe; }
    public boolean isShowGetTmoidButton() { return showGetTmoidButton; }
    public void setShowGetTmoidButton(boolean show) { this.showGetTmoidButton = show; }
    public boolean isShowBackButton() { return showBackButton; }
    public void setShowBackButton(boolean showBackButton) { this.showBackButton = showBackButton; }
    public boolean isShowDefaultHint() { return showDefaultHint; }
    public void setShowDefaultHint(boolean showDefaultHint) { this.showDefaultHint = showDefaultHint; }
    public boolean isShowEmailSignupFlow() { return showEmailSignupFlow; }
    public void setShowEmailSignupFlow(boolean show) { this.showEmailSignupFlow = show; }
    public boolean isShowSkip() { return showSkip; }
    public void setShowSkip(boolean showSkip) { this.showSkip = showSkip; }
    public boolean isShowPayAsGuest() { return showPayAsGuest; }
    public void setShowPayAsGuest(boolean showPayAsGuest) { this.showPayAsGuest = showPayAsGuest; }
    public UserCustomDetails getUserCustomDetails() { return userCustomDetails; }
    public void setUserCustomDetails(UserCustomDetails userCustomDetails) { this.userCustomDetails = userCustomDetails; }

    public NalView() {
    }

    protected NalView(Parcel in) {
        // Parcel.readBooleanArray throws when the stored length differs from this array's, so the
        // 11 here must match the number of flags written.
        boolean[] flags = new boolean[11];
        in.readBooleanArray(flags);
        showKLMI = flags[0];
        showUserId = flags[1];
        showDefaultReturnHeaderImage = flags[2];
        showDefaultReturnHeaderText = flags[3];
        showNotMe = flags[4];
        showGetTmoidButton = flags[5];
        showBackButton = flags[6];
        showDefaultHint = flags[7];
        showEmailSignupFlow = flags[8];
        showSkip = flags[9];
        showPayAsGuest = flags[10];
        // A 0 marks details that were null when written; they stay null here, unlike the non-null
        // field default.
        if (in.readInt() == 1) {
            SpannableStringBuilder headerText = readText(in);
            SpannableStringBuilder defaultReturnHeaderText = readText(in);
            SpannableStringBuilder returnHeaderText = readText(in);
            String customName = in.readString();
            boolean isCustomNotMe = in.readInt() == 1;
            SpannableStringBuilder headerTextNotMe = readText(in);
            SpannableStringBuilder signInReturnText = readText(in);
            SpannableStringBuilder unauthorizedPaymentText = readText(in);
            SpannableStringBuilder ctaPaymentText = readText(in);
            // The not-me header is always rebuilt as a UserNotMeCustomNal. Details written without
            // one therefore come back holding one built from a null header, not with none.
            userCustomDetails = new UserCustomDetails(headerText, defaultReturnHeaderText, returnHeaderText, customName,
                    isCustomNotMe, new UserNotMeCustomNal(headerTextNotMe), signInReturnText, unauthorizedPaymentText, ctaPaymentText);
        } else {
            userCustomDetails = null;
        }
    }

    /**
     * Reads one CharSequence written by TextUtils.writeToParcel. A null stays null, and any text
     * is copied into a new SpannableStringBuilder so the spans TextUtils restored stay attached.
     */
    private static SpannableStringBuilder readText(Parcel in) {
        CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        return text == null ? null : new SpannableStringBuilder(text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{showKLMI, showUserId, showDefaultReturnHeaderImage, showDefaultReturnHeaderText,
                showNotMe, showGetTmoidButton, showBackButton, showDefaultHint, showEmailSignupFlow, showSkip, showPayAsGuest});
        UserCustomDetails details = userCustomDetails;
        // The presence marker is written before the details so the reader knows whether any
        // follow.
        dest.writeInt(details == null ? 0 : 1);
        if (details != null) {
            // TextUtils.writeToParcel records null as well as text and its spans, matching
            // readText on the way back.
            TextUtils.writeToParcel(details.getHeaderText(), dest, flags);
            TextUtils.writeToParcel(details.getDefaultReturnHeaderText(), dest, flags);
            TextUtils.writeToParcel(details.getReturnHeaderText(), dest, flags);
            dest.writeString(details.getCustomName());
            dest.writeInt(details.isCustomNotMe() ? 1 : 0);
            // A null UserNotMeCustomNal is written as a null text, so the reader still finds the
            // slot count it expects.
            TextUtils.writeToParcel(details.getUserNotMeCustomNal() == null ? null : details.getUserNotMeCustomNal().getHeaderTextNotMe(), dest, flags);
            TextUtils.writeToParcel(details.getSignInReturnText(), dest, flags);
            TextUtils.writeToParcel(details.getUnauthorizedPaymentText(), dest, flags);
            TextUtils.writeToParcel(details.getCtaPaymentText(), dest, flags);
        }
    }

    /**
     * Nothing written here is a file descriptor, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name when reading a NalView from a Parcel;
     * without it, unparcelling fails.
     */
    public static final Creator<NalView> CREATOR = new Creator<NalView>() {
        @Override
        public NalView createFromParcel(Parcel in) {
            return new NalView(in);
        }

        @Override
        public NalView[] newArray(int size) {
            return new NalView[size];
        }
    };
}
