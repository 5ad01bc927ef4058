/*
 * Fills a PageViewStop record through plain setter calls rather than a chained builder: builder()
 * hands out an empty instance, and the caller then sets the component id, the source page
 * reference and the duration on it. The page reference copies values from a
 * PageViewReferenceBuilder and adds a page UUID looked up by page id in the shared PageUUID
 * instance.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity.PageViewStop;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;
import com.valsaro.pr.analyticssdk.utils.Utils;

import java.util.UUID;

public class PageViewStopBuilder extends PageViewStop {

    /**
     * Private, so new instances come only from builder().
     */
    private PageViewStopBuilder() {
    }

    public static PageViewStopBuilder builder(){
        return new PageViewStopBuilder();
    }

    public void setComponentIdInfo(@NonNull String componentId) {
        setComponentId(componentId);
    }

    public void setPageIdentityBuilder(@NonNull PageViewReferenceBuilder pageViewReferenceBuilder){

        // The page UUID is not taken from the reference builder but looked up by page id, and the
        // lookup can return null when no page is known under that id.
        UUID pageUUID = PageUUID.getInstance().getPageUUID(pageViewReferenceBuilder.getPageId());

        // When the lookup gives null, the page UUID value is whatever Utils.throwErrorForToString
        // returns for this class name and message; the other fields are copied from the reference
        // builder unchanged.
        PageViewReference pageViewReference = new PageViewReference().withViewUuid(pageViewReferenceBuilder.getViewUuid())
                .withPageUuid(pageUUID != null ? pageUUID.toString(): Utils.throwErrorForToString(getClass().getName(),"NullPointerException, returning PageUUID as null because the name of the page doesn't match any fetched page"))
                .withFetchUuid(pageViewReferenceBuilder.getFetchUuid())
                .withPageType(pageViewReferenceBuilder.getPageType())
                .withPageId(pageViewReferenceBuilder.getPageId())
                .withWebviewUrl(pageViewReferenceBuilder.getWebviewUrl());
        setSourcePageViewReference(pageViewReference);
    }

    /**
     * The boxed Long is handed on unchanged, so a null duration reaches setDuration as null.
     */
    public void setPageViewDuration(Long pageViewDuration){
        setDuration(pageViewDuration);
    }
}
