/*
 * Keeps an ordered list of UAF Extension entries keyed by id, with helpers that add the fallback
 * and show-when-locked entries. Adding goes through removeExtension first, so an id written
 * through addExtension replaces its earlier entry and moves to the end of the list. Lookups and
 * removal scan from the front and act on the first matching id.
 */
package com.dorrotro.android.uaf.extensions;

import android.util.Base64;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.utils.Charsets;

import java.util.ArrayList;
import java.util.List;

public class ExtensionList implements IExtensionList {
    public final List<Extension> extensions;
    public static final String SHOWWHENLOCKED_ID = "dorrotro.showWhenLocked";
    public static final String FALLBACK_ID = "dorrotro.fallback";

    /**
     * Uses the given list as is, not a copy, so later changes show through both references; the
     * lookup methods tolerate a null list.
     */
    public ExtensionList(List<Extension> extensions) {
        this.extensions = extensions;
    }

    public ExtensionList() {
        extensions = new ArrayList<Extension>();
    }

    @Override
    public void addExtension(String id, String data, boolean fail_if_unknown)
    {
            removeExtension(id);
            Extension ext = new Extension(id, data, fail_if_unknown);
            extensions.add(ext);
    }

    public ExtensionList addFallbackExtension(String appID) {
        // The app id's UTF-8 bytes become URL-safe Base64 with no line breaks or padding, so "ab"
        // becomes "YWI" rather than "YWI=".
        String eData = Base64.encodeToString(appID.getBytes(Charsets.utf8Charset), Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
        addExtension(FALLBACK_ID, eData, false);
        return this;
    }

    public ExtensionList addShowWhenLockedExtension() {
        // Only the id matters for this entry; its data is left empty.
        addExtension(SHOWWHENLOCKED_ID, "", false);
        return this;
    }

    @Override
    public List<Extension> getExtensions() {
        // Returns the backing list itself, so callers that modify it change this object.
        return extensions;
    }

    @Override
    public void removeExtension(String id) {
        Extension eFound = null;

        if (extensions != null) {
            for (Extension ext : extensions
                    ) {
                if (ext.getId().equals(id)) {
                    eFound = ext;
                    break;
                }
            }

            if (eFound != null) {
                extensions.remove(eFound);
            }
        }
    }

    @Override
    public Extension getExtension(String id) {
        Extension result = null;
        if (extensions != null) {
            for (Extension ext : extensions
                    ) {
                if (ext.getId().equals(id)) {
                    result = ext;
                    break;
                }
            }
        }
        return result;
    }
}
