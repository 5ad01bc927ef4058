package com.garletra.uaf.ver0100.message;

/**
 * A message from the client back to the server.
 */
public class UafResponse extends UafMessage {
}
