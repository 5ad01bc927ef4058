/*
 * Fills a PageIdentity from a page id and UUIDs, storing the UUIDs as their string forms.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;

import java.util.UUID;

public class PageIdentityBuilder extends PageIdentity {
  private PageIdentityBuilder(@NonNull String pageId, @NonNull UUID fetchUUID, UUID pageUUID){
    this.setPageId(pageId);
    this.setFetchUuid(fetchUUID.toString());
    // A null page UUID is allowed and stored as null. fetchUUID must be non-null, since toString
    // is called on it.
    this.setPageUuid(pageUUID != null ? pageUUID.toString() : null);
  }

  public static PageIdentityBuilder builder(@NonNull String pageId, @NonNull UUID fetchUUID, UUID pageUUID){
    return new PageIdentityBuilder(pageId, fetchUUID, pageUUID);
  }
}
