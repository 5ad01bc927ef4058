package com.dorrotro.android.client.extension;

/**
 * A UAF extension: identifier, data and whether an unknown one fails the operation.
 */
public interface IExtension {
    String getId();

    String getData();

    boolean isFailIfUnknown();
}
