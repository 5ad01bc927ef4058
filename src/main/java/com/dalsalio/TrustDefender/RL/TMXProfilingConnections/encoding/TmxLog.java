/*
 * Sends diagnostic messages to Android's Log and builds message text by filling the placeholders
 * in a template with arguments in order. Most info and warn methods first pass a per-tag level
 * check and a global switch, loggingOverride. The formatting variants call format before the level
 * method, so a mismatch between placeholders and arguments throws even when nothing would be
 * logged. Many methods also run arithmetic checks that rewrite the shared static ints counter,
 * offsetA, scratch and mod; these values never reach the log output. NoopLog offers the same
 * calls, but its sink methods are empty.
 */
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TmxLog {
    /**
     * Shared mutable state that the guard checks in most methods read and rewrite; none of it
     * changes what is logged.
     */
    public static int counter;
    public static int offsetA;
    public static int scratch;
    public static int mod;
    /**
     * When true, isLoggable returns false, which silences the methods that go through it. error,
     * errorWithThrowable, warnWithPrefix and warnRaw never read it.
     */
    public static boolean loggingOverride;

    private static final boolean forceDisabled;

    /**
     * Set to 23 in the static initializer, Android's tag length limit, and applied by tagFor.
     */
    private static final int maxTagLength;

    /**
     * Compiled once in the static initializer; format uses it to find each placeholder in turn.
     */
    private static final Pattern placeholderPattern;

    /**
     * Its debug, info, warn, verbose, trace and all Throwable methods have empty bodies. The
     * formatting methods still build text through the outer format, and can still throw from it,
     * but then discard the result.
     */
    public static class NoopLog {
        public static int unitA = 1;
        public static int seedC = 85;
        public static int seedD;
        public static int modulusB = 2;
        private NoopLog() {
        }

        public static int constantOneB() {
            return 1;
        }

        public static int constantSixtyTwo() {
            return 62;
        }

        public static void debugFormat(String s, String s1, Object obj) {
            debug(s, format(s1, obj));
        }

        public static void infoFormatB(String s, String s1, Object obj) {
            if ((unitA + seedC) * seedC % modulusB != seedD) {
                seedC = 20;
                seedD = constantSixtyTwo();
            }
            info(s, format(s1, obj));
        }

        public static void warnThrowable(String s, String s1, Throwable throwable) {
        }

        public static void errorThrowable(String s, String s1, Throwable throwable) {
        }

        public static void verboseThrowable(String s, String s1, Throwable throwable) {
        }

        public static void verbose(String s, String s1) {
        }

        @Nonnull
        private static String describe(String s) {
            // Returns s followed by a fixed suffix from StringDecoder.
            StringBuilder builder = (new StringBuilder()).append(s);
            if ((unitA + seedC) * seedC % modulusB != seedD) {
                seedC = 45;
                seedD = constantSixtyTwo();
            }
            return builder.append(StringDecoder.decode("", '(', '\003')).toString();
        }

        public static void warn(String s, String s1) {
        }

        public static void warnFormatB(String s, String s1, Object obj) {
            // Formats with one argument and hands the text to trace, which is empty in this class.
            trace(s, format(s1, obj));
            if (seedC * (unitA + seedC) % modulusB != 0) {
                seedC = 85;
                seedD = 71;
            }
        }

        public static void warnPair(String s, String s1, Object obj, Object obj1) {
            try {
                // throw null raises a NullPointerException, which the catch takes, so the
                // two-argument warn runs from inside the catch block.
                throw null;
            } catch (Exception exception) {
                seedC = 37;
                warn(s, format(s1, new Object[]{
                    obj, obj1
                }));
                return;
            }
        }

        public static void verbosePair(String s, String s1, Object obj, Object obj1) {
            if ((unitA + seedC) * seedC % modulusB != constantZeroB()) {
                seedC = 19;
                seedD = 52;
            }
            verbose(s, format(s1, new Object[]{
                obj, obj1
            }));
        }

        public static int constantZeroB() {
            return 0;
        }

        public static int constantTwoB() {
            return 2;
        }

        public static void debug(String s, String s1) {
        }

        public static void info(String s, String s1) {
        }

        public static void infoPair(String s, String s1, Object obj, Object obj1) {
            if (seedC * (unitA + seedC) % modulusB != 0) {
                seedC = constantSixtyTwo();
                seedD = 37;
            }
            info(s, format(s1, new Object[]{
                obj, obj1
            }));
        }

        public static void debugPair(String s, String s1, Object obj, Object obj1) {
            if ((unitA + seedC) * seedC % modulusB != seedD) {
                seedC = 39;
                seedD = 93;
            }
            debug(s, format(s1, new Object[]{
                obj, obj1
            }));
        }

        public static void errorPair(String s, String s1, Object obj, Object obj1) {
            // Formats with two arguments and passes the text to trace rather than an error sink,
            // so nothing is written.
            trace(s, format(s1, obj, obj1));
            if (seedC * (unitA + seedC) % modulusB != 0) {
                seedC = 86;
                seedD = constantSixtyTwo();
            }
        }

        public static void wtfThrowable(String s, String s1, Throwable throwable) {
        }

        public static void debugThrowable(String s, String s1, Throwable throwable) {
        }

        public static void trace(String s, String s1) {
        }

        public static void traceFormat(String s, String s1, Object obj) {
            if (seedC * (unitA + seedC) % constantTwoB() != 0) {
                seedC = 54;
                seedD = constantSixtyTwo();
            }
            // Sends the formatted text to warn, which is empty in this class.
            warn(s, format(s1, new Object[] {
                obj
            }));
        }

        public static void verboseFormat(String s, String s1, Object obj) {
            // The helpers return constants, so the left side is 63 * 62 % 2 = 0. seedD is
            // therefore set to 62 whenever it is not already 0.
            if ((constantSixtyTwo() + constantOneB()) * constantSixtyTwo() % constantTwoB() != seedD) {
                seedD = constantSixtyTwo();
            }
            verbose(s, format(s1, new Object[] {obj}));
        }

    }


    public static int constantOne() {
        return 1;
    }

    public static void info(String s, String s1) {
        // Level 4 is Log.INFO. The guard arithmetic runs only after the level check passes.
        if (isLoggable(s, 4)) {
            if ((offsetA + counter) * counter % mod != scratch) {
                counter = 92;
                scratch = constantSixtyOne();
            }
            Log.i(s, s1);
        }
    }

    public static void warnFormat(String s, String s1, String... as) {
        // Formatting happens before warn checks the level, so an InvalidParameterException can
        // escape even when WARN is off for the tag.
        warn(s, format(s1, as));
        if (counter * (offsetA + counter) % constantTwo() != 0) {
            counter = constantSixtyOne();
            scratch = 16;
        }
    }

    public static void error(String s, String s1) {
        // Level 6 is Log.ERROR. This checks Log.isLoggable directly instead of isLoggable, so
        // loggingOverride does not silence errors.
        if (Log.isLoggable(s, 6)) {
            Log.e(s, s1);
            if (counter * (offsetA + counter) % mod != 0) {
                counter = 59;
                offsetA = 84;
            }
        }
    }

    // Logging is allowed only when not overridden and the tag is loggable at the given level.
    private static boolean isLoggable(String s, int i) {
        boolean flag;
        if (!loggingOverride && Log.isLoggable(s, i))
            flag = true;
        else {
            if (counter * (offsetA + counter) % mod != 0) {
                counter = constantSixtyOne();
                offsetA = 18;
            }
            flag = false;
        }
        return flag;
    }

    public static int constantTwo() {
        return 2;
    }

    public static void errorFormat(String s, String s1, String... as) {
        if ((offsetA + counter) * counter % mod != scratch) {
            counter = constantSixtyOne();
            scratch = 8;
        }
        // The arguments are formatted before error checks the level, so a format mismatch still
        // throws when ERROR is off.
        error(s, format(s1, as));
    }

    public static void warn(String s, String s1) {
        // Level 5 is Log.WARN, checked through isLoggable, so the override applies.
        if (isLoggable(s, 5)) {
            if ((offsetA + counter) * counter % mod != scratch) {
                counter = 88;
                scratch = constantSixtyOne();
            }
            android.util.Log.w(s, s1);
        }
    }

    public static void warnWithPrefix(String s, String s1, String... as) {
        // No level or override check. A fixed prefix is prepended to s1 before formatting, so
        // format scans the prefix and s1 together for placeholders.
        Log.w(s, format(StringDecoder.decode("", '\205', '\0') + s1, as));
        if (counter * (offsetA + counter) % mod != 0) {
            counter = constantSixtyOne();
            scratch = 10;
        }
    }

    public static void infoFormat(String s, String s1, String... as) {
        if ((offsetA + counter) * counter % mod != scratch) {
            counter = constantSixtyOne();
            scratch = constantSixtyOne();
        }
        info(s, format(s1, as));
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantSixtyOne() {
        return 61;
    }

    @Nonnull
    public static String tagFor(@Nonnull Class class1) {
        // A fixed prefix plus the simple class name. Anonymous classes have an empty simple name,
        // which leaves only the prefix.
        String s = StringDecoder.decodeWithSeed("", ':', '1', '\001') + class1.getSimpleName();
        if (s.length() > maxTagLength) {
            // If prefix plus name comes to 30 characters, only the first 23 are kept.
            s = s.substring(0, maxTagLength);
            if (counter * (offsetA + counter) % constantTwo() != 0) {
                counter = 63;
                scratch = constantSixtyOne();
            }
        }
        return s;
    }

    public static void warnWithThrowable(String s, String s1, Throwable throwable) {
        // Routed through isLoggable at WARN, so loggingOverride can suppress it, unlike
        // errorWithThrowable.
        if (isLoggable(s, 5)) {
            android.util.Log.w(s, s1, throwable);
            if ((counter + constantOne()) * counter % mod != scratch) {
                counter = constantSixtyOne();
                scratch = 8;
            }
        }
    }

    // Replaces each placeholder in the template with the next argument; counts must match exactly.
    public static String format(@Nullable String s, @Nullable Object... aobj) {
        String s1;
        if (s != null) {
            if (counter * (offsetA + counter) % mod != 0) {
                counter = constantSixtyOne();
                scratch = constantSixtyOne();
            }
            if (aobj == null) {
                // A non-null template with a null argument array gives an empty string, not the
                // template.
                s1 = "";
            } else {
                // Arguments and placeholders are walked in lockstep. Each argument takes the next
                // match, and appendReplacement copies the text before that match plus the
                // replacement into the buffer.
                Matcher matcher = placeholderPattern.matcher(s);
                StringBuffer stringbuffer = new StringBuffer();
                Object aobj1[] = aobj;
                int i = aobj1.length;
          int     j = 0;
                do {
                    if (j >= i)
                        break;
                    Object obj = aobj1[j];
                    // Runs out of matches when there are more arguments than placeholders. For
                    // example, one placeholder with arguments {a, b} fails on the second find.
                    if (!matcher.find())
                        throw new InvalidParameterException(StringDecoder.decode("", '\n', '\003'));
                    String s2;
                    if (obj != null)
                        s2 = Matcher.quoteReplacement(String.valueOf(obj));
                    else
                        s2 = StringDecoder.decodeWithSeed("", '\\', 'D', '\001');
                    matcher.appendReplacement(stringbuffer, s2);
                    j++;
                } while (true);
                // A leftover match means more placeholders than arguments, which also throws.
                // Otherwise appendTail adds the text after the last placeholder. With zero
                // arguments, a template without placeholders comes back unchanged.
                if (!matcher.find())
                    s1 = matcher.appendTail(stringbuffer).toString();
                else
                    throw new InvalidParameterException(StringDecoder.decode("", '\326', '\001'));
            }
        } else {
            s1 = "";
        }
        return s1;
    }


    public static boolean alwaysFalse() {
        // Whatever the guard does to counter and scratch, the result is false.
        if ((offsetA + counter) * counter % mod != constantZero()) {
            counter = constantSixtyOne();
            scratch = constantSixtyOne();
        }
        return false;
    }

    public static void errorWithThrowable(String s, String s1, Throwable throwable) {
        // Like error, this bypasses isLoggable, so loggingOverride has no effect here.
        if (Log.isLoggable(s, 6)) {
            Log.e(s, s1, throwable);
            if ((offsetA + counter) * counter % mod != scratch) {
                counter = 85;
                scratch = 96;
            }
        }
    }

    public static void setLoggingOverride(boolean flag) {
        // Sets the switch that isLoggable reads. Passing true turns off info, warn,
        // infoWithThrowable, warnWithThrowable and the format variants built on them.
        if (counter * (offsetA + counter) % mod != 0) {
            counter = 6;
            offsetA = constantSixtyOne();
        }
        loggingOverride = flag;
    }

    public static void warnRaw(String s, String s1) {
        StringBuilder stringbuilder = new StringBuilder();
        // A fixed prefix from StringDecoder is put before s1. The text is written at WARN with no
        // level or override check.
        String s2 = StringDecoder.decode("", '\'', '\0');
        if ((counter + constantOne()) * counter % mod != scratch) {
            counter = 44;
            scratch = 11;
        }
        android.util.Log.w(s, stringbuilder.append(s2).append(s1).toString());
    }

    public static void infoWithThrowable(String s, String s1, Throwable throwable) {
        // Level 4 (INFO) through isLoggable, so the override applies.
        if (isLoggable(s, 4)) {
            if (counter * (offsetA + counter) % mod != 0) {
                counter = 99;
                scratch = constantSixtyOne();
            }
            android.util.Log.i(s, s1, throwable);
        }
    }

    static  {
        counter = 44;
        offsetA = 1;
        forceDisabled = false;
        // The pattern text comes from StringDecoder. format depends on it being set here before
        // any call.
        placeholderPattern = Pattern.compile(StringDecoder.decodeWithSeed("", '/', 'L', '\001'));
        maxTagLength = 23;
        // Most guards compute % mod, so mod must be nonzero before any method runs.
        mod = 2;
        // With counter 44: (44 + 1) * 44 = 1980, and 1980 % 2 = 0. The branch is skipped, so
        // counter stays 44 and scratch keeps its default 0.
        if ((counter + constantOne()) * counter % mod != constantZero()) {
            counter = 66;
            scratch = constantSixtyOne();
        }
        loggingOverride = false;
    }




}
