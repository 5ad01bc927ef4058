package com.garletra.uaf.ver0100.message;

import com.garletra.uaf.ver0100.types.OperationHeader;
import com.google.gson.annotations.Expose;

/**
 * Base of the UAF messages: every one carries an operation header.
 */
public class UafMessage {
    @Expose
    public OperationHeader header;

    public OperationHeader.OperationType getOperationType() {
        return header != null ? header.op : null;
    }

    public boolean isValid() {
        return header != null && header.isValid();
    }
}
