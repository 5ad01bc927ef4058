package com.valsaro.popsigning;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Simple SNTP client class for retrieving network time.
 * <p>
 * This class is deprecated.
 */
@Deprecated
public class SntpClient {

    public long ntpTime;

    public long ntpTimeReference;

    public long roundTripTime;

    /**
     * Reads an unsigned 32 bit big endian number
     * from the given offset in the buffer.
     */
    public final long readUnsignedInt(byte[] buffer, int offset) {
        // Java bytes are signed. This maps them to 0–255: byte 0xF0 is -16, and (-16 & 0x7f) +
        // 0x80 = 240.
        int response = buffer[offset];
        if ((response & 0x80) == 0x80) {
            response = 0x80 + (response & 0x7f);
        }
        // Shifted as a long, so a top byte of 0x80 or more does not make the value negative.
        long value = (long) response << 24;
        response = buffer[offset + 1];
        if ((response & 0x80) == 0x80) {
            response = 0x80 + (response & 0x7f);
        }
        value = value + ((long) response << 16);
        response = buffer[offset + 2];
        if ((response & 0x80) == 0x80) {
            response = 0x80 + (response & 0x7f);
        }
        value = value + ((long) response << 8);
        response = buffer[offset + 3];
        if ((response & 0x80) == 0x80) {
            response = 0x80 + (response & 0x7f);
        }
        value = value + response;
        return value;
    }

    /**
     * Reads the NTP time stamp from the given offset in the buffer and returns
     * it as a system time (milliseconds since January 1, 1970).
     */
    public final long readNtpTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // 2208988800 is the number of seconds from the NTP epoch (1900) to the Unix epoch. The
        // fraction is in units of 2^-32 s: 0x80000000 gives 500 ms.
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Writes system time (milliseconds since January 1, 1970)
     * as an NTP time stamp at the given offset in the buffer.
     */
    public final void writeNtpTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        // time 1500 gives seconds 1 and fraction 500 × 2^32 / 1000 = 2^31.
        long fraction = ((time % 1000L) * 0x100000000L) / 1000L;
        long unsignedInt = seconds + 2208988800L;

        int bigEndianInt = offset + 1;
        // Writes 8 bytes big-endian from offset through offset + 7. The buffer must have room for
        // all of them.
        buffer[offset] = (byte) (unsignedInt >> 24);
        int bigEndienInt2 = bigEndianInt + 1;
        buffer[bigEndianInt] = (byte) (unsignedInt >> 16);
        int bigEndianInt3 = bigEndienInt2 + 1;
        buffer[bigEndienInt2] = (byte) (unsignedInt >> 8);
        int bigEndianInt4 = bigEndianInt3 + 1;
        buffer[bigEndianInt3] = (byte) (unsignedInt >> 0);

        bigEndianInt = bigEndianInt4 + 1;
        buffer[bigEndianInt4] = (byte) (fraction >> 24);
        bigEndianInt3 = bigEndianInt + 1;
        buffer[bigEndianInt] = (byte) (fraction >> 16);
        buffer[bigEndianInt3] = (byte) (fraction >> 8);
        // The lowest fraction byte is random. 256 units of 2^-32 s is about 60 ns, below the
        // millisecond resolution of the input.
        buffer[bigEndianInt3 + 1] = (byte) (Math.random() * 255.0);
    }

    /**
     * Returns the time computed from the NTP transaction.
     *
     * @return time value computed from NTP server response.
     */
    public long getNtpTime() {
        return ntpTime;
    }

    /**
     * Returns the reference clock value (value of SystemClock.elapsedRealtime())
     * corresponding to the NTP time.
     *
     * @return reference clock corresponding to the NTP time.
     */
    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    /**
     * Returns the round trip time of the NTP transaction
     *
     * @return round trip time in milliseconds.
     */
    public long getRoundTripTime() {
        return roundTripTime;
    }

    /**
     * Sends an NTP request to the given host and processes the response.
     *
     * @param ntpHost     host name of the server.
     * @param timeoutInMs network timeout in milliseconds.
     * @return true if the transaction was successful.
     */
    public boolean requestTime(String ntpHost, int timeoutInMs) {

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutInMs);
            InetAddress address = InetAddress.getByName(ntpHost);
            // 48 bytes is the NTP packet size. Apart from the header byte and the transmit
            // timestamp, the request is all zeros.
            byte[] buffer = new byte[/*NTP_PACKET_SIZE*/ 48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, /*NTP_PORT*/ 123);

            buffer[0] = 27;

            // The wall clock feeds the timestamps. elapsedRealtime measures the round trip, so
            // clock changes during the request do not skew it.
            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();

            writeNtpTimestamp(buffer, /*TRANSMIT_TIME_OFFSET*/ 40, requestTicks);

            socket.send(request);

            // Reuses the request buffer, so the reply overwrites the request bytes.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);

            long responseTime = SystemClock.elapsedRealtime();

            long roundTripTime = responseTime - requestTime;

            long responseTicks = requestTicks + roundTripTime;

            long originateTime = readNtpTimestamp(buffer, /*ORIGINATE_TIME_OFFSET*/ 24);
            long receiveTime = readNtpTimestamp(buffer, /*RECEIVE_TIME_OFFSET*/ 32);
            long transmitTime = readNtpTimestamp(buffer, /*TRANSMIT_TIME_OFFSET*/ 40);
            // Originate 1000, receive 1600, transmit 1610 and responseTicks 1030 give (600 + 580)
            // / 2 = 590, so ntpTime = 1620.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;

            ntpTime = responseTicks + clockOffset;
            ntpTimeReference = responseTime;
            // Server hold time is removed: a round trip of 30 with transmit − receive of 10 gives
            // 20.
            this.roundTripTime = roundTripTime - (transmitTime - receiveTime);
        } catch (Exception e) {
            // A timeout, lookup failure or I/O error returns false and leaves the previous field
            // values unchanged.
            return false;
        } finally {
            if (socket != null) socket.close();
        }
        return true;
    }

}
