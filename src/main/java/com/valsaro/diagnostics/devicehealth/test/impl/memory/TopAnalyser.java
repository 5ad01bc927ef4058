/*
 * Parses a text report of CPU usage read from a stream into a CpuUsage holding a total percentage
 * and a list of per-app entries, in the order they were read. create chooses the parser from
 * DeviceUtils.isOreoDevice(). The Oreo parser reads fixed positions: the total from the fourth
 * line, then one skipped header line, then each row's ninth token as CPU and the package a few
 * tokens later. The older parser classifies each line by its content and takes the CPU from the
 * column where the "CPU%" header was found. Both stop at the first app row with zero CPU.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public abstract class TopAnalyser {

    /**
     * Only picks the implementation; the stream is not read until analyse is called.
     */
    public static TopAnalyser create(InputStream input) {
        if (DeviceUtils.isOreoDevice()) {
            return new TopAnalyserOreo(input);
        } else {
            return new TopAnalyserLowerThanOreo(input);
        }
    }

    public abstract CpuUsage analyse();

    public static class TopAnalyserOreo extends TopAnalyser {

        private final InputStream input;

        private TopAnalyserOreo(InputStream input) {
            this.input = input;
        }

        @Override
        @NonNull
        public CpuUsage analyse() {
            CpuUsage cpuUsage = new CpuUsage();
            // Closing the Scanner also closes the input stream, so the stream can be read only
            // once.
            try (Scanner inScanner = new Scanner(this.input, "UTF-8")) {
                // The total is read first, then one header line is dropped, then the per-process
                // rows follow.
                cpuUsage.total = getTotalCpuUsage(inScanner);
                skipHeader(inScanner);

                loadProcessesUsage(inScanner, cpuUsage);
            }

            return cpuUsage;
        }

        private void loadProcessesUsage(Scanner inScanner, CpuUsage cpuUsage) {
            AppCpuUsage appCpuUsage;
            while (inScanner.hasNextLine()) {
                appCpuUsage = getAppCpuUsage(inScanner.nextLine());
                // A row whose CPU is missing or not numeric also yields 0, which ends parsing, and
                // no later rows are read.
                if (appCpuUsage.cpu == 0) {
                    break;
                }

                cpuUsage.getApps().add(appCpuUsage);
            }
        }

        @NonNull
        private AppCpuUsage getAppCpuUsage(String out) {
            AppCpuUsage appCpuUsage = new AppCpuUsage();
            try (Scanner scanner = new Scanner(out)) {
                // Locale.ROOT makes decimals such as "12.5" parse with a dot whatever the device
                // locale is.
                scanner.useLocale(Locale.ROOT);
                appCpuUsage.cpu = getAppCpu(scanner);
                appCpuUsage.packageName = getAppPackage(scanner);
            }

            return appCpuUsage;
        }

        private int getAppCpu(Scanner scanner) {
            skip(8, scanner);

            if (scanner.hasNextDouble()) {
                // The cast truncates, so "12.5" becomes 12 and "0.7" becomes 0, which ends the row
                // loop.
                return (int) scanner.nextDouble();
            }

            return 0;
        }

        @NonNull
        private String getAppPackage(Scanner scanner) {
            String packageName = "";
            // Takes the third token after the CPU value, or the last one available if there are
            // fewer; returns "" if there are none.
            for (int i = 0; i < 3 && scanner.hasNext(); i++) {
                packageName = scanner.next();
            }

            return packageName;
        }

        private int getTotalCpuUsage(Scanner scanner) {
            // The fourth line holds the total; nextLine throws NoSuchElementException if the
            // stream has fewer lines.
            for (int i = 0; i < 3 && scanner.hasNextLine(); i++) {
                scanner.nextLine();
            }
            try (Scanner lineScanner = new Scanner(scanner.nextLine())) {
                // With '%' as the delimiter, "400%cpu ..." yields the token "400", so the total
                // would be 400.
                lineScanner.useDelimiter("%");
                return lineScanner.nextInt();
            }
        }

        private void skip(int i, Scanner scanner) {
            for (int j = 0; j < i && scanner.hasNext(); j++) {
                scanner.next();
            }
        }

        private void skipHeader(Scanner inScanner) {
            if (inScanner.hasNextLine()) {
                inScanner.nextLine();
            }
        }
    }

    public static class TopAnalyserLowerThanOreo extends TopAnalyser {

        private static final String CPU_TAG = "CPU%";
        private static final String CPU_USER_TAG = "User";
        private static final int LINE_TOTAL_CPU_DATA = 0;
        private static final int LINE_APP_CPU_DATA = 1;
        private static final int LINE_COLUMN_NAMES = 2;
        private static final int LINE_OTHER_DATA = 3;
        /**
         * Matches one to three digits followed by '%', such as "12%" or "100%".
         */
        private static final Pattern PERCENT_VALUE_PATTERN = Pattern.compile("\\d{1,3}%");
        /**
         * Cleared when an app row has zero CPU; this ends the loop in analyse.
         */
        private boolean isRunning = true;
        /**
         * Accumulates over the whole stream; apps are appended, and the total is replaced each
         * time a total line is seen.
         */
        private final CpuUsage cpuUsage = new CpuUsage();
        /**
         * Stays 0 until a column-names line is parsed, so app rows read before that line take
         * their CPU from the first column.
         */
        private int cpuTagNumber;
        private final BufferedReader reader;

        public TopAnalyserLowerThanOreo(InputStream inputStream) {
            InputStreamReader inputStreamReader;
            try {
                inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Falls back to the platform default charset if UTF-8 is refused.
                inputStreamReader = new InputStreamReader(inputStream);
            }
            reader = new BufferedReader(inputStreamReader);
        }

        /**
         * Identifies the line type depending on the content.
         *
         * @param line a line from the file to be parse.
         * @return types of the line.
         */
        private int getLineType(final String line) {
            // The order of checks matters: a line containing both "User" and '%' counts as the
            // total even if it also contains "CPU%", and any other line with '%' counts as an app
            // row.
            if (line.contains(CPU_USER_TAG) && line.contains("%")) {
                return LINE_TOTAL_CPU_DATA;
            } else if (line.contains(CPU_TAG)) {
                return LINE_COLUMN_NAMES;
            } else if (line.contains("%")) {
                return LINE_APP_CPU_DATA;
            } else {
                return LINE_OTHER_DATA;
            }
        }

        private String[] normalizeSpacesAndSplit(String parsedLine) {
            String normalizedMultipleWhitespaces = parsedLine.trim();
            return normalizedMultipleWhitespaces.split("\\s+");
        }

        private void parseAppCPUDataFromLine(final String line) {
            final String[] values = normalizeSpacesAndSplit(line);
            String packageName = "";
            short cpu = 0;

            // Example: tokens ["1234","0","12%","S","com.example"] with cpuTagNumber 2 give cpu 12
            // and package "com.example"; the last character of the CPU token is removed before
            // parsing. If the CPU column is the last token, the package stays empty.
            for (int i = 0; i < values.length; i++) {
                final String value = values[i];
                if (i == cpuTagNumber) {
                    cpu = parsePercents(value.substring(0, value.length() - 1));
                } else if (i == values.length - 1) {
                    packageName = value;
                }
            }

            AppCpuUsage appCpuUsage = new AppCpuUsage();
            appCpuUsage.cpu = cpu;
            appCpuUsage.packageName = packageName;
            // parsing stops at the first process without CPU usage
            if (cpu > 0) {
                cpuUsage.apps.add(appCpuUsage);
            } else {
                isRunning = false;
            }
        }

        private void parseCPUAppDataStructureFromLine(final String line) {
            final String[] values = normalizeSpacesAndSplit(line);
            // If "CPU%" appears more than once, the last position wins.
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(CPU_TAG)) {
                    this.cpuTagNumber = i;
                }
            }
        }

        /**
         * Parse the line with the given type.
         */
        private void parseLine(final String line) {
            final int lineType = getLineType(line);

            switch (lineType) {
                case LINE_TOTAL_CPU_DATA:
                    parseTotalCPUDataFromLine(line);
                    break;
                case LINE_APP_CPU_DATA:
                    parseAppCPUDataFromLine(line);
                    break;
                case LINE_COLUMN_NAMES:
                    parseCPUAppDataStructureFromLine(line);
                    break;
                default:
                    break;
            }
        }

        private short parsePercents(String value) {
            // A non-numeric or out-of-range value throws NumberFormatException; analyse catches
            // only IOException, so the exception propagates to its caller.
            short cpuUsage = Short.parseShort(value);
            if (PercentageUtils.isValidPercentValue(cpuUsage)) {
                return cpuUsage;
            }

            throw new NumberFormatException("Percentage value out of bounds.");
        }

        private void parseTotalCPUDataFromLine(final String line) {
            short totalCPU = 0;
            Matcher matcher = PERCENT_VALUE_PATTERN.matcher(line);
            // Every percentage on the line is added up, e.g. "User 5%, System 3%, IOW 1%, IRQ 0%"
            // gives 9.
            while (matcher.find()) {
                totalCPU += parsePercents(line.substring(matcher.start(), matcher.end() - 1));
            }
            this.cpuUsage.total = totalCPU;
        }

        @NonNull
        @Override
        public CpuUsage analyse() {
            // The loop ends at the end of the stream, on a read error, or after a zero-CPU app
            // row.
            while (this.isRunning) {
                try {
                    final String line = this.reader.readLine();
                    if (line != null) {
                        parseLine(line);
                    } else {
                        break;
                    }
                } catch (IOException e) {
                    // The read error is logged, and the result parsed so far is returned.
                    Timber.e(e);
                    break;
                }
            }
            return this.cpuUsage;
        }
    }

}
