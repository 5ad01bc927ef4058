/*
 * Diagnostic test that counts the contacts on the device. It is executable only when a contacts
 * read or write permission and the accounts permission are both held. performTest loads
 * per-account records through SimpleProjectionContactsInspector, sums their entry counts into a
 * "Phone" total and loads a SIM total. It returns both totals and the raw records in a Result,
 * with the phone total placed in the description.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.SimContactsInspector;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnosticsdk.R;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class ContactsTest extends AbstractTest<EmptyTestParameters> {

    public ContactsTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // The two contacts permissions are passed together as alternatives; GET_ACCOUNTS must be
        // held as well for the test to run.
        boolean isExecutable = new PermissionUtil().hasOneOfPermissions(context, new String[]{READ_CONTACTS, WRITE_CONTACTS})
                & new PermissionUtil().hasPermission(context, GET_ACCOUNTS);

        if (!isExecutable)
            Timber.w("Missing permissions %s or %s or %s", READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS);

        return isExecutable;
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters params) {
        List<ContactTypeInfo> contacts = new SimpleProjectionContactsInspector(this.context).load(); //perform inspection

        // The aggregator works on the same list that is placed in the Result, so the phone total
        // equals the sum of entriesNumber over those records.
        PhoneContactAggregator phoneContactCounter = new PhoneContactAggregator(contacts);
        SimContactsInspector simContactInspector = new SimContactsInspector(context);

        // add different types of contact to list
        LinkedList<ContactTypeSum> accountTypes = new LinkedList<>();
        ContactTypeSum phoneContacts = phoneContactCounter.load();
        // Readers of accountTypes get the phone total first and the SIM total second.
        accountTypes.add(phoneContacts); // add phone contact
        accountTypes.add(simContactInspector.load()); // add SIM contacts


        //prepare objects to return
        String description = String.format(context.getString(R.string.contacts_description), phoneContacts.getEntriesNumber());

        return new TestResult(TestStatus.SUCCESS, description, params, new Result(contacts, accountTypes));
    }


    /**
     * Payload of the result; of its two fields, only accountTypes is public.
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = -2676780748960744677L;

        public Result(List<ContactTypeInfo> contacts, LinkedList<ContactTypeSum> accounts) {
            this.accounts = contacts;
            this.accountTypes = accounts;
        }

        private final List<ContactTypeInfo> accounts;

        public final LinkedList<ContactTypeSum> accountTypes;


    }
}
