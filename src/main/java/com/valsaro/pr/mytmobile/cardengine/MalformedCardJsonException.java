package com.valsaro.pr.mytmobile.cardengine;

/**
 * Exception that an invalid Json stream is detected.
 */
public class MalformedCardJsonException extends Exception
{
    /**
     * Creates a new MalformedCardJsonException.
     * @param message The exception message.
     */
    public MalformedCardJsonException(String message)
    {
        // Only a message is carried, so callers must put the cause of the bad stream into the
        // text.
        super(message);
    }
}
