/*
 * Snapshots per-process CPU time, whole-system CPU time and per-uid TCP byte counts by reading the
 * Linux proc filesystem. Static entry points share one lazily created instance. Each stat read
 * refills that instance's direct byte buffer, and splitValues then tokenizes it on whitespace, so
 * a read and its parse must run back to back before the next read. updateProcList rebuilds a
 * pid-keyed process map and hands it, with the CPU time summed from /proc/stat, to a callback.
 * getTotalTxBytes and getTotalRxBytes rebuild a uid-keyed map from /proc/uid_stat. Each call
 * clears and reuses the same maps, so results from an earlier call are overwritten.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ConcurrentUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProcFs {

    private static final String PROCFS_PATH = "/proc";
    private static final String TCP_RCV_FILE = "tcp_rcv";
    private static final String TCP_SND_FILE = "tcp_snd";
    private static final String UID_STATS_PATH = PROCFS_PATH + "/uid_stat";
    private static final String STAT_FILE = "stat";
    private static final String STAT_CPU_ENTRY = "cpu";
    /**
     * Each stat file gets a single read into a buffer of this size, so content past the first 4096
     * bytes is never parsed.
     */
    private static final int BUFFER_CAPACITY = 4096;
    /**
     * Direction selectors for getTotalTransferredBytesImpl: SENT picks tcp_snd and the tx map, and
     * any other value picks tcp_rcv and the rx map.
     */
    private static final int SENT = 1;
    private static final int RECEIVED = 2;
    /**
     * Zero-based token positions in /proc/<pid>/stat; 13 and 14 are the utime and stime fields,
     * the 14th and 15th in one-based numbering.
     */
    private static final int STAT_PID_NO = 0;
    private static final int STAT_NAME_NO = 1;
    private static final int STAT_UTIME_NO = 13;
    private static final int STAT_KTIME_NO = 14;

    private static ProcFs instance;

    /**
     * Keyed by pid; each updateProcListImpl call clears and refills it, and the callback receives
     * this same object.
     */
    private SparseArrayCompat<Process> procList;
    /**
     * Keyed by uid and returned to callers directly, so a later call for the same direction
     * replaces what they hold.
     */
    private SparseArrayCompat<Long> totalTxBytes;
    private SparseArrayCompat<Long> totalRxBytes;
    private File procFsDir;
    /**
     * Shared by every stat read; its position and limit mark the bytes that splitValues consumes.
     */
    private ByteBuffer buffer;
    /**
     * Scratch space for one token, so a token may be at most 1024 bytes long.
     */
    private byte[] entryBuffer;

    private ProcFs() {
        procList = new SparseArrayCompat<>();
        totalTxBytes = new SparseArrayCompat<>();
        totalRxBytes = new SparseArrayCompat<>();
        procFsDir = new File(PROCFS_PATH);
        buffer = ByteBuffer.allocateDirect(BUFFER_CAPACITY);
        entryBuffer = new byte[1024];
    }

    /**
     * Reads /proc/stat with one channel read, limits the buffer to the bytes read and rewinds it,
     * so parseStat tokenizes exactly that content.
     */
    private long calculateTotalCpuTime() throws IOException {
        File stats = new File(PROCFS_PATH + File.separatorChar + STAT_FILE);

        RandomAccessFile raf = new RandomAccessFile(stats, "r");
        try {
            FileChannel channel = raf.getChannel();
            try {
                ((Buffer) buffer).clear();
                // clear puts the position at 0 so the read fills from the start; setting the limit
                // afterwards hides stale bytes left over from a longer earlier read.
                int bytesRead = channel.read(buffer);
                ((Buffer) buffer).limit(bytesRead);
                ((Buffer) buffer).position(0);

                return parseStat();
            } finally {
                channel.close();
            }
        } finally {
            raf.close();
        }
    }

    public static SparseArrayCompat<Long> getTotalRxBytes() {
        return ProcFs.instance().getTotalTransferredBytesImpl(RECEIVED);
    }

    /**
     * Reads at most 20 bytes from /proc/uid_stat/<uid>/<statFile>, trims them and parses a long,
     * so content "12345\n" yields 12345. On an I/O or parse failure it logs and returns 0, so a
     * bad entry looks like zero traffic.
     */
    private long getTotalTransferredBytes(long uid, String statFile) {
        long totalTransferredBytes = 0;
        String uidStr = null;

        try {
            byte[] buff = new byte[20];
            RandomAccessFile raf = new RandomAccessFile(UID_STATS_PATH + File.separatorChar + uid +
                    File.separatorChar + statFile, "r");
            try {
                int bytesRead = raf.read(buff);
                uidStr = new String(buff, 0, bytesRead, "UTF-8").trim();
                totalTransferredBytes = Long.parseLong(uidStr);
            } finally {
                raf.close();
            }
        } catch(NumberFormatException | IOException e) {
            // uidStr is set only after a successful read, so the raw text is logged only when
            // parsing failed.
            if (uidStr != null) {
                Timber.d("Cannot parse TX bytes for: " + uidStr);
            }
            Timber.e(e);
        }

        return totalTransferredBytes;
    }

    /**
     * Clears and refills the direction's cached map with one entry per directory name under
     * /proc/uid_stat; if that directory can't be listed, the map comes back empty.
     */
    private SparseArrayCompat<Long> getTotalTransferredBytesImpl(int direction) {
        SparseArrayCompat<Long> bytes = (direction == SENT) ? totalTxBytes : totalRxBytes;
        bytes.clear();
        String statFileName = (direction == SENT) ? TCP_SND_FILE : TCP_RCV_FILE;

        File uidDirs = new File(UID_STATS_PATH);
        String[] uidArr = uidDirs.list();
        if (uidArr != null) {
            for (String uidStr : uidArr) {
                // Each directory name is taken to be a decimal uid.
                int uid = Integer.parseInt(uidStr);
                long totalTransferredBytes = getTotalTransferredBytes(uid, statFileName);
                bytes.put(uid, totalTransferredBytes);
            }
        }
        return bytes;
    }

    public static SparseArrayCompat<Long> getTotalTxBytes() {
        return ProcFs.instance().getTotalTransferredBytesImpl(SENT);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    private static ProcFs instance() {
        if (instance == null) {
            instance = new ProcFs();
        }
        return instance;
    }

    /**
     * Parses /proc/<id>/stat into a new Process. A file that can't be opened throws IOException to
     * the caller, while a NumberFormatException from a numeric field makes it return null so the
     * caller skips that pid.
     */
    private Process parseProc(String id) throws IOException {
        File stats = new File(PROCFS_PATH + File.separatorChar + id + File.separatorChar + STAT_FILE);
        Process process = null;

        RandomAccessFile raf = new RandomAccessFile(stats, "r");
        try {
            FileChannel channel = raf.getChannel();
            try {
                ((Buffer) buffer).clear();
                int bytesRead = channel.read(buffer);
                ((Buffer) buffer).limit(bytesRead);
                ((Buffer) buffer).position(0);

                process = new Process();
                parseProcStat(process);
            } finally {
                channel.close();
            }
        } catch (NumberFormatException e) {
            // Unparsable stat content: the process is skipped
            process = null;
        } finally {
            raf.close();
        }
        return process;
    }

    /**
     * Assigns tokens by their zero-based index and ignores tokens at other indices. A stat line
     * shorter than 15 tokens leaves the later fields at 0.
     */
    private void parseProcStat(Process process) {
        List<String> values = splitValues();
        for (int i = 0; i < values.size(); ++i) {
            String v = values.get(i);
            switch (i) {
                case STAT_PID_NO:
                    process.setId(Integer.parseInt(v));
                    break;
                case STAT_NAME_NO:
                    process.setName(v);
                    break;
                case STAT_UTIME_NO:
                    process.setUserModeTime(Long.parseLong(v));
                    break;
                case STAT_KTIME_NO:
                    process.setKernelModeTime(Long.parseLong(v));
                    break;
            }
        }
    }

    /**
     * Sums the numeric fields that follow the aggregate "cpu" entry of /proc/stat.
     */
    private long parseStat() {
        // Example: "cpu 10 20 30 cpu0 5" sets the flag at "cpu", sums 10+20+30 and stops at
        // "cpu0", returning 60. Tokens before the first "cpu" are skipped.
        List<String> fields = splitValues();
        boolean fieldsAreNumbers = false;
        long totalTime = 0;

        for (int i = 0; i < fields.size(); ++i) {
            String f = fields.get(i);
            if(!fieldsAreNumbers && STAT_CPU_ENTRY.equals(f)) {
                fieldsAreNumbers = true;
                continue;
            }

            if (fieldsAreNumbers) {
                // The first non-numeric token after the marker, such as the next per-core label,
                // ends the sum.
                if (!TextUtils.isDigitsOnly(f)) {
                    break;
                } else {
                    try {
                        // A digit string too long for a long throws here; it is logged and left
                        // out of the total instead of ending the sum.
                        totalTime += Long.parseLong(f);
                    } catch (NumberFormatException e) {
                        Timber.w("Cannot parse total CPU time for: " + f);
                    }
                }
            }
        }

        return totalTime;
    }

    /**
     * Splits the buffer from its current position to its limit into whitespace-separated tokens
     * and consumes it; an empty buffer gives an empty list.
     */
    private List<String> splitValues() {
        List<String> values = new ArrayList<>();

        while (buffer.hasRemaining()) {
            // This loop also consumes the first non-whitespace byte, which is why the position is
            // then moved back by one to re-read it.
            while (buffer.hasRemaining() && Character.isWhitespace(buffer.get())) {}

            ((Buffer) buffer).position(buffer.position() - 1);

            // If the buffer ended in whitespace, the step back lands on that last whitespace byte,
            // the loop below stops at once with length 0, and nothing is added.
            int entryLength = 0;
            while (buffer.hasRemaining()) {
                byte b = buffer.get();
                if (Character.isWhitespace(b)) {
                    break;
                }

                entryBuffer[entryLength++] = b;
            }

            // Zero-length tokens are dropped, so callers never see empty strings.
            if (entryLength != 0) {
                try {
                    values.add(new String(entryBuffer, 0, entryLength, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e);
                }
            }
        }

        return values;
    }

    /**
     * Runs on the calling thread, and any callback runs before this returns.
     */
    public static void updateProcList(ProcFsCallback callback) {
        ProcFs procFs = ProcFs.instance();
        procFs.updateProcListImpl(callback);
    }

    private void updateProcListImpl(ProcFsCallback callback) {
        ConcurrentUtil.reportIfMainThreadAbused();
        // Cleared first, so the early return below leaves the list empty and skips the callback
        // entirely.
        procList.clear();

        if (!DeviceUtils.isProcFsPidStatAccessible()) {
            return;
        }

        String[] procDirs = procFsDir.list();
        if (procDirs != null) {
            for (String pid : procDirs) {
                // Only numeric directory names are pids; names such as "self" are skipped.
                if (TextUtils.isDigitsOnly(pid)) {
                    int ipid = Integer.parseInt(pid);
                    try {
                        Process process = parseProc(pid);
                        if (process != null) {
                            procList.put(ipid, process);
                        }
                    } catch (IOException e) {
                        // An unreadable pid is logged and left out, and the scan continues with
                        // the rest.
                        Timber.d("Failed to update stats for process: " + ipid + ", " + e.getMessage());
                        Timber.e(e);
                    }
                }
            }
        } else {
            Timber.w("Updating proc FS process list : array of files is null");
        }

        long totalCpuTime = 0;
        try {
            // On failure totalCpuTime stays 0, and the callback still runs with the process list.
            totalCpuTime = calculateTotalCpuTime();
        } catch (IOException e) {
            Timber.w("Failed to calculate total CPU time");
            Timber.e(e);
        }

        if (callback != null) {
            callback.onProcessListUpdate(totalCpuTime, procList);
        }
    }

    /**
     * Receives the summed /proc/stat CPU time and the pid-keyed map; the map is the shared
     * instance cleared on the next update, so it must be copied to be kept.
     */
    public interface ProcFsCallback {
        void onProcessListUpdate(long totalCpuTime, SparseArrayCompat<Process> procList);
    }
}
