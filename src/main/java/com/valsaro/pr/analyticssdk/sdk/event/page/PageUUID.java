/*
 * Process-wide registry of page identifiers that the page event builders write to and other code
 * reads from. It keeps maps keyed by page id for page types, fetch UUIDs, view UUIDs, transaction
 * ids and page UUIDs. It also keeps a list of seen page ids, start times keyed by UUID, and a
 * single current page id and view UUID that each builder overwrites. Most map accesses lock on the
 * map itself, and getters return null when nothing is stored. Setters replace an existing entry,
 * except setPageUUID, which keeps the first value until clearPageUUID removes it; getTime removes
 * the time it returns.
 */
package com.valsaro.pr.analyticssdk.sdk.event.page;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Singleton holding the page references used to create events from.
 */
public class PageUUID {

    private String loginTransactionUUID;
    /**
     * Current page id and view UUID hold one value each and are overwritten by every builder that
     * sets them, unlike the per-page maps below.
     */
    private String pageId;
    private UUID newViewUUID = null;


    public String getPageId() {
        return pageId;
    }

    public UUID getViewUUID() {
        return newViewUUID;
    }

    /**
     * Acts as a membership test on the page id list: it returns the argument itself if present,
     * else null.
     */
    public String getPageId(@NonNull String pageId) {
        synchronized (pageIds) {
            if (pageIds.contains(pageId)) {
                return pageId;
            }
        }
        return null;
    }

    public UUID getViewUUID(@NonNull String pageId) {
        synchronized (viewUUIDs) {
            if (viewUUIDs.get(pageId) != null) {
                return viewUUIDs.get(pageId);
            } else {
                return null;
            }
        }
    }

    private PageUUID() {
    }

    private static volatile PageUUID pageUUID;

    /**
     * Creates the instance on first call; later calls return the same object.
     */
    public static PageUUID getInstance() {
        if (pageUUID == null) {
            synchronized (PageUUID.class) {
                pageUUID = new PageUUID();
            }
        }
        return pageUUID;
    }

    public void clearFetchUUID(String pageId) {
        synchronized (fetchUUIDs) {
            if (fetchUUIDs.containsKey(pageId)) {
                fetchUUIDs.remove(pageId);
            }
        }
    }

    public void clearPageUUID(String pageId) {
        synchronized (pageUUIDs) {
            if (pageUUIDs.containsKey(pageId)) {
                pageUUIDs.remove(pageId);
            }
        }
    }

    public void clearTransactionIds() {
        if (transactionIds != null) {
            transactionIds.clear();
        }
    }

    public UUID getFetchUUID(@NonNull String pageId) {
        synchronized (fetchUUIDs) {
            if (fetchUUIDs.get(pageId) != null) {
                return fetchUUIDs.get(pageId);
            }
        }
        return null;
    }

    public String getLoginTransactionUUID() {
        return loginTransactionUUID;
    }

    public String getPageType(@NonNull String pageId) {
        synchronized (pageTypes) {
            if (pageTypes.get(pageId) != null) {
                return pageTypes.get(pageId);
            }
        }
        return null;
    }

    public UUID getPageUUID(@NonNull String pageId) {
        synchronized (pageUUIDs) {
            if (pageUUIDs.get(pageId) != null) {
                return pageUUIDs.get(pageId);
            } else {
                return null;
            }
        }
    }

    /**
     * return and remove the time tracker stored against a UUID, usually a page UUID
     *
     * @return the time tracker as Long (time in milliseconds since epoch), or null if none is stored
     */
    public Long getTime(@NonNull UUID pageUUID) {
        // Reading removes the entry, so a time is returned once. For example, after setTimeTracker
        // stores 1000, the first getTime gives 1000 and the next gives null.
        synchronized (timeTrackers) {
            Long timeTracker = timeTrackers.get(pageUUID);
            if (timeTracker != null) {
                timeTrackers.remove(pageUUID);
            }
            return timeTracker;
        }
    }

    public UUID getTransactionId(@Nullable String pageId) {
        synchronized (transactionIds) {
            if (transactionIds.get(pageId) != null) {
                return transactionIds.get(pageId);
            } else {
                return null;
            }
        }

    }

    /**
     * Replaces the current view UUID with a random one; builders call this and then getViewUUID()
     * to take the new value.
     */
    public void newViewUUID() {
        newViewUUID = UUID.randomUUID();
    }

    public void setFetchUUID(@NonNull String pageId, @NonNull UUID isLoad) {
        synchronized (fetchUUIDs) {
            // The remove before put gives the same result as a plain put: one entry for the page
            // id, holding the new value.
            if (fetchUUIDs.containsKey(pageId)) {
                fetchUUIDs.remove(pageId);
            }
            fetchUUIDs.put(pageId, isLoad);
        }

    }

    public void setLoginTransactionUUID(@NonNull String loginTransactionUUID) {
        this.loginTransactionUUID = loginTransactionUUID;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Removing then adding moves the id to the end of the list, so each id appears at most once
     * and the most recently registered id is last. For example, [a, b] with a added again becomes
     * [b, a].
     */
    public void setPageIdFromExist(@NonNull String pageId) {
        if (pageIds.contains(pageId)) {
            pageIds.remove(pageId);
        }
        pageIds.add(pageId);
    }

    public void setPageType(@NonNull String pageId, @NonNull String pageType) {
        synchronized (pageTypes) {
            if (pageTypes.containsKey(pageId)) {
                pageTypes.remove(pageId);
            }
            pageTypes.put(pageId, pageType);
        }
    }

    public void setPageUUID(@NonNull String pageId, @NonNull UUID isLoad) {
        synchronized (pageUUIDs) {
            // Keeps the first UUID stored for a page id: a second call with a different UUID
            // returns without change. Callers that need to replace the value call clearPageUUID
            // first.
            if (pageUUIDs.get(pageId) != null) {
                return;
            }
            pageUUIDs.put(pageId, isLoad);

        }
    }

    /**
     * set a time tracker (current time in milliseconds) against a UUID, usually a page UUID
     */
    public void setTimeTracker(@NonNull UUID pageUUID) {
        synchronized (timeTrackers) {
            // Overwrites any earlier start time stored for the same UUID.
            timeTrackers.put(pageUUID, System.currentTimeMillis());
        }
    }

    public void setTransactionId(@NonNull String pageId, @NonNull UUID transactionId) {
        synchronized (transactionIds) {
            if (transactionIds.containsKey(pageId)) {
                transactionIds.remove(pageId);
            }
            transactionIds.put(pageId, transactionId);
        }
    }

    public void setViewUUID(@NonNull UUID isLoad, @NonNull String pageId) {
        synchronized (viewUUIDs) {
            if (viewUUIDs.containsKey(pageId)) {
                viewUUIDs.remove(pageId);
            }
            viewUUIDs.put(pageId, isLoad);
        }

    }

    /**
     * The containers below are final and created with the instance, so none is ever null.
     */
    private final ArrayMap<String, String> pageTypes = new ArrayMap<>();
    private final ArrayList<String> pageIds = new ArrayList<>();
    private final ArrayMap<String, UUID> fetchUUIDs = new ArrayMap<>();
    private final ArrayMap<UUID, Long> timeTrackers = new ArrayMap<>();
    private final ArrayMap<String, UUID> viewUUIDs = new ArrayMap<>();
    private final ArrayMap<String, UUID> transactionIds = new ArrayMap<>();
    private final ArrayMap<String, UUID> pageUUIDs = new ArrayMap<>();
}
