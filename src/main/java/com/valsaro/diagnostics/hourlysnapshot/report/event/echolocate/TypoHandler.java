/*
 * Maps any registered misspelling of one string back to its correct form, and passes every other
 * input through unchanged.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TypoHandler {

    private final List<String> validTypos = new ArrayList<>();

    private final String correctString;

    public TypoHandler(String correctString) {
        validTypos.add(correctString);
        this.correctString = correctString;
    }

    public void addValidTypo(String newTypo) {
        validTypos.add(newTypo);
    }

    public String validate(String sentence) {
        // Exact, case-sensitive lookup through List.contains; the correct string is registered by
        // the constructor, so it maps to itself.
        return validTypos.contains(sentence) ? correctString : sentence;
    }

    public TypoHandler(String correctString, String... validTypos) {
        this(correctString);
        this.validTypos.addAll(Arrays.asList(validTypos));
    }

}
