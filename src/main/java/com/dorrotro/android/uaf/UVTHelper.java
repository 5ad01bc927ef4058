/*
 * Builds a little-endian tag-length-value byte record from a username and an app ID, plus an
 * optional user ID, uvi and uvs, a verification method, a matcher version and the current time.
 * Callers set the optional fields through chained setters and then call createUVT. createUVT sizes
 * the buffer from those fields and writes each present value as a 2-byte tag, a 2-byte length and
 * the value bytes.
 */
package com.dorrotro.android.uaf;

import com.dorrotro.android.client.utils.Charsets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class UVTHelper
{
    public final byte[] appId;
    public byte matcherVersion;
    public byte[] uvi;
    public byte[] userId;
    public final String username;
    public int userVerificationMethod;
    public byte[] uvs;

    public UVTHelper(final String username, final byte[] appId) {
        this.userId = null;
        this.uvi = null;
        this.uvs = null;
        this.userVerificationMethod = 0;
        this.matcherVersion = 0;
        this.username = username;
        this.appId = appId;
    }

    public byte[] createUVT() {
        final byte[] userId = this.userId;
        final int n = 0;
        int n2;
        if (userId == null) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        // Number of tags, each with a 4-byte header
        final int n3 = n2 + 5;
        int n4;
        if (this.uvi == null) {
            n4 = n;
        }
        else {
            n4 = 1;
        }
        int n5 = n3 + n4;
        if (this.uvs == null) {
            n5 = n5;
        }
        else {
            n5 = n5 + 1;
        }
        int n6;
        if (this.userId == null) {
            n6 = 0;
        }
        else {
            n6 = 32;
        }
        final byte[] usernameBytes = this.username.getBytes(Charsets.utf8Charset);
        // The 8 covers the two 4-byte ints for time and verification method, and the 1 covers the
        // matcher version byte; n6 reserves 32 bytes for the user ID.
        final int n7 = usernameBytes.length + n6 + this.appId.length + 8 + 1;
        final byte[] uvi = this.uvi;
        int n8 = 0;
        int length;
        if (uvi == null) {
            length = 0;
        }
        else {
            length = this.uvi.length;
        }
        final int n9 = n7 + length;
        final byte[] uvs = this.uvs;
        if (uvs != null) {
            n8 = this.uvs.length;
        }
        // For username "bob" (3 bytes), a 10-byte appId and no userId, uvi or uvs: n5 = 5 tags and
        // n9 = 3 + 0 + 10 + 8 + 1 = 22, so the buffer holds 22 + 5 * 4 = 42 bytes.
        final ByteBuffer allocate = ByteBuffer.allocate(n9 + n8 + n5 * 4);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putShort((short)25093);
        allocate.putShort((short)usernameBytes.length);
        allocate.put(usernameBytes);
        final byte[] userId2 = this.userId;
        // The user ID tag is written only for a user ID of exactly 32 bytes.
        if (userId2 != null && userId2.length == 32) {
            allocate.putShort((short)25095);
            allocate.putShort((short)this.userId.length);
            allocate.put(this.userId);
        }
        allocate.putShort((short)25098);
        allocate.putShort((short)this.appId.length);
        allocate.put(this.appId);
        if (this.uvi != null) {
            allocate.putShort((short)259);
            allocate.putShort((short)this.uvi.length);
            allocate.put(this.uvi);
        }
        if (this.uvs != null) {
            allocate.putShort((short)261);
            allocate.putShort((short)this.uvs.length);
            allocate.put(this.uvs);
        }
        allocate.putShort((short)25099);
        allocate.putShort((short)4);
        // Seconds since the epoch, cast to int.
        allocate.putInt((int)(Calendar.getInstance().getTimeInMillis() / 1000L));
        allocate.putShort((short)25097);
        allocate.putShort((short)4);
        allocate.putInt(this.userVerificationMethod);
        allocate.putShort((short)25096);
        allocate.putShort((short)1);
        allocate.put(this.matcherVersion);
        // Returns the whole backing array in write order: username, user ID, app ID, uvi, uvs,
        // time, method, matcher version.
        return allocate.array();
    }

    public UVTHelper setMatcherVersion(final byte matcherVersion) {
        this.matcherVersion = matcherVersion;
        return this;
    }

    public UVTHelper setUVI(final byte[] uvi) {
        this.uvi = uvi;
        return this;
    }

    public UVTHelper setUVS(final byte[] uvs) {
        this.uvs = uvs;
        return this;
    }

    public UVTHelper setUserID(final byte[] userId) {
        this.userId = userId;
        return this;
    }

    public UVTHelper setUserVerificationMethod(final int userVerificationMethod) {
        this.userVerificationMethod = userVerificationMethod;
        return this;
    }
}
