/*
 * Holds one display title, set only through the nested builder: create() returns a Builder,
 * withTitle stores the text, and build() copies it into a new Action that has no setter.
 */
package com.valsaro.diagnostics.devicehealth.model;

public class Action {
    private String title;

    private Action(Builder builder) {
        this.title = builder.title;
    }

    public String getTitle() {
        return title;
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private String title;

        private Builder() {
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Action build() {
            return new Action(this);
        }
    }
}
