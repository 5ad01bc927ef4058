// Stand-in for the protobuf writer of Firebase encoders (firebase-encoders-proto), whose obfuscated class a_2 no served version holds.
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes single protobuf fields to a stream. The field number comes from the descriptor's
 * {@link Protobuf} tag. When {@code inline} is true the value is written bare, without its tag.
 */
public final class a_2 {
    private static final int VARINT = 0;
    private static final int FIXED64 = 1;
    private static final int LENGTH_DELIMITED = 2;
    private static final int FIXED32 = 5;

    private final OutputStream out;

    public a_2(OutputStream out) {
        this.out = out;
    }

    public void b(FieldDescriptor field, double value, boolean inline) throws IOException {
        tag(field, FIXED64, inline);
        fixed(Double.doubleToRawLongBits(value), 8);
    }

    public void c(FieldDescriptor field, float value, boolean inline) throws IOException {
        tag(field, FIXED32, inline);
        fixed(Float.floatToRawIntBits(value), 4);
    }

    public void f(FieldDescriptor field, int value, boolean inline) throws IOException {
        tag(field, VARINT, inline);
        varint(value);
    }

    public void h(FieldDescriptor field, long value, boolean inline) throws IOException {
        tag(field, VARINT, inline);
        varint(value);
    }

    public void j(FieldDescriptor field, boolean value, boolean inline) throws IOException {
        tag(field, VARINT, inline);
        varint(value ? 1 : 0);
    }

    public void d(FieldDescriptor field, String value, boolean inline) throws IOException {
        d(field, value.getBytes(StandardCharsets.UTF_8), inline);
    }

    public void d(FieldDescriptor field, byte[] value, boolean inline) throws IOException {
        tag(field, LENGTH_DELIMITED, inline);
        varint(value.length);
        out.write(value);
    }

    private void tag(FieldDescriptor field, int wireType, boolean inline) throws IOException {
        if (inline) {
            return;
        }
        Protobuf protobuf = field == null ? null : field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no protobuf tag: " + field);
        }
        varint(((long) protobuf.tag() << 3) | wireType);
    }

    private void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void fixed(long bits, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (bits >>> (8 * i)) & 0xFF);
        }
    }
}
