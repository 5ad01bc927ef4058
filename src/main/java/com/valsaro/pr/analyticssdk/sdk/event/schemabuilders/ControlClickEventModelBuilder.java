/*
 * Collects the fields of one control-click analytics event through the nested fluent Builder. It
 * then either hands them to the EventRestructuring singleton under the Builder's event type
 * (build) or turns them into a Gson JsonObject (returnJsonObject). The outer object is a snapshot:
 * its constructor copies the Builder's fields once, and EventRestructuring reads them through the
 * getters to choose what goes into the outgoing event. The event type lives only on the Builder,
 * so it never appears in the snapshot or its JSON. campaignId differs from the other Builder
 * methods: it writes to the shared CardTreatment singleton at once.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.sdk.event.CardTreatment;

public class ControlClickEventModelBuilder {
  private String action;
  private String alertMessage;
  private String alertTitle;
  private String cardBackground;
  private String cardId;
  private String cardRenderUuid;
  private String componentId;
  private String controlName;
  private String elementLocation;
  private String iconId;
  private String menuItemName;
  private String menuName;
  private String pageDestination;
  private String pageId;
  private String switchType;
  private String urlDestination;
  private String variantId;

  /**
   * Defaults to false when switchState is never called. EventRestructuring reads it only for
   * switch_click events, but toJson always emits it because a primitive cannot be null.
   */
  private boolean state;

  /**
   * Copies field by field, so Builder calls made after this do not change an already-built
   * snapshot; the three setters below are the only way to change it afterwards.
   */
  public ControlClickEventModelBuilder(Builder builder) {
    controlName = builder.controlName;
    elementLocation = builder.elementLocation;
    pageId = builder.pageId;
    cardId = builder.cardId;
    cardRenderUuid = builder.cardRenderUuid;
    cardBackground = builder.cardBackground;
    variantId = builder.variantId;
    urlDestination = builder.urlDestination;
    pageDestination = builder.pageDestination;
    iconId = builder.iconId;
    action = builder.action;
    alertTitle = builder.alertTitle;
    alertMessage = builder.alertMessage;
    switchType = builder.switchType;
    state = builder.state;
    menuName = builder.menuName;
    menuItemName = builder.menuItemName;
    componentId = builder.componentId;
  }

  public String getAction() {
    return action;
  }

  public String getAlertMessage() {
    return alertMessage;
  }

  public String getAlertTitle() {
    return alertTitle;
  }

  public String getCardBackground() {
    return cardBackground;
  }

  public String getCardId() {
    return cardId;
  }

  public String getCardRenderUuid() {
    return cardRenderUuid;
  }

  public String getComponentId() {
    return componentId;
  }

  public String getControlName() {
    return controlName;
  }

  public String getElementLocation() {
    return elementLocation;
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

  public String getPageDestination() {
    return pageDestination;
  }

  public String getPageId() {
    return pageId;
  }

  public boolean getState() {
    return state;
  }

  public String getUrlDestination() {
    return urlDestination;
  }

  public String getVariantId() {
    return variantId;
  }

  public void setAlertTitle(String alertTitle) {
    this.alertTitle = alertTitle;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  public void setPageId(String pageId) {
    this.pageId = pageId;
  }

  /**
   * Gson serializes this object's own fields by reflection, and with a default GsonBuilder it
   * leaves out null fields. The JSON therefore holds only the values the Builder set, plus state,
   * which is always present. The string is then reparsed into a tree, and the cast holds because
   * an object serializes to a JSON object.
   */
  public JsonObject toJson() {
    Gson gson = new GsonBuilder().create();
    String json = gson.toJson(this);
    return (JsonObject) new JsonParser().parse(json);
  }

  public static class Builder {
    private String action;
    private String alertMessage;
    private String alertTitle;
    private String cardBackground;
    private String cardId;
    private String cardRenderUuid;
    private String componentId;
    private String controlName;
    private String elementLocation;
    private String iconId;
    private String menuItemName;
    private String menuName;
    private String pageDestination;
    private String pageId;
    private String switchType;
    private String urlDestination;
    private String variantId;

    private boolean state;

    /**
     * Stays null when the no-argument constructor is used; build passes it on as the event type,
     * and returnJsonObject never reads it.
     */
    private String eventType;

    public Builder(@NonNull String eventType) {
      this.eventType = eventType;
    }

    public Builder(@NonNull String eventType, @NonNull String elementLocation, @NonNull String pageId) {
      this.elementLocation = elementLocation;
      this.pageId = pageId;
      this.eventType = eventType;
    }

    public Builder(@NonNull String eventType, @NonNull String controlName, @NonNull String elementLocation,
                   @NonNull String pageId) {
      this.controlName = controlName;
      this.elementLocation = elementLocation;
      this.pageId = pageId;
      this.eventType = eventType;
    }

    public Builder() {
    }

    public Builder action(@NonNull String action) {
      this.action = action;
      return this;
    }

    public Builder alertTitle(@NonNull String alertTitle) {
      this.alertTitle = alertTitle;
      return this;
    }

    /**
     * Sends the event instead of returning it: a fresh snapshot of the current fields goes to
     * EventRestructuring.controlClickEvent, which picks fields by eventType. Calling it twice
     * sends two events.
     */
    public void build() {
      EventRestructuring.getInstance().controlClickEvent(eventType, new ControlClickEventModelBuilder(this));
    }

    /**
     * Not stored on the Builder: the id is written straight into the shared CardTreatment
     * singleton when this is called. It therefore takes effect even if build is never called, and
     * it is not part of this event's JSON.
     */
    public Builder campaignId(@NonNull String campaignId) {
      CardTreatment.getInstance().setCampaignId(campaignId);
      return this;
    }

    public Builder cardBackground(@Nullable String cardBackground) {
      this.cardBackground = cardBackground;
      return this;
    }

    public Builder cardId(@Nullable String cardId) {
      this.cardId = cardId;
      return this;
    }

    public Builder cardRenderUuid(@Nullable String cardRenderUuid) {
      this.cardRenderUuid = cardRenderUuid;
      return this;
    }

    public Builder componentId(@Nullable String componentId) {
      this.componentId = componentId;
      return this;
    }

    public Builder controlName(@NonNull String controlName) {
      this.controlName = controlName;
      return this;
    }

    public Builder elementLocation(@NonNull String elementLocation) {
      this.elementLocation = elementLocation;
      return this;
    }

    /**
     * Optional for icon_click events: EventRestructuring uses controlName as the icon id when this
     * is left unset.
     */
    public Builder iconId(@NonNull String iconId) {
      this.iconId = iconId;
      return this;
    }

    public Builder menuItemName(@NonNull String menuItemName) {
      this.menuItemName = menuItemName;
      return this;
    }

    public Builder menuName(@NonNull String menuName) {
      this.menuName = menuName;
      return this;
    }

    public Builder message(@NonNull String alertMessage) {
      this.alertMessage = alertMessage;
      return this;
    }

    public Builder pageDestination(@Nullable String pageDestination) {
      this.pageDestination = pageDestination;
      return this;
    }

    public Builder pageId(@NonNull String pageId) {
      this.pageId = pageId;
      return this;
    }

    /**
     * Builds a snapshot and returns its JSON without sending anything; for example, controlName
     * "save" and pageId "home" give {"controlName":"save","pageId":"home","state":false}.
     */
    public JsonObject returnJsonObject() {
      return new ControlClickEventModelBuilder(this).toJson();
    }

    /**
     * Consulted only for switch_click events.
     */
    public Builder switchState(boolean state) {
      this.state = state;
      return this;
    }

    public Builder switchType(@NonNull String switchType) {
      this.switchType = switchType;
      return this;
    }

    public Builder urlDestination(@Nullable String urlDestination) {
      this.urlDestination = urlDestination;
      return this;
    }

    public Builder variantId(@NonNull String variantId) {
      this.variantId = variantId;
      return this;
    }
  }
}
