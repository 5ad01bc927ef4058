/*
 * Holds the primary button of the before-fix screen, made of an id, a title and a cta string. It
 * has the same three fields as the secondary button class, each marked @Expose for Gson.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;

public class BeforeFixPrimaryButton {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String cta;

    public String getCta() {
        return cta;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all three fields quoted, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "BeforeFixPrimaryButton{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", cta='" + cta + '\'' +
                '}';
    }
}
