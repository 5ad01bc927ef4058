/*
 * Keeps a growable list of ints and a position that steps through it, wrapping back to the start.
 */
package com.valsaro.pr.mytmobile.cardengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Circular queue with integer position
 * Size can be dynamically increased or decreased
 */
public final class CircularPosArrayForVolatileCards {

    public final List<Integer> items = new ArrayList<>();
    /**
     * Null until getCurrentItemIndex is first called; reset sets it back to null.
     */
    public Integer currentIndex;

    @NonNull
    public Integer getCurrentItemIndex(){
        if (currentIndex == null) {
            currentIndex = 0;
        }
        return currentIndex;
    }

    @Nullable
    public Integer getItemAtIndex(int location){
        return items.get(location);
    }

    public void insert(int item) {
       items.add(item);
    }

    public boolean isNotEmpty(){
        return !items.isEmpty();
    }

    /**
     * While currentIndex is null, this returns 0 without storing it. Otherwise it steps and wraps:
     * with three items, index 2 becomes 3, which is past the last index 2, so it resets to 0.
     */
    public int next() {
        if (currentIndex == null) {
            return 0;
        }
        int nextIndex = currentIndex + 1;
        currentIndex = nextIndex;
        if(currentIndex > items.size() - 1){
            currentIndex = 0;
        }
        return currentIndex;
    }

    public void reset(){
        items.clear();
        currentIndex = null;
    }


}
