/*
 * Stateless string helpers: shared punctuation and encoding constants, case and separator
 * rewriting, regex extraction and validation, HTML entity and markup decoding, date parsing, and
 * color parsing with fallbacks. Every method is static, and apart from the read-only entity map no
 * state is kept between calls. Many methods return null or empty input unchanged, while others
 * such as getURLWithEncodedSpaces and matchesRegexPattern call String methods on the argument
 * directly and so need it non-null. Both parseColorString overloads validate through isColor,
 * which relies on HEX_REGEX.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    private static final String AMPERSAND = "&";
    /**
     * Accepts only complete four-character groups, and the last group may end in one or two '='
     * pads; e.g. "TWE=" matches, while "TWE" fails because its length is not a multiple of four.
     */
    private static final String BASE64_REGEX =
            "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
    /**
     * A hash followed by exactly six or eight hex digits, the #RRGGBB and #AARRGGBB forms
     * Color.parseColor accepts; short forms such as "#FFF" and named colors such as "red" are
     * rejected.
     */
    private static final String HEX_REGEX =
            "^(#[0-9A-Fa-f]{6}|#[0-9A-Fa-f]{8})$";
    /**
     * Mirrors the layout Date.toString() produces, so its output parses back.
     */
    private static final String SIMPLE_DATE_FORMAT = "EEE MMM d HH:mm:ss z yyyy";
    private static final String HASH = "#";

    public static final String AT = "@";
    public static final String BLACK = "black";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String COPYRIGHT = "©";
    public static final String COPYRIGHT_ENCODED = "&#169;";
    public static final String CURLY_BRACKETS_CLOSE = "}";
    public static final String CURLY_BRACKETS_OPEN = "{";
    public static final String DASH = "-";
    public static final String DOLAR = "$";
    public static final String DOT = ".";
    public static final String EMPTY = "";
    public static final String EQUALS = "=";
    public static final String EXCLAMATION_MARK = "!";
    public static final String NEW_LINE = "\n";
    public static final String NEW_LINE_WITH_RETURN = "\r\n";
    public static final String NULL = "null";
    /**
     * Matches one digit only; with String.matches it is true only for a single-character string.
     */
    public static final String ONLY_DIGITS_REGEX = "[0-9]";
    public static final String PERCENT = "%";
    public static final String PIPE = "|";
    public static final String QUESTION_MARK = "?";
    public static final String QUOTE = "\"";
    public static final String REGISTERED = "®";
    public static final String REGISTERED_ENCODED = "&#174;";
    public static final String SEMICOLON = ";";
    public static final String SLASH = "/";
    public static final String SPACE = " ";
    public static final String SPACE_ENCODED = "%20";
    public static final String TAB = "\t";
    public static final String TRADEMARK = "™";
    public static final String TRADEMARK_ENCODED = "&#8482;";
    public static final String TXT_FILE_SUFFIX = ".txt";
    public static final String UNDERSCORE = "_";
    public static final String UTF_8 = "UTF-8";
    /**
     * Regex word-boundary token, written as backslash-b, not a backspace character.
     */
    public static final String WORD_BOUNDARY = "\\b";
    public static final String ZERO = "0";

    /**
     * Capture group read by getStringFromPattern; a pattern passed there needs at least one group,
     * or Matcher.group throws IndexOutOfBoundsException.
     */
    private static final int GROUP_INDEX = 1;

    /**
     * Entity-to-character pairs used only by unescapeHtml; built as an anonymous HashMap subclass,
     * which is why it declares its own serialVersionUID.
     */
    private static final Map<String, String> HTML_ENTITIES = new HashMap<String, String>() {

        private static final long serialVersionUID = 608778720095463329L;

        {
            put("&lt;", "<");
            put("&gt;", ">");
            put("&amp;", "&");
            put("&nbsp;", " ");
        }
    };

    private StringUtils() {
        //Prevent from instantiating
    }

    public enum RegexPattern {

        /**
         * Two groups of four hex digits joined by a dash, e.g. "ab12-CD34"; matchesRegexPattern
         * requires the whole string to fit, so "ab12-CD345" fails.
         */
        PATTERN_4_CHAR_DASH_4_CHAR("[a-fA-F0-9]{4}-[a-fA-F0-9]{4}");

        private String regex;

        RegexPattern(String regex) {
            this.regex = regex;
        }

        public String getRegex() {
            return regex;
        }
    }

    /**
     * Null tokens are joined as an empty list, giving "" instead of passing null to
     * TextUtils.join; each token becomes text through its toString().
     */
    public static String arrayToString(final CharSequence delimiter, Iterable tokens) {
        if (tokens == null) {
            return TextUtils.join(delimiter, new ArrayList<>());
        } else {
            return TextUtils.join(delimiter, tokens);
        }
    }

    /**
     * Only strings of two or more characters change, so "a" stays "a" while "dog" becomes "Dog";
     * toUpperCase uses the default locale.
     */
    public static String capitalizeFirstLetter(String stringToShow) {
        if (!TextUtils.isEmpty(stringToShow) && stringToShow.length() > 1) {
            stringToShow = stringToShow.substring(0, 1).toUpperCase() + stringToShow.substring(1);
        }
        return stringToShow;
    }

    /**
     * Splits on single spaces and runs each piece through capitalizeFirstLetter, so one-letter
     * words stay as they are: "a big dog" becomes "a Big Dog". Runs of spaces give empty pieces
     * that still get a space appended, keeping inner spacing, and the final trim drops the added
     * trailing space along with any outer whitespace.
     */
    public static String capitalizeFirstLetters(String stringToShow) {
        if (!TextUtils.isEmpty(stringToShow) && stringToShow.length() > 1) {
            StringBuilder message = new StringBuilder(EMPTY);
            for (String line : stringToShow.split(SPACE)) {
                line = capitalizeFirstLetter(line) + SPACE;
                message.append(line);
            }
            stringToShow = message.toString().trim();
        }
        return stringToShow;
    }

    public static String closeInQuotes(String stringToInformatify) {
        stringToInformatify = QUOTE + stringToInformatify + QUOTE;
        return stringToInformatify;
    }

    /**
     * The counter puts a dot between items but not after the last: ("a", "b", "c") gives "a.b.c".
     * A null array gives "", and a null element is appended as the text "null".
     */
    public static String concatWithDots(String... strings) {
        StringBuilder sb = new StringBuilder();
        if (strings != null) {
            int i = 0;
            for (String s : strings) {
                sb.append(s);
                if (i < strings.length - 1) {
                    sb.append(DOT);
                }
                i++;
            }
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static String fromHtml(@NonNull String convertedValue) {
        // Both branches drop all markup by turning the returned Spanned into a plain String.
        if (DeviceUtils.isNougatDevice()) {
            // for nougat and greater version use FROM_HTML_MODE_LEGACY
            return Html.fromHtml(convertedValue, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(convertedValue).toString();
    }

    public static String generateDataUsageTitle(int percentValue, String textName) {
        // e.g. 75 and "Data" give "75% Data".
        return String.valueOf(percentValue) + PERCENT + SPACE + textName;
    }

    /**
     * Converts date string like "Fri Feb 24 09:24:12 CET 2017" in form of {@link Date}.
     *
     * @throws {@link ParseException}
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getDateFromString(String stringDate) throws ParseException {
        // A new formatter is built per call, so no SimpleDateFormat, which keeps mutable parse
        // state, is shared between callers; Locale.ENGLISH lets English day and month names parse
        // whatever the device locale is.
        DateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_FORMAT, Locale.ENGLISH);
        return dateFormat.parse(stringDate);
    }

    public static String getLocationString(Location location) {
        // Only these three statuses get coordinates appended; the list is rebuilt on every call.
        List<String> allowedToBeStored = new ArrayList<String>() {
            {
                add(LocationStatus.LOCATION_READY.name());
                add(LocationStatus.GOOGLE_PLAY_SERVICES_MISSING.name());
                add(LocationStatus.LOCATION_OUTDATED.name());
            }
        };
        LocationInfo locationInfo = new LocationInfo(location);
        StringBuilder builder = new StringBuilder();
        // The status name always comes first; for an allowed status seven slash-separated values
        // follow in fixed order (latitude, longitude, accuracy, altitude, bearing, speed,
        // timestamp), e.g. LOCATION_READY/lat/lon/acc/alt/bearing/speed/time, while any other
        // status yields the bare name.
        builder.append(locationInfo.getLocationStatus().name());
        if (allowedToBeStored.contains(locationInfo.getLocationStatus().name())) {
            builder.append(SLASH).append(locationInfo.getLatitude());
            builder.append(SLASH).append(locationInfo.getLongitude());
            builder.append(SLASH).append(locationInfo.getAccuracy());
            builder.append(SLASH).append(locationInfo.getAltitude());
            builder.append(SLASH).append(locationInfo.getBearing());
            builder.append(SLASH).append(locationInfo.getSpeed());
            builder.append(SLASH).append(locationInfo.getTimestamp());
        }
        return builder.toString();
    }

    /**
     * @param text    - the text string that needs validation.
     * @param pattern - the regex pattern to validate the text.
     * @return - returns the first group matching the regex pattern. Otherwise - empty string
     */
    @NonNull
    public static String getStringFromPattern(String text, Pattern pattern) {
        String code = EMPTY;
        Matcher matcher = pattern.matcher(text);
        // Each further match overwrites code, so the result is group 1 of the last match found in
        // text; the empty default remains only when nothing matches.
        while (matcher.find()) {
            code = matcher.group(GROUP_INDEX);
        }
        return code;
    }

    /**
     * @param text    - the text string that needs validation.
     * @param pattern - the regex pattern to validate the text.
     * @return - returns the substring matching the regex pattern. Otherwise - empty string
     */
    @NonNull
    public static String getSubstringByRegex(String text, String pattern) {
        // The pattern is compiled on each call and an invalid regex throws PatternSyntaxException;
        // matcher.group() returns the whole first match, not a capture group.
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return EMPTY;
    }

    public static String getURLWithEncodedSpaces(String url) {
        // replaceAll treats the single space as a regex matching only a literal space; tabs and
        // other characters stay unencoded, and a null url throws.
        return url.replaceAll(SPACE, SPACE_ENCODED);
    }

    /**
     * Return {@link Boolean} indicating whether the {@link String} is color or not.
     */
    public static boolean isColor(String value) {
        // The emptiness check runs first, so null never reaches Pattern.matches.
        return !TextUtils.isEmpty(value) && Pattern.matches(HEX_REGEX, value);
    }

    /**
     * Return {@link Boolean} indicating whether the {@link String} is valid URL or not.
     */
    public static boolean isUrl(@Nullable String value) {
        // Whole-string match against the platform WEB_URL pattern; a URL embedded in other text
        // returns false.
        return !TextUtils.isEmpty(value) && Patterns.WEB_URL.matcher(value).matches();
    }

    public static boolean matchesBase64pattern(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        } else {
            return line.matches(BASE64_REGEX);
        }
    }

    public static boolean matchesRegexPattern(String stringToCompare, RegexPattern regexPattern) {
        // String.matches needs the whole string to fit the pattern, and stringToCompare must be
        // non-null.
        return stringToCompare.matches(regexPattern.getRegex());
    }

    public static int parseColorString(String stringToParse) {
        // "black" fails isColor because HEX_REGEX only takes hex codes, so invalid input here
        // always ends at the Color.BLACK constant.
        return parseColorString(stringToParse, BLACK);
    }

    /**
     * Remove first line from {@link String}.
     */
    public static String removeFirstLine(String string) {
        String result = string;
        if (!TextUtils.isEmpty(string)) {
            // With no newline, indexOf gives -1, so substring(0) returns the whole string; "a\nb"
            // gives "b".
            result = string.substring(string.indexOf(NEW_LINE) + 1);
        }
        return result;
    }

    public static String removeUnderscore(String requiredString) {
        String requiredString_ = requiredString;
        if (!TextUtils.isEmpty(requiredString)) {
            // Null and empty input come back as they are; the two replace methods below use the
            // same guard.
            requiredString_ = requiredString.replace(UNDERSCORE, EMPTY);
        }
        return requiredString_;
    }

    public static String replaceUnderscoreWithDash(String stringToReplace) {
        String result = stringToReplace;
        if (!TextUtils.isEmpty(stringToReplace)) {
            result = stringToReplace.replace(UNDERSCORE, DASH);
        }
        return result;
    }

    public static String replaceUnderscoreWithSpace(String stringToReplace) {
        String result = stringToReplace;
        if (!TextUtils.isEmpty(stringToReplace)) {
            result = stringToReplace.replace(UNDERSCORE, SPACE);
        }
        return result;
    }

    public static String trimWithoutWhitespaces(
            @Nullable String hex, int numberOfCharacters, boolean cutNumberFromTheBeginning) {
        if (hex == null) {
            return "";
        }
        // All whitespace, inner spaces included, is removed before counting; e.g. "AB CD EF" with
        // 4 gives "ABCD" when cutting from the beginning and "CDEF" otherwise, and a string no
        // longer than the count is returned whole.
        String trimmedHex = hex.replaceAll("\\s+", "");
        if (trimmedHex.length() > numberOfCharacters) {
            return cutNumberFromTheBeginning
                    ? trimmedHex.substring(0, numberOfCharacters)
                    : trimmedHex.substring(trimmedHex.length() - numberOfCharacters);
        } else {
            return trimmedHex;
        }
    }

    public static String unescapeHtml(String rawText) {
        String result = rawText;
        // Only these four entities are replaced; others such as &quot; are left as they are. The
        // map is scanned only when an '&' is present.
        if (!TextUtils.isEmpty(rawText) && rawText.contains(AMPERSAND)) {
            for (java.util.Map.Entry<String, String> entry : HTML_ENTITIES.entrySet()) {
                result = result.replace(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static String valueOf(Object value, String defaultValue) {
        // Non-null values go through String.valueOf, that is, their toString().
        if (null == value) {
            return defaultValue;
        }
        return String.valueOf(value);
    }

    public static int parseColorString(String stringToParse, String defaultColor) {
        int result;

        // Fallback order is stringToParse, then defaultColor, then opaque black; each string is
        // validated first, so Color.parseColor only receives a #RRGGBB or #AARRGGBB string.
        if (isColor(stringToParse)) {
            result = Color.parseColor(stringToParse);
        } else if (isColor(defaultColor)) {
            result = Color.parseColor(defaultColor);
        } else {
            result = Color.BLACK;
        }

        return result;
    }

}
