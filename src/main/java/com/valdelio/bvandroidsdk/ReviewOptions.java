package com.valdelio.bvandroidsdk;

/** Sort keys of a reviews request. */
public final class ReviewOptions {
    private ReviewOptions() {
    }

    public enum Sort {
        Helpfulness,
        Rating,
        LastModificationTime,
        SubmissionTime
    }

    public enum RelevancySort {
        Relevancy
    }
}
