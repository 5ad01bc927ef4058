/*
 * Turns one Store into what the store locator screens show and do. It produces display strings for
 * the address, distance, wait time and about text, yes-or-no checks for which sections and calls
 * to action appear, and intents for the calendar, map directions and sharing. Every method reads
 * the store field, which is public and may be replaced, together with resources from the held
 * Context. getStoreAddress is the shared building block: the calendar event, address-based
 * directions and the share message all use its full form with region and postal code.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.intent.CalendarEvent;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.localization.LocaleManager;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AppointmentListItem;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class StoreHelper {

    public static final String KEY_APPOINTMENT_ID = "appointment_id";
    public static final String KEY_CUSTOMER_NAME = "customer_name";
    public static final String KEY_LEAD = "lead";
    public static final String KEY_STORE_ITEM = "store_item";
    public static final String STORE_LIST = "store_list";
    public static final String KEY_SELECTED_DATE = "selected_date";
    public static final String KEY_SELECTED_TIME = "selected_time";
    public static final String KEY_SELECTED_REASON = "appointment_reason";
    public static final String KEY_IS_MAP_VIEW_CHILD = "view_key";
    public static final String APPOINTMENT_RESCHEDULE = "reschedule";
    public static final String KEY_SORT_OPTION = "sort_option";
    public static final int CLOSEST_STORE_RADIUS_MILES = 50;

    /**
     * Wait-time value that marks a closed store. shouldShowGetInLineCTA compares it ignoring case,
     * so the wait-time field doubles as an open or closed flag.
     */
    public static final String STORE_CLOSED = "C";

    public final Context context;
    public Store store;

    public StoreHelper(@NonNull Context context, @NonNull Store storeData) {
        this.context = context;
        store = storeData;
    }

    /**
     * Capitalizes only the first character of the first service and joins the rest unchanged with
     * a comma and a space. For example, [postpaid, repair] gives Postpaid, repair, and an empty
     * list gives an empty string.
     */
    private String getServicesString(@NonNull List<String> services) {
        String cardServicesString = "";
        for (int i = 0; i < services.size(); i++) {
            final String service = services.get(i);
            if (i == 0) {
                // Examples:
                // Appointment - > Appointment
                // postpaid -> Postpaid
                cardServicesString = service.substring(0, 1).toUpperCase() + service.substring(1);
            } else {
                cardServicesString += "," + " " + service;
            }
        }
        return cardServicesString;
    }

    /**
     * A null Boolean from the data counts as not supported.
     */
    private boolean isSpanishSupported() {
        final Boolean isSpanishSupported = store.getSpanish();
        return isSpanishSupported != null && isSpanishSupported;
    }

    /**
     * Adds the appointment event with detail to Calendar.
     * @param listItem the appointment list item from the list.
     */
    public void addAppointmentToCalendar(@NonNull AppointmentListItem listItem) {
        // Joins each date and time with a space before parsing, so
        // DateTimeUtils.getStoreAppointmentDate must accept that combined form. The event location
        // is the full address from getStoreAddress(true).
        String startDate = listItem.getStartdate();
        String endDate = listItem.getEnddate();

        String concatenatedStartDate = startDate + " " + listItem.getStarttime();
        String concatenatedEndDate = endDate + " " + listItem.getEndtime();

        TmoLog.d("Concatenated Start Date : %s, End Date : %s", concatenatedStartDate, concatenatedEndDate);

        Date startDateFormated = DateTimeUtils.getStoreAppointmentDate(concatenatedStartDate);
        Date endDateFormated = DateTimeUtils.getStoreAppointmentDate(concatenatedEndDate);

        String location = getStoreAddress(true);

        TmoLog.d("Final Address: %s", location);

        CalendarEvent.openCalendar(context, startDateFormated, endDateFormated, location);
    }

    public void directions(@NonNull Activity activity) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);

        double latitude = store.getLocation().getLatitude();
        double longitude = store.getLocation().getLongitude();

        // The coordinates set the map position and are repeated as the query, with the URL-encoded
        // name as a label in parentheses. Latitude 40.5, longitude -73.2 and the name Downtown
        // give geo:40.5,-73.2?q=40.5,-73.2(Downtown). Needs a non-null location.
        final Uri mapUri = Uri.parse(
                "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(store.getName()) + ")");

        mapIntent.setData(mapUri);
        // createChooser shows the titled app picker instead of going straight to a remembered
        // default app.
        activity.startActivity(Intent.createChooser(mapIntent, context.getString(R.string.store_locator_directions)));
    }

    public final void directionsWithFullStoreAddress(@NonNull Activity activity) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // The 0,0 coordinates leave the position to the address query. Both the address and the
        // name are encoded.
        final Uri mapUri = Uri.parse("geo:0,0?q=" + Uri.encode(getStoreAddress(true)) + "(" + Uri.encode(store.getName()) + ")");
        mapIntent.setData(mapUri);
        activity.startActivity(Intent.createChooser(mapIntent, context.getString(R.string.store_locator_directions)));
    }

    /**
     * Chooses the store page or card format resource and fills it with the distance float. Returns
     * an empty string when store is null or formatting throws NumberFormatException.
     */
    public String distanceToStoreCardString(boolean forStorePage) {
        try {
            if (store != null) {
                return context.getString(
                        forStorePage ? R.string.store_locator_page_distance_format :
                                R.string.store_locator_card_distance_format, store.getStoreDistance());
            }
        } catch (NumberFormatException e) {
            TmoLog.e("Error formatting distance string", e.getLocalizedMessage());
        }
        return "";
    }

    public String getAppointmentDescription() {
        return "";
    }

    public String getGetInLineDescription() {
        // Inserts the raw wait-time string unchanged; getStoreWaitTime is the method that converts
        // minutes to a clock time.
        return context.getString(R.string.store_locator_get_in_line_description, store.getInStoreWaitTime());
    }

    public int getImageHeightInPxl(int screenWidth) {

        // getDimension returns pixels, so screenWidth is taken as pixels, with the margin removed
        // from both sides. The height keeps a 21:9 ratio and the cast truncates: width 1080 with a
        // 24 px margin gives 1032 * 9 / 21 = 442.28, returned as 442.
        final float widthInDP = screenWidth -
                (context.getResources().getDimension(R.dimen.store_locator_image_margin) * 2f);

        final float heightInDP = (widthInDP * 9f) / 21f;

        TmoLog.d("Setting Height:%f", heightInDP);

        return (int) heightInDP;
    }

    public String getReason(@NonNull Reason reason) {
        return reason.getReason();
    }

    /**
     * Builds the text in two steps. First it combines the description and the Spanish message in
     * four cases. Then, if there are services, it wraps that text with the services line or uses
     * the services line alone. No description, no Spanish support and no services give an empty
     * string.
     */
    public String getStoreAboutText() {
        final boolean hasStoreDescription =
                !Strings.isNullOrEmpty(store.getDescription());
        final boolean hasServices = !Verify.isEmpty(store.getServices());
        final boolean isSpanishSupported = isSpanishSupported();
        String aboutStoreString;
        if (hasStoreDescription && isSpanishSupported) {
            // Store description + Spanish supported message
            aboutStoreString = context.getString(
                    R.string.store_locator_about_description_and_spanish_supported,
                    store.getDescription());
        } else if (!hasStoreDescription && isSpanishSupported) {
            // Spanish supported message
            aboutStoreString = context.getString(R.string.store_locator_about_spanish_supported);
        } else if (hasStoreDescription) {
            // Store description + No Spanish supported
            aboutStoreString = store.getDescription();
        } else {
            aboutStoreString = "";
        }

        // Example: a description, Spanish support and services [repair] first yield the
        // description-and-Spanish resource. That text is then filled, together with Repair, into
        // the with-services resource.
        if (hasServices) {
            final String servicesString = getServicesString(store.getServices());
            if (!Strings.isNullOrEmpty(aboutStoreString)) {
                aboutStoreString = context.getString(
                        R.string.store_locator_about_with_services, aboutStoreString, servicesString);
            } else {
                aboutStoreString = context.getString(
                        R.string.store_locator_about_with_services_only, servicesString);
            }
        }
        return aboutStoreString;
    }

    /**
     * Uses the card format when both street and locality exist, otherwise whichever one is
     * non-null, otherwise an empty string. An empty but non-null street still counts as present.
     * The result always passes through LocaleManager.getLocalizedString, even when empty.
     */
    public String getStoreAddress(boolean includeRegionAndPostCode) {
        String storeAddress = "";
        final Location location = store.getLocation();
        if (location != null) {
            final Address address = location.getAddress();
            if (address != null) {
                final String streetAddress = address.getStreetAddress();
                final String locality = address.getAddressLocality();
                if (streetAddress != null && locality != null) {
                    storeAddress = context.getString(R.string.store_locator_card_address_format, streetAddress, locality);
                } else {
                    if (streetAddress != null) {
                        storeAddress = streetAddress;
                    }
                    if (locality != null) {
                        storeAddress = locality;
                    }
                }

                // Region and postal code are appended only to a non-empty address. Each part
                // starts with a space, so street S, locality L, region R and postal code P give
                // the card format of S and L followed by a comma and then " R P".
                if (includeRegionAndPostCode && !storeAddress.equals("")) {
                    final String region = address.getAddressRegion();
                    final String postalCode = address.getPostalCode();
                    String regionPostCode = "";
                    if (!Strings.isNullOrEmpty(region)) {
                        regionPostCode += " " + region;
                    }

                    if (!Strings.isNullOrEmpty(postalCode)) {
                        regionPostCode += " " + postalCode;
                    }

                    if (!Strings.isNullOrEmpty(regionPostCode)) {
                        storeAddress += "," + regionPostCode;
                    }
                }
            }
        }

        storeAddress = LocaleManager.getLocalizedString(storeAddress);

        return storeAddress;
    }

    /**
     * Treats the string as minutes from now and formats that clock time as hh:mm with the default
     * locale's AM/PM marker, lowercased and with all whitespace removed. For example, 15 at 2:05
     * PM gives 02:20pm. Any failure, such as a non-number, returns an empty string.
     */
    public String getStoreWaitTime(@NonNull String inStoreWaitTimeString) {
        try {
            final Calendar cal = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
            cal.add(Calendar.MINUTE, Integer.valueOf(inStoreWaitTimeString));
            return sdf.format(cal.getTime()).toLowerCase().replaceAll("\\s", "");
        } catch (Exception e) {
            TmoLog.d("Store API provided invalid value for store wait hours time!");
            return "";
        }
    }

    public String inStoreWaitTimeCardString() {
        return context.getString(R.string.store_locator_card_in_store_wait_time_format, store.getInStoreWaitTime());
    }

    /**
     * Fills the share message with latitude and longitude as strings, the name, the full address
     * and the telephone. Like directions, it needs a non-null location.
     */
    public void share(@NonNull Activity activity) {
        final String storeMapUrl = context.getString(R.string.store_locator_share_message, Double.toString(store
                .getLocation().getLatitude()), Double.toString(store.getLocation().getLongitude()), store.getName(), getStoreAddress(true), store.getTelephone());

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, storeMapUrl);
        activity.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.store_locator_share)));
    }

    /**
     * Uses the same three conditions as getStoreAboutText, so the section shows whenever that text
     * has at least one source.
     */
    public boolean shouldShowAboutSection() {
        final boolean noStoreDescription =
                Strings.isNullOrEmpty(store.getDescription());
        final boolean hasServices = !Verify.isEmpty(store.getServices());
        final boolean isSpanishSupported = isSpanishSupported();
        return !noStoreDescription || hasServices || isSpanishSupported;
    }

    /**
     * Needs both the Salesforce appointment flag in the configuration and the store's
     * inStoreAppointment to be true; null counts as false.
     */
    public boolean shouldShowAppointmentCTA() {
        boolean show = false;
        if (AppConfiguration.getStoreLocatorConfig().isSalesforceAppointmentEnabled()) {
            show = store.getInStoreAppointment() != null && store.getInStoreAppointment();
        }
        return show;
    }

    /**
     * Hidden when the wait time is null or equals the closed marker in any case. This check does
     * not read the configuration; verifyGilEnabledInConfig reports that flag separately.
     */
    public boolean shouldShowGetInLineCTA() {
        return store.getInStoreWaitTime() != null && !STORE_CLOSED.equalsIgnoreCase(store.getInStoreWaitTime());
    }

    public boolean shouldShowImage() {
        return Lists.inRange(0, store.getPhotos());
    }

    public boolean verifyGilEnabledInConfig() {
        return AppConfiguration.getStoreLocatorConfig().isGetInLineEnabled();
    }

    public boolean shouldShowPhone() {
        // Only a null telephone hides the phone; an empty string still counts as present.
        return store.getTelephone() != null;
    }
}
