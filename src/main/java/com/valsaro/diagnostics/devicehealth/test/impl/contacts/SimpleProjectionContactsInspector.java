/*
 * Gathers per-account contact statistics from the raw contacts provider by combining several
 * handlers. Construction registers four application-specific handlers and builds the query
 * projection from the shared columns plus each handler's needed fields. It also maps each handled
 * account type to its handler, with OthersContactInspector as the fallback. load first queries and
 * walks the cursor, routing each row to the handler for its account type. It then collects records
 * from the mapped handlers and the fallback, plus failure records for registered handlers that
 * produced nothing. Handlers receive this object as their CursorProvider.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.ContactsHandler;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.CursorProvider;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.FacebookContactsInspector;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.GoogleContactsInspector;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.OthersContactInspector;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.SkypeContactsInspector;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors.TwitterContactsInspector;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SimpleProjectionContactsInspector implements Loader<List<ContactTypeInfo>>, CursorProvider {

    private Context context;

    /**
     * Find handlers which are specialized to handle given account type
     */
    private Strategy<String, ContactsHandler> contactsStrategy = new Strategy<>();
    /**
     * Set of inspectors which has actually inspected contacts
     */
    private HashSet<ContactsHandler> inspectedContactHandlersSet;

    private Cursor cursor;

    private List<ContactsHandler> contactsHandlersList;

    /**
     * A set, so a column needed by several handlers is requested only once.
     */
    private Set<String> projection;

    /**
     * Creates inspector.
     */
    public SimpleProjectionContactsInspector(Context context) {
        this.context = context;
        init();
    }

    private static Set<String> createCommonProjection() {
        Set<String> projection = new HashSet<>();
        projection.add(RawContacts.ACCOUNT_NAME);
        projection.add(RawContacts.ACCOUNT_TYPE);
        projection.add(RawContacts.DIRTY);
        return projection;
    }

    /**
     * Initialize {@link ContactsHandler}'s and prepares contactsStrategy map.
     */
    private void init() {
        initHandlers();
        // The projection must exist before the loop below adds the handler fields into it.
        this.projection = createCommonProjection();

        for (ContactsHandler contactsHandler : contactsHandlersList) {
            this.projection.addAll(contactsHandler.getNeededContactFields());
            // If a later handler claims the same account type, it replaces the earlier one,
            // because the map keeps one value per key.
            for (String accountType : contactsHandler.getHandledAccountTypes()) {
                contactsStrategy.addStrategy(accountType, contactsHandler);
            }
            contactsStrategy.setDefaultStrategy(new OthersContactInspector(context,  this)); //account-type independent inspector
        }
    }

    /**
     * Create list of handlers
     */
    private void initHandlers() {
        contactsHandlersList = findInspectedApplicationHandlers();
        // Created only at construction, so a second load call still sees the handlers marked
        // during the first.
        inspectedContactHandlersSet = new HashSet<>();
    }

    /**
     * Find those contact handlers which are specialized deserializer for given application contact data.
     *
     * @return list of contact services
     */
    private List<ContactsHandler> findInspectedApplicationHandlers() {

        final List<ContactsHandler> handlers = new LinkedList<>();

        handlers.add(new GoogleContactsInspector(context, this));
        handlers.add(new SkypeContactsInspector(context, this));
        handlers.add(new FacebookContactsInspector(context, this));
        handlers.add(new TwitterContactsInspector(context, this));

        return handlers;
    }

    /**
     * Create {@link ContactTypeInfo} adds it to given list.
     * Also adds all data to {@link #inspectedContactHandlersSet} if data was actually extracted fom handler.
     *
     * @param aggregatedCountList list of aggregated contacts
     */
    private void addContact(List<ContactTypeInfo> aggregatedCountList) {


        // Iterates the map's values, one per registered account type, so a handler mapped to
        // several types is loaded once for each mapping.
        for (ContactsHandler contactHandler : contactsStrategy.values()) {

            List<ContactTypeInfo> contactTypeInfo = contactHandler.load();

            // A null or empty list neither adds records nor marks the handler as inspected, which
            // leaves it eligible for a failure record.
            if (contactTypeInfo != null && !contactTypeInfo.isEmpty()) {
                aggregatedCountList.addAll(contactTypeInfo);
                inspectedContactHandlersSet.add(contactHandler);
            }
        }

    }


    /**
     * Load data from all handlers of inspector.
     * @return list of {@link ContactTypeInfo} which represents aggregated information about contacts
     */
    private List<ContactTypeInfo> loadData() {
        List<ContactTypeInfo> aggregatedCountList = new LinkedList<>();

        addContact(aggregatedCountList); // Google, Skype, Facebook, Twitter

        // The fallback handler is not a map value, so its records are added separately here.
        if ((contactsStrategy.getDefaultStrategy()) != null) // for the rest
            aggregatedCountList.addAll(contactsStrategy.getDefaultStrategy().load());

        // Runs last because it depends on which handlers addContact marked as inspected.
        addFailedContact(aggregatedCountList);

        return aggregatedCountList;
    }

    private void addFailedContact(List<ContactTypeInfo> aggregatedCountList) {
        // Only the registered handler list is checked, so the fallback never contributes failure
        // records.
        for (ContactsHandler contactHandler : contactsHandlersList) {
            if (shouldAddFailedContactInfo(contactHandler)) {
                aggregatedCountList.addAll(contactHandler.getFailedContactTypeInfo());
            }
        }
    }

    private boolean shouldAddFailedContactInfo(ContactsHandler contactHandler) {
        // A failure record appears only for a handler that yielded nothing although its app is
        // installed and it reports being restricted.
        return !inspectedContactHandlersSet.contains(contactHandler)
                && contactHandler.isInspectedAppInstalled()
                && contactHandler.isRestricted();
    }


    /**
     * @return inspector's cursor with query result
     */
    @Override
    public Cursor getCursor() {
        return cursor;
    }

    private void queryCursor() {

        // Without either contacts permission, nothing is queried and no rows are routed to
        // handlers; loadData still runs afterwards.
        if (new PermissionUtil().hasOneOfPermissions(context, new String[]{READ_CONTACTS, WRITE_CONTACTS})) {
            cursor = context.getContentResolver().query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    projection.toArray(new String[projection.size()]), null, null, null);
        } else {
            Timber.w("Missing permission %s or %s", READ_CONTACTS, WRITE_CONTACTS);
            return;
        }

        try{
            if (cursor != null) {
                // An empty result returns early; the finally block still closes the cursor.
                if (!cursor.moveToFirst())
                    return;
                do {
                    // TODO: prepare data to pass
                    String accountType = cursor.getString(cursor.getColumnIndex(RawContacts.ACCOUNT_TYPE));
                    // Account types with no registered handler go to the fallback inspector.
                    contactsStrategy.getStrategyOrDeafault(accountType).handleData(null);
                }while(cursor.moveToNext());

            }
        }finally {
            // Handlers that read getCursor inside handleData see the open cursor on the current
            // row; after this block it is closed.
            if (cursor != null)
                cursor.close();
        }

    }

    @Override
    public List<ContactTypeInfo> load() {
        // The query comes first so that handlers have received every row before they are asked for
        // their records.
        queryCursor();
        return loadData();
    }
}
