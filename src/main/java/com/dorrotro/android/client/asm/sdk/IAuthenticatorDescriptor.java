package com.dorrotro.android.client.asm.sdk;

import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes one kind of authenticator: the AAIDs it serves (by key store label), its matcher and
 * kernel selector, its UI texts and its UAF characteristics.
 */
public abstract class IAuthenticatorDescriptor {

    /** How a transaction is shown for confirmation: not at all, or as text. */
    public enum TransactionUI { None, Text }

    public static class AAIDInfo {
        public String aaid;
        public String label;
    }

    /** AAID information by label. */
    protected final Map<String, AAIDInfo> mAAIDInfoList = new LinkedHashMap<>();

    public Map<String, AAIDInfo> getAAIDInfo() {
        return mAAIDInfoList;
    }

    public TransactionUI getTransactionUIType() {
        return TransactionUI.Text;
    }

    public abstract boolean isAKManagedMatcher();

    @SuppressWarnings("rawtypes")
    public abstract Class<? extends IMatcher> getMatcherClass();

    @SuppressWarnings("rawtypes")
    public abstract Class<? extends IAKSelector> getAuthenticatorSelectorClass();

    public abstract int getTitle();

    public abstract int getDescription();

    public abstract int getIcon();

    public abstract EnumSet<UserVerification> getUserVerification();

    public abstract MatcherProtection getMatcherProtection();

    public abstract ArrayList<String> getExtensionProcessors();
}
