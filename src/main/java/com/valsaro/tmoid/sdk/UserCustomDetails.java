/*
 * Holds the text and flags that customize the user-facing headers and the not-me option. The
 * constructor swaps every null argument for a default, so no field is null once it returns.
 */
package com.valsaro.tmoid.sdk;

import android.text.SpannableStringBuilder;

public class UserCustomDetails {
    public SpannableStringBuilder headerText;
    public SpannableStringBuilder defaultReturnHeaderText;
    public SpannableStringBuilder returnHeaderText;
    public String customName = "";
    public boolean isCustomNotMe = false;
    public UserNotMeCustomNal userNotMeCustomNal;


    /**
     * The header defaults all point to the same object, and so does the default userNotMeCustomNal
     * header. An edit made through one defaulted field therefore shows in every other field that
     * kept its default.
     */
    public UserCustomDetails(SpannableStringBuilder strText,SpannableStringBuilder strText2, SpannableStringBuilder strText3, String customName, Boolean isCustomNotMe,UserNotMeCustomNal userNotMeCustomNal) {
        // all defaults share one empty builder
        SpannableStringBuilder emptyText = new SpannableStringBuilder("");
        this.headerText = emptyText;
        this.defaultReturnHeaderText = emptyText;
        this.returnHeaderText = emptyText;
        this.userNotMeCustomNal = new UserNotMeCustomNal(emptyText);

        if(strText != null)
        this.headerText = strText;
        if(strText2 != null)
        this.defaultReturnHeaderText = strText2;
        if(strText3 != null)
        this.returnHeaderText = strText3;
        // isCustomNotMe is a boxed Boolean, so a null argument keeps the false default instead of
        // failing on unboxing.
        if(isCustomNotMe !=null)
        this.isCustomNotMe = isCustomNotMe;
        if(customName != null)
        this.customName = customName;
        if(userNotMeCustomNal != null)
        this.userNotMeCustomNal = userNotMeCustomNal;

    }
}
