/*
 * Operations a data pass fragment calls on its host activity to navigate the flow, read and pick
 * passes, and start payment.
 */
package com.valsaro.pr.mytmobile.datapass.ui;

import com.valsaro.pr.mytmobile.datapass.model.DataPass;

import java.util.List;

public interface IIDPActivity {

    void close(boolean success);

    void showTermsAndConditions();

    void moveBack();

    DataPass getSelectedDataPass();

    List<DataPass> getAllDataPasses();

    void selectDataPass(int dataPassIndex);

    void agreeAndPay();

    void showMoreDataPasses();

    boolean hasMultipleDataPasses();
}
