// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

import java.util.Map;

/** An XDM schema map and a free-form data map, as built by the caller. */
public final class ExperienceEvent {
    private final Map<String, Object> xdmSchema;
    private final Map<String, Object> data;

    private ExperienceEvent(Builder builder) {
        this.xdmSchema = builder.xdmSchema;
        this.data = builder.data;
    }

    public static final class Builder {
        private Map<String, Object> xdmSchema;
        private Map<String, Object> data;

        public Builder setXdmSchema(Map<String, Object> xdmSchema) {
            this.xdmSchema = xdmSchema;
            return this;
        }

        public Builder setData(Map<String, Object> data) {
            this.data = data;
            return this;
        }

        public ExperienceEvent build() {
            return new ExperienceEvent(this);
        }
    }
}
