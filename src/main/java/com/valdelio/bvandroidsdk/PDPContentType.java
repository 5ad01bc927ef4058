package com.valdelio.bvandroidsdk;

/** Content whose statistics a product display page request can include. */
public enum PDPContentType {
    Reviews,
    Questions,
    Answers
}
