package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;

public class ControlClick extends UserAction {
    @SerializedName("control_name")
    @Expose
    private String controlName;
    @SerializedName("source_page_view_reference")
    @Expose
    private PageViewReference sourcePageViewReference;
    @SerializedName("component_id")
    @Expose
    private String componentId;
    @SerializedName("element_location")
    @Expose
    private String elementLocation;

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    public ControlClick withControlName(String controlName) {
        this.controlName = controlName;
        return this;
    }

    public PageViewReference getSourcePageViewReference() {
        return sourcePageViewReference;
    }

    public void setSourcePageViewReference(PageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
    }

    public ControlClick withSourcePageViewReference(PageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
        return this;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public ControlClick withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public String getElementLocation() {
        return elementLocation;
    }

    public void setElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
    }

    public ControlClick withElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
        return this;
    }
}
