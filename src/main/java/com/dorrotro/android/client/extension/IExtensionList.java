/*
 * Declares a list of UAF extensions that callers add, list, look up and remove by identifier
 * string.
 */
package com.dorrotro.android.client.extension;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;

import java.util.List;

/**
 * The extensions of one message, by identifier.
 */
public interface IExtensionList {
    void addExtension(String id, String data, boolean fail_if_unknown);

    List<Extension> getExtensions();

    void removeExtension(String id);

    Extension getExtension(String id);
}
