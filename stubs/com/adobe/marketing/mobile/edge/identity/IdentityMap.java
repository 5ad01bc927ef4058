// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile.edge.identity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Identity items grouped by namespace. */
public final class IdentityMap {
    private final Map<String, List<IdentityItem>> items = new HashMap<>();

    public void addItem(IdentityItem item, String namespace) {
        if (item == null || namespace == null || namespace.isEmpty()) {
            return;
        }
        List<IdentityItem> list = items.get(namespace);
        if (list == null) {
            list = new ArrayList<>();
            items.put(namespace, list);
        }
        list.add(item);
    }
}
