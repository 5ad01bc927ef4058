/*
 * Builds a PageViewReference in one step from UUIDs and a page id, converting each UUID to its
 * string form before storing it through the inherited setters.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;
import com.valsaro.pr.analyticssdk.utils.StringUtils;

import java.util.UUID;

public class PageViewReferenceBuilder extends PageViewReference {

    private PageViewReferenceBuilder(@NonNull UUID viewUuid, @NonNull String pageId, @NonNull UUID fetchUuid,
                                     UUID pageUuid) {
        // Although the parameters are marked @NonNull, each UUID is checked for null: a null view
        // UUID leaves viewUuid unset rather than storing anything.
        if (viewUuid != null) {
            setViewUuid(viewUuid.toString());
        }
        setPageId(pageId);

        // A missing page UUID becomes StringUtils.SPACE, a single space, while a missing fetch
        // UUID is stored as null, so these two fields use different empty markers.
        setPageUuid(pageUuid != null ? pageUuid.toString() : StringUtils.SPACE);
        setFetchUuid(fetchUuid != null ? fetchUuid.toString() : null);
    }

    public static PageViewReferenceBuilder builder(@NonNull UUID viewUuid, @NonNull String pageId,
                                                   @NonNull UUID fetchUuid, UUID pageUuid) {

        return new PageViewReferenceBuilder(viewUuid, pageId, fetchUuid, pageUuid);
    }


}
