package com.valsaro.commonssdk.ntp;

import android.os.SystemClock;
import android.util.Log;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

/**
 * {@hide}
 * A client to get UTC time from a Simple Network Time Protocol (SNTP) server
 */
public class SntpClientImpl implements SntpClient{

    /**
     * Header plus four 8-byte timestamps; this code reads originate at 24, receive at 32 and
     * transmit at 40.
     */
    private static final int NTP_PACKET_SIZE = 48;

    /**
     * Standard NTP UDP port.
     */
    private static final int NTP_PORT = 123;
    /**
     * With version 3, the first request byte is 3 | (3 << 3) = 27.
     */
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    // Number of seconds between Jan 1, 1900 and Jan 1, 1970
    // 70 years plus 17 leap days
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    // system time computed from NTP server response
    public long ntpTime;

    // value of SystemClock.elapsedRealtime() corresponding to ntpTime
    public long ntpTimeReference;

    // round trip time in milliseconds
    public long roundTripTime;

    /**
     * One worker thread, so requests run one at a time; a request queued behind another counts its
     * wait against the 6-second limit in requestTimeInfo.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    public final long readInt32(byte[] buffer, int offset) {
        Timber.v("reading 32 bit for the offset... %d", offset);
        // Java bytes are signed, so a wire byte 0xFF arrives here as -1.
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        // convert signed bytes to unsigned values
        if ((b0 & 0x80) == 128) {
            // Maps -128..-1 to 128..255; for example, -1 becomes 127 + 128 = 255.
            b0 = (b0 & 0x7f) + 0x80;
        }
        if ((b1 & 0x80) == 128) {
            b1 = (b1 & 0x7f) + 0x80;
        }
        if ((b2 & 0x80) == 128) {
            b2 = (b2 & 0x7f) + 0x80;
        }
        if ((b3 & 0x80) == 128) {
            b3 = (b3 & 0x7f) + 0x80;
        }

        // Shifting as long keeps a high byte of 128 or more positive; the result is
        // 0..4,294,967,295.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns
     * it as a system time (milliseconds since January 1, 1970).
     */
    public final long readTimeStamp(byte[] buffer, int offset) {
        Timber.v("readTimeStamp for a given offset: %d", offset);
        long seconds = readInt32(buffer, offset);
        long fraction = readInt32(buffer, offset + 4);
        Timber.v("seconds without 1970 standard date: %d", seconds);
        Timber.v("fraction with offset + 4: %d", fraction);
        // Seconds count from 1900, so 2,208,988,800 seconds with fraction 0x80000000 gives 500 ms
        // after 1970.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Writes system time (milliseconds since January 1, 1970)
     * as an NTP time stamp in big endian format
     * at the given offset in the buffer.
     */
    public final void writeTimeStamp(byte[] buffer, int offset, long time) {
        Timber.v("writeTimeStamp in big endian format in the buffer, initial " +
            "values %n buffer: %s, offset: %d, time: %d", Arrays.toString(buffer), offset, time);
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        // For time 1,500: seconds 1 and milliseconds 500, then seconds becomes 2,208,988,801.
        seconds += OFFSET_1900_TO_1970;

        // using 32-bit big endian format for seconds
        buffer[offset++] = (byte) (seconds >> 24);
        // The byte casts keep only the low 8 bits of each shift, so only the low 32 bits of
        // seconds are written.
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // 500 ms gives 0x80000000, half of 2^32.
        long fraction = milliseconds * 0x100000000L / 1000L;
        // using 32-bit big endian format for the fraction
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // low byte of the fraction not specified, use random number
        buffer[offset++] = (byte) (Math.random() * 255.0);
        Timber.v("buffer final values:%n %s", Arrays.toString(buffer));
    }

    /**
     * Sends an SNTP request to the given host and processes the response.
     *
     * @param ntpHost host name of the server.
     * @param timeout network timeout in milliseconds.
     */
    @Override
    public long requestTime(String ntpHost, int timeout) {
        Timber.v("requestTime(String host, int timeout)");
        return requestTimeInfo(ntpHost, timeout).getTimeFromLastNTPCall();
    }


    /**
     * Sends an SNTP request to the given host and processes the response.
     *
     * @param ntpHost host name of the server.
     * @param timeout network timeout in milliseconds.
     * @hide
     */
    @Override
    public TimeInfo requestTimeInfo(String ntpHost, int timeout) {
        // The exchange runs on the executor, so the caller blocks only as long as the future wait
        // below.
        Future<TimeInfo> future = executor.submit(new Callable<TimeInfo>() {
            @Override
            public TimeInfo call() throws ASDKException {
                Timber.v("requestTimeInfo(String host, int timeout)");
                    try (DatagramSocket socket = new DatagramSocket()) {
                        // Bounds only the receive call; the name lookup is not covered by it.
                        socket.setSoTimeout(timeout);
                        InetAddress address = InetAddress.getByName(ntpHost);
                        byte[] buffer = new byte[NTP_PACKET_SIZE];
                        // Request and response share this buffer, so the reply overwrites the
                        // request bytes before they are parsed.
                        DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

                        // set mode = 3 (client) and version = 3
                        // mode is in low 3 bits of first byte
                        // version is in bits 3-5 of first byte
                        buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

                        // get current time and write it to the request packet
                        long requestTime = System.currentTimeMillis();
                        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so
                        // the elapsed interval is measured with it.
                        long requestTicks = SystemClock.elapsedRealtime();
                        // The server echoes this transmit timestamp back as the originate
                        // timestamp at offset 24.
                        writeTimeStamp(buffer, 40, requestTime);

                        socket.send(request);

                        // read the response
                        DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                        socket.receive(response);

                        long responseTicks = SystemClock.elapsedRealtime();
                        // Deriving the response time from ticks keeps a wall-clock change during
                        // the request from skewing it.
                        long responseTime = requestTime + (responseTicks - requestTicks);

                        // read the SNTP fields
                        long originateTime = readTimeStamp(buffer, 24);     // T0
                        long receiveTime = readTimeStamp(buffer, 32);       // T1
                        long transmitTime = readTimeStamp(buffer, 40);      // T2

                        // Example: request 1000, response 1100, server receive 5040 and transmit
                        // 5050 give 100 - 10 = 90 ms.
                        long roundTripTime = (responseTime - requestTime) - (transmitTime - receiveTime);
                        // receiveTime = originateTime + transit + skew
                        // responseTime = transmitTime + transit - skew
                        // clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2
                        //             = ((originateTime + transit + skew - originateTime) +
                        //                (transmitTime - (transmitTime + transit - skew)))/2
                        //             = ((transit + skew) + (transmitTime - transmitTime - transit + skew))/2
                        //             = ((transit + skew) + (skew - transit))/2
                        //             = (2 * skew)/2 = skew
                        long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2;

                        // With those numbers and originate 1000, offset = (4040 + 3950) / 2 =
                        // 3995, so ntpTime = 1100 + 3995 = 5095.
                        ntpTime = responseTime + clockOffset;
                        // The current time can later be estimated as ntpTime plus
                        // elapsedRealtime() minus this reference.
                        ntpTimeReference = responseTicks;
                        // Qualified because the local roundTripTime shadows the field.
                        SntpClientImpl.this.roundTripTime = roundTripTime;

                        Log.i("SNTP", String.valueOf(ntpTime));
                    } catch (Exception e) {
                        Timber.d("SntpClient", "request time failed: " + e);
                        // The rethrown exception reaches the caller wrapped in ExecutionException
                        // from future.get.
                        throw ExceptionHandler.getInstance().getSystemException(e, e.getMessage());
                    }
                return new TimeInfo(ntpTime, ntpTimeReference, SntpClientImpl.this.roundTripTime);
            }
        });
        try {
            // Fixed at 6000 ms regardless of timeout; it includes queueing and the name lookup.
            return future.get(6000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Timber.d("SntpClient", "request time failed: " + e);
            // The future is not cancelled, so a timed-out task keeps the worker busy until its
            // socket call ends.
            ExceptionHandler.getInstance().handleSystemException(e, e.getMessage());
            // When the handler returns, a zeroed result marks a failed or timed-out request.
            return new TimeInfo(0, 0, 0);
        }
    }

    /** Returns the time computed from the NTP transaction.
     *
     * @return time value computed from NTP server response.
     */
    public long getNtpTime() {
        return ntpTime;
    }

    /** Returns the reference clock value (value of SystemClock.elapsedRealtime())
     * corresponding to the NTP time.
     *
     * @return reference clock corresponding to the NTP time.
     */
    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    /** Returns the round trip time of the NTP transaction
     *
     * @return round trip time in milliseconds.
     */
    public long getRoundTripTime() {
        return roundTripTime;
    }
}
