package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;

/**
 * A UAF operation failed with the given outcome; the extensions, when any, go back to the caller
 * with the error.
 */
public class UafException extends RuntimeException {

    private final Outcome outcome;
    private final List<Extension> exts;

    public UafException(Outcome outcome) {
        this(outcome, null, null);
    }

    public UafException(Outcome outcome, String message) {
        this(outcome, message, null);
    }

    public UafException(Outcome outcome, List<Extension> exts) {
        this(outcome, null, exts);
    }

    private UafException(Outcome outcome, String message, List<Extension> exts) {
        super(outcome.name() + (message != null ? " (" + message + ")" : ""));
        this.outcome = outcome;
        this.exts = exts;
    }

    public Outcome error() {
        return outcome;
    }

    public List<Extension> exts() {
        return exts;
    }
}
