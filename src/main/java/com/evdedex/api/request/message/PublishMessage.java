package com.evdedex.api.request.message;

/**
 * A message the consumer publishes into a conversation. getMessage() is the body the publish
 * request carries: a String for plain text, a JSONObject for files, forms and structured content.
 */
public interface PublishMessage {

    Object getMessage();
}
