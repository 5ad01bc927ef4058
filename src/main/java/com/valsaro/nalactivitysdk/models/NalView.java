package com.valsaro.nalactivitysdk.models;

import androidx.annotation.Keep;

/**
 * What the app shows on the sign-in (NAL) page: which controls are visible and its custom texts.
 * Set through AsdkAgent.setNalOverride; the defaults are the page's own layout.
 */
@Keep
public class NalView {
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
}
