/*
 * Builds a control-click analytics record by filling in a ControlClick subclass in place.
 * builder() sets the required element location and control name, and chained calls then add
 * optional values and return the same instance, which is itself the finished record. Alert, icon,
 * menu, action and switch-state values are kept in fields declared here and read back through this
 * class's getters. Card and page identity are copied from separate builder objects into the
 * inherited schema objects. There is no build step: the caller uses the instance directly.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.ControlClick;

public class GenericControlClickBuilder extends ControlClick {
  private String action;
  private String alertMessage;
  private String alertTitle;
  private String componentId;
  private String iconId;
  private String menuItemName;
  private String menuName;
  private String state;

  /**
   * Private, so instances come only from builder(), which makes sure element location and control
   * name are set before anything else.
   */
  private GenericControlClickBuilder(@NonNull String elementLocation, @NonNull String controlName){
    this.setElementLocation(elementLocation);
    this.setControlName(controlName);
  }

  public static GenericControlClickBuilder builder(@NonNull String elementLocation, @NonNull String controlName){
    return new GenericControlClickBuilder(elementLocation, controlName);
  }

  /**
   * Stores through setControlAction, so the value lands in the action field that getControlAction
   * reads.
   */
  public GenericControlClickBuilder action(@NonNull String action) {
    setControlAction(action);
    return this;
  }

  public GenericControlClickBuilder alertMessage(@NonNull String alertMessage) {
    setAlertMessage(alertMessage);
    return this;
  }

  public GenericControlClickBuilder alertTitle(@NonNull String alertTitle) {
    setAlertTitle(alertTitle);
    return this;
  }

  public String getAlertMessage() {
    return alertMessage;
  }

  public String getAlertTitle() {
    return alertTitle;
  }

  public String getControlAction() {
    return action;
  }

  public String getIconId() {
    return iconId;
  }

  public String getMenuItemName() {
    return menuItemName;
  }

  public String getMenuName() {
    return menuName;
  }

  public String getState() {
    return state;
  }

  public GenericControlClickBuilder iconId(@NonNull String iconId) {
    setIconId(iconId);
    return this;
  }

  public GenericControlClickBuilder menuItemName(@NonNull String menuItemName) {
    setMenuItemName(menuItemName);
    return this;
  }

  public GenericControlClickBuilder menuName(@NonNull String menuName) {
    setMenuName(menuName);
    return this;
  }

  public void setAlertMessage(String alertMessage) {
    this.alertMessage = alertMessage;
  }

  public void setAlertTitle(String alertTitle) {
    this.alertTitle = alertTitle;
  }

  /**
   * Reads the four card values from the given builder into a new CardIdentity once, when this is
   * called, so later changes to that CardIdentityBuilder are not picked up. It returns void, so it
   * cannot be chained.
   */
  public void setCardIdentityBuilder(@NonNull CardIdentityBuilder cardIdentityBuilder) {
    CardIdentity cardIdentity = new CardIdentity()
            .withCardId(cardIdentityBuilder.getCardId())
            .withCardRenderUuid(cardIdentityBuilder.getCardRenderUuid())
            .withVariantId(cardIdentityBuilder.getVariantId())
            .withCardBackground(cardIdentityBuilder.getCardBackground());

    this.setCardIdentity(cardIdentity);
  }

  /**
   * Turns the flag into the text "true" or "false" and hands it to the String overload of
   * setComponentId.
   */
  public GenericControlClickBuilder setComponentId(boolean isUserChecked){
    setComponentId(String.valueOf(isUserChecked));
    return this;
  }

  public void setControlAction(String action) {
    this.action = action;
  }

  public void setIconId(String iconId) {
    this.iconId = iconId;
  }

  public void setMenuItemName(String menuItemName) {
    this.menuItemName = menuItemName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  public GenericControlClickBuilder setOptionalPageDestination(@NonNull String pageDestination) {
    setPageDestination(pageDestination);
    return this;
  }

  public GenericControlClickBuilder setOptionalUrlDestination(@NonNull String urlDestination) {
    setUrlDestination(urlDestination);
    return this;
  }

  /**
   * Follows the same copy-at-call pattern as the card identity: five page values are read once
   * into a new PageViewReference, which becomes the source page reference.
   */
  public void setPageIdentityBuilder(@NonNull PageViewReferenceBuilder pageViewReferenceBuilder) {
    PageViewReference pageViewReference = new PageViewReference()
            .withViewUuid(pageViewReferenceBuilder.getViewUuid())
            .withPageUuid(pageViewReferenceBuilder.getPageUuid())
            .withPageId(pageViewReferenceBuilder.getPageId())
            .withFetchUuid(pageViewReferenceBuilder.getFetchUuid())
            .withPageType(pageViewReferenceBuilder.getPageType());
    setSourcePageViewReference(pageViewReference);
  }

  /**
   * Stores the flag as text, for example true becomes "true". switchState is the chainable form of
   * this call.
   */
  public void setState(boolean isUserChecked) {
    state =  String.valueOf(isUserChecked);
  }

  public GenericControlClickBuilder switchState(boolean isUserChecked) {
    setState(isUserChecked);
    return this;
  }
}
