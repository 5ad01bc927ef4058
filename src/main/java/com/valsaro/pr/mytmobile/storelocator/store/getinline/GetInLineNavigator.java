package com.valsaro.pr.mytmobile.storelocator.store.getinline;

import androidx.annotation.NonNull;

import com.valsaro.pr.mytmobile.common.BaseNavigator;
import com.valsaro.pr.mytmobile.model.storelocator.GetInLineResponse;

/**
 * Navigator interface for Get In Line fragments.
 */
public interface GetInLineNavigator extends BaseNavigator {
    /**
     * Show progress bar.
     */
    void showProgressBar();

    /**
     * Hide progress bar.
     */
    void hideProgressBar();

    /**
     * Show confirm screen.
     *
     * @param getInLineResponse an instance of {@link GetInLineResponse} that signifies successful appointment.
     */
    void showConfirmScreen(@NonNull GetInLineResponse getInLineResponse);

    /**
     * Invoked when response has an error.
     */
    void onResponseError();

    /**
     * Returns the getInLine Analytics pageId
     * @return pageId
     */
    String getPageId();

    /**
     * Returns the getInLine Analytics pageName
     * @return pageName
     */
    String getPageName();
}
