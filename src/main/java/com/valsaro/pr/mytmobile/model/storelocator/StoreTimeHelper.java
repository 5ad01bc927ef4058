/*
 * Turns a store's standard, holiday and emergency hour lists into display strings and table rows,
 * and formats appointment dates relative to today. The open or closed state is found by comparing
 * the store's local time as an HHMM integer with each entry's opens and closes values after their
 * colons are removed. Emergency hours take priority over holiday hours, and holiday hours take
 * priority over standard hours. The current store time and the matching open entry are cached in
 * public fields on first use, so one helper instance answers from the same snapshot until those
 * fields are cleared.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.TmoDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Common class to provide the store timings in various formats.
 * Calculation logic for opens and closes time assumes that we will only receive the time which includes minutes as well.
 */

public final class StoreTimeHelper {
    /**
     * Sentinel returned by every HHMM conversion when a time cannot be derived; it is below any
     * real time such as 0 for midnight.
     */
    public static final int INVALID_TIME = -1;
    /**
     * Shared pattern used both to parse appointment dates and to build today's and tomorrow's
     * strings, so comparisons only match input in this two-digit month and day form.
     */
    public static final SimpleDateFormat STORE_APPOINTMENT_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

    public final Context context;
    public Store store;
    /**
     * Cache of the entry found open now. Once set, getCurrentOpenHour returns it for any list
     * passed in, and setStore does not reset it.
     */
    public Day currentOpenHourDay;
    /**
     * Cache of the store's current local time as HHMM, e.g. 1205 for 12:05; filled by the first
     * successful getCurrentMilitaryTimeForStore call.
     */
    public Integer militaryTimeForStore;

    public StoreTimeHelper(@NonNull Context context, @NonNull Store store) {
        this.context = context;
        this.store = store;
    }

    @Nullable
    private String convertToRelativeDayPhrase(@NonNull String date) {
        if (date.equals(getCurrentDate())) {
            return context.getString(R.string.store_locator_appointment_today);
        }
        if (date.equals(getTomorrowDate())) {
            return context.getString(R.string.store_locator_appointment_tomorrow);
        }
        return null;
    }

    private String getCloseTime(Day day) {
        // Empty string lets callers format "open until" text even when no open entry was found.
        if (day == null || day.getFormattedCloses() == null) {
            return "";
        }

        return day.getFormattedCloses();
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return STORE_APPOINTMENT_DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * Shifts the device clock by the whole-hour difference between the device's raw offset and the
     * store's UTC offset, then packs hours and minutes into one integer.
     */
    private int getCurrentMilitaryTimeForStore() {
        if (militaryTimeForStore != null)
            return militaryTimeForStore;
        // Get today's date and time
        Calendar calendar = Calendar.getInstance();

        // Get the device's time zone offset
        int deviceOffset = calendar.getTimeZone().getRawOffset();
        // Convert the offset from milliseconds to hours
        int deviceOffsetInHrs = (int) TimeUnit.HOURS.convert(deviceOffset, TimeUnit.MILLISECONDS);
        // Without a store offset nothing is cached and INVALID_TIME is returned, so the next call
        // tries again.
        if (store.getLocation() == null || store.getLocation().getUtcOffset() == null) {
            return INVALID_TIME;
        }
        // Get the store's time zone differential in relation to the device's time zone
        int diff = deviceOffsetInHrs - store.getLocation().getUtcOffset().intValue();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // hours - diff is computed as an int before string concatenation: hours 14, diff 2,
        // minutes 5 gives "12" + "0" + "5" = "1205", parsed to 1205.
        String correctdeviceTime = hours - diff
                + (minutes < 10 ? "0" : "" ) + minutes;
        militaryTimeForStore = getMilitaryTimeFromString(correctdeviceTime);

        return militaryTimeForStore;
    }

    /**
     * Checks if the store is currently open
     *
     * @param hoursList list of store hours
     * @return current open hour day
     */
    @Nullable
    private Day getCurrentOpenHour(List<Day> hoursList) {
        // Returns the cached entry without checking that it belongs to hoursList.
        if (currentOpenHourDay != null)
            return currentOpenHourDay;

        if (hoursList == null)
            return null;

        String currentDayName = getTodayDayName();

        // Only entries whose day name matches today's English name, case-insensitively, are
        // checked; a day may have several split-shift entries.
        List<Day> todayHours = getHoursForDayName(hoursList, currentDayName);
        for (Day day : todayHours) {
            // An entry without opens or closes is taken as today's answer only for a special list
            // while special hours exist; for the standard list it means closed, and the loop stops
            // there.
            if (day.getOpens() == null || day.getCloses() == null) {
                if (hoursList != store.getStandardHours() && (shouldShowEmergencySection() || shouldShowHolidayHours())) {
                    currentOpenHourDay = day;
                    return day;
                } else {
                    return null;
                }
            }
            // Computed inside the loop, but the value is cached after the first success.
            int currentMilitaryTimeForStore = getCurrentMilitaryTimeForStore();
            if (currentMilitaryTimeForStore == INVALID_TIME) {
                continue; // Continue to check other entries
            }

            int openMilitaryTimeForDay = getMilitaryTimeForOpenTime(day);
            int closeMilitaryTimeForDay = getMilitaryTimeForCloseTime(day);
            // Open when open <= now < close: opens "09:00" becomes 900, closes "21:00" becomes
            // 2100, and a current time of 1205 matches, while 2100 itself does not.
            if (closeMilitaryTimeForDay != INVALID_TIME && openMilitaryTimeForDay != INVALID_TIME) {
                if (currentMilitaryTimeForStore >= openMilitaryTimeForDay && currentMilitaryTimeForStore < closeMilitaryTimeForDay) {
                    // Store has opened its door. Return today's matching open hour...
                    currentOpenHourDay = day;
                    return day;
                }
            }
        }

        return null;
    }

    private String getDayName(@NonNull Day day) {
        // Event name, when present, replaces the weekday as the row label.
        return day.getEventName() != null ? day.getEventName() : day.getDay();
    }

    private String getFormattedHours(@NonNull Day day) {
        // Either missing side makes the whole entry read as the closed string.
        if (day.getFormattedOpens() == null || day.getFormattedCloses() == null) {
            return context.getString(R.string.store_locator_closed);
        }

        return context.getString(R.string.store_locator_page_hours_format, day.getFormattedOpens(), day.getFormattedCloses());
    }

    /**
     * Method to retrieve the next day's open time when the store is closed and it's after current day in sequence.
     * @param hoursArray list of hours to search.
     * @param currentDay current day name.
     * @return returns the day name with the day open time when the store is closed.
     */
    private String getFutureOpenTime(@NonNull List<Day> hoursArray, @NonNull String currentDay) {
        // hasMoved turns true at the first entry for currentDay; entries before it are skipped.
        // E.g. for Friday in Monday..Sunday, Saturday is returned if it has an opening, else
        // Sunday.
        boolean hasMoved = false;
        for (Day day : hoursArray) {
            if (!hasMoved) {
                hasMoved = currentDay.equalsIgnoreCase(day.getDay());
            } else if (!currentDay.equalsIgnoreCase(day.getDay()) && day.getFormattedOpens() != null) {
                return day.getDay() + " " + day.getFormattedOpens();
            }
        }

        // Wraps around: with nothing usable after today, the first entry with an opening time in
        // list order is used.
        for (Day day : hoursArray) {
            if (day.getFormattedOpens() != null) {
                return day.getDay() + " " + day.getFormattedOpens();
            }
        }

        // Empty when no entry has a formatted opening time, which getStoreOpenTimeValue returns
        // unchanged.
        return "";
    }

    private List<Day> getHoursForDayName(@NonNull List<Day> hoursList, @NonNull String dayName) {
        // Keeps list order and may be empty when today has no entry.
        List<Day> todayHours = new ArrayList<>();
        for (Day day : hoursList) {
            if (dayName.equalsIgnoreCase(day.getDay())) {
                todayHours.add(day);
            }
        }

        return todayHours;
    }

    private int getMilitaryTimeForCloseTime(@NonNull Day day) {
        // getCloses() is passed through even when null; the helper maps null or empty to null,
        // which then becomes INVALID_TIME.
        String closingTimeString = prepareTimeStringForConversion(day.getCloses());
        if (Strings.notNullOrEmpty(closingTimeString)) {
            return getMilitaryTimeFromString(closingTimeString);
        } else {
            return INVALID_TIME;
        }
    }

    private int getMilitaryTimeForOpenTime(@NonNull Day day) {
        String openingTimeString = prepareTimeStringForConversion(day.getOpens());
        if (Strings.notNullOrEmpty(openingTimeString)) {
            return getMilitaryTimeFromString(openingTimeString);
        } else {
            return INVALID_TIME;
        }
    }

    /**
     * Leading zeros are dropped by integer parsing, so "0930" becomes 930; any non-digit text,
     * such as an AM/PM suffix, gives INVALID_TIME.
     */
    private int getMilitaryTimeFromString(@NonNull String milService) {
        if (Strings.notNullOrEmpty(milService)) {
            try {
                return Integer.valueOf(milService);
            } catch (NumberFormatException ex) {
                // Swallow exception
            }
        }

        return INVALID_TIME;
    }

    @Nullable
    private String getNextDayName(@NonNull List<Day> standardHours, int positionAt) {
        // Looks at the entry after positionAt and returns its label (event name or weekday), or
        // null past the end of the list.
        positionAt++;
        if (positionAt < standardHours.size()) {
            Day nextDay = standardHours.get(positionAt);
            return getDayName(nextDay);
        }
        return null;
    }

    private String getOpensTime() {
        // The emptiness check also protects getTomorrowOpenTime, which reads the first element
        // directly.
        if (!hasValidHoursArray()) {
            return "";
        }

        String todayDayName = getTodayDayName();
        List<Day> todayArray = getHoursForDayName(store.getStandardHours(), todayDayName);
        for (Day today : todayArray) {
            // An unparsable opening gives -1, which the current time never falls below, so that
            // entry is skipped; an unknown current time of -1 is below any valid opening and
            // returns it.
            int openHrTime = getMilitaryTimeForOpenTime(today);
            int currentStoreTime = getCurrentMilitaryTimeForStore();
            if (currentStoreTime < openHrTime) {
                // Return the opening hour if not null...
                String openingHr = today.getFormattedOpens();
                if (openingHr != null) {
                    return openingHr;
                }
            }
        }

        // Calculate tomorrow's open time
        String result = getTomorrowOpenTime(store.getStandardHours(), todayDayName);
        if (result != null) {
            return result;
        }

        // Since both cases above did not match, then we can assume to have the next future open time found
        String nextFutureOpenTime = getFutureOpenTime(store.getStandardHours(), todayDayName);
        return nextFutureOpenTime;
    }

    @Nullable
    private Map<String, List<Day>> getSpecialHourMap() {
        // Emergency hours win; holiday hours are used only when there are no emergency hours.
        if (shouldShowEmergencySection()) {
            return getSpecialHoursMap(store.getEmergencyHours());
        } else if (shouldShowHolidayHours()) {
            return getSpecialHoursMap(store.getHolidayHours());
        }

        return null;
    }

    private String getTodayDayName() {
        // Today's day name in English, e.g. "Monday"
        Calendar inst = Calendar.getInstance();
        Date date = inst.getTime();
        // English locale keeps the name in the same form as the English day names compared against
        // Day.getDay(), whatever the device language.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        return simpleDateformat.format(date.getTime());
    }

    //Gets Tomorrow's date in 'MM/dd/yyyy' format
    private String getTomorrowDate() {
        // Adding one day rolls over month and year ends before formatting.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return STORE_APPOINTMENT_DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * Returns the next day's opening time. Use only for display purpose.
     *
     * @param hoursArray   Array of standard hours
     * @param currentDay   current day name
     * @return the opening time of the first entry after the current day, or of the first entry if none follows; may be null.
     */
    @Nullable
    private String getTomorrowOpenTime(@NonNull List<Day> hoursArray, @NonNull String currentDay) {
        // Same skip-to-today scan as getFutureOpenTime, but returns the first following entry's
        // opening even when null, and falls back to the first element when today is last or
        // absent.
        boolean hasMoved = false;
        for (Day day : hoursArray) {

            if (!hasMoved) {
                hasMoved = currentDay.equalsIgnoreCase(day.getDay());
            } else if (!currentDay.equalsIgnoreCase(day.getDay())) {
                return day.getFormattedOpens();
            }
        }

        return hoursArray.get(0).getFormattedOpens();
    }

    /**
     * Returns the localized day name or day name received from BE if the "dayName" doesn't match
     * the expected format.
     * @param dayName name should in english (e.g. "Sunday") since it is getting from
     *                <code>Day.getDay()</code>
     * @return localized day name
     */
    private String getTranslatedDayName(@NonNull String dayName) {
        int resId;
        // Unmatched names, such as event names, are returned untranslated.
        switch (dayName.toLowerCase()) {
            case "monday":
                resId = R.string.store_locator_week_day_monday;
                break;
            case "tuesday":
                resId = R.string.store_locator_week_day_tuesday;
                break;
            case "wednesday":
                resId = R.string.store_locator_week_day_wednesday;
                break;
            case "thursday":
                resId = R.string.store_locator_week_day_thursday;
                break;
            case "friday":
                resId = R.string.store_locator_week_day_friday;
                break;
            case "saturday":
                resId = R.string.store_locator_week_day_saturday;
                break;
            case "sunday":
                resId = R.string.store_locator_week_day_sunday;
                break;
            default:
                return dayName;
        }

        return context.getString(resId);
    }

    private boolean hasValidHoursArray() {
        List<Day> hoursArray = store.getStandardHours();
        return !Lists.isNullOrEmpty(hoursArray);
    }

    /**
     * Strips colons so "09:30" becomes "0930"; null or empty input yields null.
     */
    private String prepareTimeStringForConversion(@NonNull String time) {
        if (Strings.notNullOrEmpty(time)) {
            return time.replace(":", "");
        }

        return null;
    }

    /**
     * Note: User should check if holiday exists before calling this method
     * otherwise this will have impact on your layout.
     *
     * @param specialHoursTable the table to add the rows to
     */
    public void addHolidayHours(@NonNull TableLayout specialHoursTable) {
        // Read without a null check, so holiday hours must be present before calling.
        List<Day> allHolidays = store.getHolidayHours();
        for (int pos = 0; pos < allHolidays.size(); pos++) {
            Day day = allHolidays.get(pos);
            // Entries without a date produce no row.
            if (day.getDate() != null) {
                TableRow view = (TableRow) LayoutInflater.from(specialHoursTable.getContext()).inflate(R.layout.store_details_special_hour_table_row, null);

                TextView dateTv = view.findViewById(R.id.txt_special_hour_date);
                // Converts a yyyy-MM-dd date to the MMM.dd form for display.
                dateTv.setText(TmoDateTime.INSTANCE.convert(day.getDate(), "yyyy-MM-dd", "MMM.dd"));

                String holidayName = day.getEventName();
                if (holidayName != null) {
                    TextView holidayNameTv = view.findViewById(R.id.txt_special_hour_event);
                    holidayNameTv.setText(holidayName);
                }

                StringBuilder openHrs = new StringBuilder(getFormattedHours(day));
                // Entries sharing the date of the current one are folded into this row, joined by
                // a comma and newline, and pos skips them so they are not rendered again.
                while (pos < (allHolidays.size() - 1) && day.getDate().equals(allHolidays.get(pos + 1).getDate())) {
                    openHrs.append(",\n");
                    openHrs.append(getFormattedHours(allHolidays.get(pos + 1)));
                    pos++;
                }

                TmoLog.d("Adding Holiday Hours for date: %s, EventName: %s, OpenHours: %s", day.getDate(), day.getEventName(), openHrs.toString());
                TextView openingTv = view.findViewById(R.id.txt_special_hour_opening);
                openingTv.setText(openHrs.toString());
                specialHoursTable.addView(view);
            }
        }
    }

    public void addHoursForEachDay(@NonNull TableLayout hoursTableLayout) {
        List<Day> hoursArray = store.getStandardHours();
        if (Verify.isEmpty(hoursArray)) {
            return;
        }

        // The map comes from emergency hours, or from holiday hours when there are none, or is
        // null when neither exists.
        Map<String, List<Day>> specialHourMap = getSpecialHourMap();

        for (int dayIdx = 0; dayIdx < hoursArray.size(); dayIdx++) {
            Day day = hoursArray.get(dayIdx);

            if (day.getDay() == null) {
                continue;
            }

            TableRow todayRow = (TableRow) LayoutInflater.from(hoursTableLayout.getContext()).inflate(R.layout.store_details_hours_row, null);
            String dayName = getDayName(day);
            TextView dayArrayEntries = todayRow.findViewById(R.id.day);
            dayArrayEntries.setText(getTranslatedDayName(dayName));

            // Looked up by weekday name, not by the event-name label used for the row.
            boolean showSpecialHour = specialHourMap != null && specialHourMap.containsKey(day.getDay());
            StringBuilder formattedHours;
            // Emergency entries replace the standard hours for that weekday; a matching holiday
            // entry only shows the marker below and keeps standard hours.
            if (shouldShowEmergencySection() && showSpecialHour) {
                formattedHours = getSpecialHoursString(specialHourMap, day);
            } else {
                formattedHours = new StringBuilder(getFormattedHours(day));
                String nextDayName = getNextDayName(hoursArray, dayIdx);
                // Consecutive entries with the same label are merged into this row, e.g. "9:00 -
                // 12:00, 13:00 - 18:00", and dayIdx moves past them so the outer loop continues
                // after the group.
                while (dayName.equals(nextDayName)) {
                    dayIdx++;
                    Day nextDay = hoursArray.get(dayIdx);
                    formattedHours.append(", ").append(getFormattedHours(nextDay));
                    nextDayName = getNextDayName(hoursArray, dayIdx);
                }
            }

            if (showSpecialHour) {
                todayRow.findViewById(R.id.txt_special_hour).setVisibility(View.VISIBLE);
            }

            TextView dayArrayHourEntries = todayRow.findViewById(R.id.hours);
            dayArrayHourEntries.setText(formattedHours.toString());
            hoursTableLayout.addView(todayRow);
        }
    }

    public String getAppointmentConfirmationDay(@NonNull String appointmentDay) {
        // Returns "today" or "tomorrow" in the app's language, or the input unchanged.
        String dayPhrase = convertToRelativeDayPhrase(appointmentDay);
        if (dayPhrase != null) {
            return dayPhrase;
        }

        return appointmentDay;
    }

    public String getAppointmentDate(@NonNull String date, @NonNull String day) {
        try {
            Date calDate = STORE_APPOINTMENT_DATE_FORMAT.parse(date);
            // Day of month is taken from the parsed date, so it stays two-digit, e.g. "05".
            String dayOfMonth = String.valueOf(DateFormat.format("dd", calDate));

            // Re-formatting the parsed date brings the input to the canonical pattern before
            // comparing it with today and tomorrow.
            String dateString = STORE_APPOINTMENT_DATE_FORMAT.format(calDate.getTime());
            if (dateString.equals(getCurrentDate())) {
                return context.getString(R.string.store_locator_appointment_today) + ", " + dayOfMonth;
            } else if (dateString.equals(getTomorrowDate())) {
                return context.getString(R.string.store_locator_appointment_tomorrow) + ", " + dayOfMonth;
            }
            return getTranslatedDayName(day) + ", " + dayOfMonth;
        } catch (ParseException ex) {
            TmoLog.e(ex);
            // On a parse failure the raw input is shown after logging.
            return date;
        }
    }

    /**
     * Method to return the relative date like "today" or "tomorrow" or a date that should appear to confirming happens "on".
     * @param appointmentDay date string in MM/dd/yyyy format.
     * @return localized string like "today" or "tomorrow" or the date with an "on" prefix.
     */
    @NonNull
    public String getRelativeDateWithOnPrefix(@NonNull String appointmentDay) {
        String dayPhrase = convertToRelativeDayPhrase(appointmentDay);
        // Relative phrases are lowercased to fit inside a sentence; other dates go through the
        // "on" format string.
        return dayPhrase != null ? dayPhrase.toLowerCase() : context.getString(R.string.store_locator_appointment_confirmation_title_on, appointmentDay);
    }

    /**
     * Method groups the given hours by their day name.
     * @param hoursArray list of hours to group.
     * @return map of day names to their entries.
     */
    @NonNull
    @VisibleForTesting
    public Map<String, List<Day>> getSpecialHoursMap(@NonNull List<Day> hoursArray) {
        // Entries keep their input order within each list; a null day name becomes a null key.
        Map<String, List<Day>> retVal = new HashMap<>();
        List<Day> workArray;

        for (Day day: hoursArray) {
            String key = day.getDay();

            if (retVal.containsKey(key)) {
                workArray = retVal.get(key);
            } else {
                workArray = new ArrayList<>();
            }

            Objects.requireNonNull(workArray).add(day);
            retVal.put(key, workArray);
        }

        return retVal;
    }

    /**
     * Method to convert all matching emergency hours for a specified standard hour record.
     * @param specialHourMap special hours grouped by day name.
     * @param todayHRecord standard record for current entry.
     * @return single StringBuilder object to contain all matching information.
     */
    @NonNull
    @VisibleForTesting
    public StringBuilder getSpecialHoursString(@NonNull Map<String, List<Day>> specialHourMap, @NonNull Day todayHRecord) {
        StringBuilder openHrs = new StringBuilder();
        // With no emergency hours the builder stays empty, even when holiday entries are in the
        // map.
        if (shouldShowEmergencySection()) {
            List<Day> workList= specialHourMap.get(todayHRecord.getDay());
            if (workList != null) {
                for (Day day : workList) {
                    // Separator goes only between entries, so one entry yields no leading comma.
                    if (openHrs.length() > 0) {
                        openHrs.append(",\n");
                    }
                    openHrs.append(getFormattedHours(day));
                }
            }
        }

        return openHrs;
    }


    public String getStoreOpenTimeValue() {
        // opened() fills currentOpenHourDay first, so the lookups below usually return that cached
        // entry.
        if (opened()) {
            if (shouldShowEmergencySection()) {
                List<Day> emergencyHoursList = store.getEmergencyHours();
                Day emergencyDay = getCurrentOpenHour(emergencyHoursList);
                if (emergencyDay != null) {
                    String closingTime = getCloseTime(emergencyDay);
                    return context.getString(R.string.store_locator_open_now_value, closingTime);
                }
            }
            if (shouldShowHolidayHours()) {
                List<Day> holidayHoursList = store.getHolidayHours();
                Day holidayDay = getCurrentOpenHour(holidayHoursList);
                if (holidayDay != null) {
                    String closingTime = getCloseTime(holidayDay);
                    return context.getString(R.string.store_locator_open_now_value, closingTime);
                }
            }
            // If no entry matches, getCloseTime receives null and the open text shows an empty
            // closing time.
            String closingTime = getCloseTime(getCurrentOpenHour(store.getStandardHours()));
            return context.getString(R.string.store_locator_open_now_value, closingTime);
        }

        // Closed: the next opening comes from today's later entry, tomorrow, or the next day with
        // hours, in that order.
        String openTime = getOpensTime();
        if (!"".equals(openTime)) {
            return context.getString(R.string.store_locator_closed_value, openTime);
        } else {
            return openTime;
        }
    }

    public String getTodayStoreHoursInCardFormat() {
        if (hasValidHoursArray()) {
            // Today's split entries are joined with ", "; a day with no entries yields the card
            // format around an empty string.
            List<Day> todayHoursRecords = getHoursForDayName(store.getStandardHours(), getTodayDayName());
            StringBuilder openingHours = new StringBuilder();
            for (Day day : todayHoursRecords) {
                if (openingHours.length() != 0) {
                    openingHours.append(", ");
                }
                openingHours.append(getFormattedHours(day));
            }

            return context.getString(R.string.store_locator_card_hours_format, openingHours.toString());
        }

        return "";
    }

    public boolean opened() {
        if (shouldShowEmergencySection()) {
            // A special entry without opens counts as closed for the whole check, and standard
            // hours are not consulted.
            Day emergencyDay = getCurrentOpenHour(store.getEmergencyHours());
            if (emergencyDay != null) {
                return emergencyDay.getOpens() != null; // null when closed during emergency hours.
            }
        }
        if (shouldShowHolidayHours()) {
            Day holidayDay = getCurrentOpenHour(store.getHolidayHours());
            if (holidayDay != null) {
                return holidayDay.getOpens() != null; // null when closed during holiday hours.
            }
        }
        // Standard hours decide only when no emergency or holiday entry matched now.
        return getCurrentOpenHour(store.getStandardHours()) != null;
    }

    public void setStore(@NonNull Store store) {
        // Only the store is replaced; the cached time and open entry stay as they were.
        this.store = store;
    }

    public boolean shouldShowEmergencySection() {
        return !Verify.isEmpty(store.getEmergencyHours());
    }

    public boolean shouldShowHolidayHours() {
        return !Verify.isEmpty(store.getHolidayHours());
    }
}
