/*
 * Lets a host activity learn which fragment handles back presses.
 */
package com.valsaro.pr.mytmobile.common.ui;

public interface TMobileBackButtonInterface {
  void setBackButtonHandler(BackStackFragment fragment);
}
