/*
 * Data-binding adapters: the "adapter" attribute clears the RecyclerView's card adapter and hands
 * it a new card request, and "changeColors" sets a single progress color on a swipe-refresh
 * layout.
 */
package com.valsaro.pr.mytmobile.utils;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsaro.pr.mytmobile.cardengine.CardEngineAdapter;
import com.valsaro.pr.mytmobile.model.CardRequest;

public final class BindingAdapters {

    @BindingAdapter("adapter")
    public static void addCardItems(RecyclerView recyclerView, CardRequest cardRequest) {
        // The cast expects any attached adapter to be a CardEngineAdapter. With no adapter
        // attached, the request is dropped without effect.
        CardEngineAdapter adapter = (CardEngineAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearCards();
            adapter.setCardRequest(cardRequest);
        }
    }

    @BindingAdapter("changeColors")
    public static void getColorSchemeColors(SwipeRefreshLayout refreshLayout, int color) {
        refreshLayout.setColorSchemeColors(color);
    }

}
