/*
 * Holds a comment and a rating, both marked @Expose so Gson includes them when exposure filtering
 * is enabled. Setters and with-methods change the same fields, but the with-methods return this
 * for chaining. The nested Rating enum maps the strings "1" to "5" to constants through a static
 * lookup table.
 */
package com.valsaro.myaccount.events.pojos.collector.event.eventdata.memostroubleshooting.d3.data;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

public class EditableData {

    @Expose
    private String comment;
    @Expose
    private EditableData.Rating rating;

    public String getComment() {
        return comment;
    }

    public EditableData.Rating getRating() {
        return rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRating(EditableData.Rating rating) {
        this.rating = rating;
    }

    /**
     * Changes this instance rather than a copy, so new EditableData().withComment(c).withRating(r)
     * sets both fields on one object.
     */
    public EditableData withComment(String comment) {
        this.comment = comment;
        return this;
    }

    public EditableData withRating(EditableData.Rating rating) {
        this.rating = rating;
        return this;
    }

    public enum Rating {

        _1("1"),
        _2("2"),
        _3("3"),
        _4("4"),
        _5("5");
        private final String value;
        /**
         * Filled once by the static block from each constant's string, so fromValue("3") returns
         * _3.
         */
        private static Map<String, EditableData.Rating> constants = new HashMap<String, EditableData.Rating>();

        static {
            for (EditableData.Rating c: values()) {
                constants.put(c.value, c);
            }
        }

        private Rating(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public static EditableData.Rating fromValue(String value) {
            EditableData.Rating constant = constants.get(value);
            // Only the exact strings "1" to "5" match; "6", " 3" or null throw
            // IllegalArgumentException.
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

}
