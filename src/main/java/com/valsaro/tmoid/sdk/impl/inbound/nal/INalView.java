/*
 * Declares the calls a login screen must support so that other code can drive it. These cover
 * showing or enabling the user id, password, keep-me-logged-in, sign-up, "not me" and back
 * controls; alerts and progress; header image and text; and biometric registration and push steps.
 * The password and checkbox can also be read back, and server action types can be handed on.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.text.SpannableStringBuilder;

public interface INalView {


    void popAlertDialog(String title,String message);

    void popActionTypeAlert(String title, String message, String actionType);

    void enableUserid(boolean flag);

    void enableSignIn(boolean value);

    void showUserid(boolean showuserid);

    void showProgress(boolean action);
    void showPassword(boolean showpassword);
    void showKlmi(boolean showklmi);
    void showSignup(boolean showsignup);
    /**
     * The string is passed alongside the visibility flag, to be shown with the "not me" control.
     */
    void showNotme(boolean shownotme, String notme);

    void showBioRegisterAlertDialog();

    void validateBioAuthentication();

    void setUserID(String userid);

    void serverActionType(String actionType, String serverAction);
    String getPassword();
    void setPassword(String password);
    boolean isKlmiChecked();
    void finishActivity();

    void showBioPushStatus(String status);

    void startBioDeRegister();

    void startBioPushWeb(String url);

    /**
     * The server action arrives as a string and the PIN action as an int code.
     */
    void startServerAction(String server_action, int pin_action);
    void setDefaultReturnHeaderImage(String returnImageSrc);
    void setHeaderImage();
    void setDefaultReturnHeaderText( String returnTextSrc, SpannableStringBuilder sbForReturnText);
    void setReturnHeaderText(SpannableStringBuilder sbForReturnText);
    void setHeaderText(SpannableStringBuilder sb);
    void showBackButton(boolean showbackButton);

    void setSignInReturnText();
}
