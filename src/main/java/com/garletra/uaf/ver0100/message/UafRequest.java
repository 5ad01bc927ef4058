package com.garletra.uaf.ver0100.message;

/**
 * A message from the server to the client.
 */
public class UafRequest extends UafMessage {
}
