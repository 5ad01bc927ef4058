package com.dorrotro.android.client.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * Asks the user to pick one of several user names; returns the index picked.
 */
public abstract class UserSelectionUI {
    public abstract int openUI(Context context, ArrayList<String> usernameList, boolean showWhenLocked);
}
