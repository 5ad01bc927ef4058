/*
 * Accepts exactly one primitive, string or byte-array value per reset. It passes that value to the
 * wrapped protoWriter, together with the field descriptor and inline flag that reset stored. Every
 * add first runs ensureSingleValue, which marks the context as used, so callers must call reset
 * before each value. A second add without an intervening reset throws EncodingException. Each add
 * returns this context.
 */
package app.proto;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public class ProtoValueEncoderContext implements ValueEncoderContext {

    public final com.google.firebase.encoders.proto.a_2 protoWriter;
    /**
     * Cleared only by reset. It starts false, so the first add after construction is accepted even
     * without reset, though fieldDescriptor is then still null.
     */
    public boolean hasValue = false;
    public FieldDescriptor fieldDescriptor;
    public boolean inline = false;

    public ProtoValueEncoderContext(com.google.firebase.encoders.proto.a_2 protoWriter) {
        this.protoWriter = protoWriter;
    }

    /**
     * Throws EncodingException before the writer is reached, so the writer is not called for a
     * rejected value.
     */
    public final void ensureSingleValue() {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        ensureSingleValue();
        protoWriter.b(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        ensureSingleValue();
        protoWriter.c(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        ensureSingleValue();
        protoWriter.f(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        ensureSingleValue();
        protoWriter.h(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        ensureSingleValue();
        protoWriter.d(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        ensureSingleValue();
        protoWriter.j(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        ensureSingleValue();
        protoWriter.d(fieldDescriptor, value, inline);
        return this;
    }

    /** Reset this context and set the next encoding to operate with these field and inline. */
    public void reset(FieldDescriptor fieldDescriptor, boolean inline) {
        // Clearing the flag is what permits the next add; this method does not touch the writer.
        hasValue = false;
        this.fieldDescriptor = fieldDescriptor;
        this.inline = inline;
    }
}
