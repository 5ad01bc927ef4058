/*
 * Reports whether automatic sync is actually on for any account, by combining the global auto-sync
 * setting with each account's per-authority sync flags. performTest reads the accounts, but only
 * when GET_ACCOUNTS is held. It groups sync adapter authorities by account type, checks each
 * account against the authorities of its type, and resolves a display label from the account's
 * authenticator package. The outcome is WARNING when sync is on and SUCCESS otherwise, with one
 * AccountInfo per account in a Result payload. isExecutableOnThisDevice gates on the same
 * permission that performTest checks again.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Gets the list of accounts that have auto-sync set on the device.
 */
public class AccountSyncTest extends AbstractTest<EmptyTestParameters> {

    public AccountSyncTest(Context context) {
        super(context, EmptyTestParameters.class);
    }


    /**
     * Finds the first authenticator whose type equals the account type and loads the application
     * label of that authenticator's package. If the package cannot be found, the package name
     * itself is returned. If no authenticator matches, the fixed placeholder "default.package" is
     * returned.
     */
    private String getAppLabel(PackageManager packageManager,
                               AuthenticatorDescription[] authTypes,
                               Account account) {
        String appLabel = "default.package";
        for (AuthenticatorDescription authType : authTypes) {
            if (authType.type.equals(account.type)) {
                try {
                    final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(authType.packageName, 0);
                    final CharSequence chars = applicationInfo.loadLabel(packageManager);
                    appLabel = chars.toString();
                } catch (PackageManager.NameNotFoundException e) {
                    appLabel = authType.packageName;
                    Timber.e(e);
                }
                // Stops at the first match, so any later authenticator with the same type is
                // ignored.
                break;
            }
        }
        return appLabel;

    }

    /**
     * The test is runnable only while GET_ACCOUNTS is granted; a missing grant is logged as a
     * warning and makes the test not executable.
     */
    @Override
    public boolean isExecutableOnThisDevice() {
        final boolean hasGetAccountsPermission =
                new PermissionUtil().hasPermission(context, Manifest.permission.GET_ACCOUNTS);

        if (!hasGetAccountsPermission) {
            Timber.w("Missing permission %s", Manifest.permission.GET_ACCOUNTS);
        }

        return hasGetAccountsPermission;

    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {

        final AccountManager accountManager = AccountManager.get(context);

        // get all accounts on device
        Account[] accounts = new Account[]{};
        // The permission is checked again here. Without it, accounts stays empty, the loop below
        // adds nothing, and the result is SUCCESS with an empty list.
        if (new PermissionUtil().hasPermission(context, Manifest.permission.GET_ACCOUNTS)) {
            accounts = accountManager.getAccounts();
        } else {
            Timber.w("Missing permission %s", Manifest.permission.GET_ACCOUNTS);
        }

        // collect set of account sync authorities for each account type
        Map<String, List<String>> accountTypeSyncAuthorityMap = new HashMap<>();
        SyncAdapterType[] syncAdapters = ContentResolver.getSyncAdapterTypes();
        for (SyncAdapterType syncAdapter : syncAdapters) {
            // Groups authorities under their account type. For example, two adapters of type "x"
            // with authorities "a" and "b" give x -> [a, b]; a repeated authority is added twice.
            if (accountTypeSyncAuthorityMap.containsKey(syncAdapter.accountType)) {
                accountTypeSyncAuthorityMap.get(syncAdapter.accountType).add(syncAdapter.authority);
            } else {
                List<String> authorityList = new ArrayList<>();
                authorityList.add(syncAdapter.authority);
                accountTypeSyncAuthorityMap.put(syncAdapter.accountType, authorityList);
            }
        }

        final PackageManager packageManager = context.getPackageManager();
        final AuthenticatorDescription[] authTypes = accountManager.getAuthenticatorTypes();

        // walk through each account and determine if sync is enabled on any of the supported authorities
        boolean anyAccountEnabled = false;
        List<AccountInfo> accountList = new ArrayList<>(accounts.length);
        for (Account account : accounts) {
            boolean syncEnabled = false;
            // An account whose type has no sync adapter keeps syncEnabled false.
            if (accountTypeSyncAuthorityMap.containsKey(account.type)) {
                List<String> authorityList = accountTypeSyncAuthorityMap.get(account.type);
                for (String authority : authorityList) {
                    // One authority with automatic sync is enough to mark the account enabled, so
                    // the remaining authorities are skipped.
                    if (ContentResolver.getSyncAutomatically(account, authority)) {
                        syncEnabled = true;
                        break;
                    }
                }
            }

            // The OR accumulates across accounts, so once any account is enabled the flag stays
            // true.
            anyAccountEnabled |= syncEnabled;

            String appLabel = getAppLabel(packageManager, authTypes, account);

            accountList.add(new AccountInfo(account.type, appLabel, syncEnabled));
        }

        // Both conditions must hold. If the global setting is on but no account syncs
        // automatically, enabled is false and the status is SUCCESS; the same happens if accounts
        // sync but the global setting is off.
        Result result = new Result(SettingsReader.isAccountSyncEnabled() && anyAccountEnabled, accountList);
        // Sync being on is reported as a WARNING, not a FAILURE.
        return new TestResult(result.isEnabled() ? TestStatus.WARNING : TestStatus.SUCCESS,
                result.isEnabled() ? "Account sync is turned on" : "Account sync is turned off",
                parameters,
                result);
    }

    /**
     * Serializable per-account record holding the account type, its resolved app label, and
     * whether any of its authorities syncs automatically.
     */
    public static class AccountInfo implements Serializable {

        private static final long serialVersionUID = 7520985304724035970L;

        public final String type;
        public final String appLabel;
        public final boolean syncEnabled;


        public AccountInfo(String type, String appLabel, boolean syncEnabled) {
            this.type = type;
            this.syncEnabled = syncEnabled;
            this.appLabel = appLabel;
        }

        public String getAppLabel() {
            return appLabel;
        }

        public String getType() {
            return type;
        }

        public boolean isSyncEnabled() {
            return syncEnabled;
        }

    }

    /**
     * Payload holding the combined enabled flag and the AccountInfo list in the order the accounts
     * were returned. The private constructor means only performTest builds it.
     */
    @VisibleForTesting
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 1940616002313622438L;
        private final boolean enabled;
        private final List<AccountInfo> accounts;

        private Result(boolean enabled, List<AccountInfo> accounts) {
            this.enabled = enabled;
            this.accounts = accounts;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<AccountInfo> getAccounts() {
            return accounts;
        }

    }

}
