package com.valdelio.bvandroidsdk;

import java.util.List;

/** Products found for a product display page request. */
public final class ProductDisplayPageResponse {
    private final List<Product> results;

    public ProductDisplayPageResponse(List<Product> results) {
        this.results = results;
    }

    public List<Product> getResults() {
        return results;
    }
}
