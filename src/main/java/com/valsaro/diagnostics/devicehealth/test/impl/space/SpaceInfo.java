/*
 * Holds the total and free bytes of a storage area plus a map from category key to used bytes. An
 * instance is built from a BaseAnalyser, from a BaseAnalyserR, or as an all-zero empty value.
 * sumSpaceInfo merges two instances by adding totals, free space and same-key category values.
 * getCategorySpace answers FREE from freeSpace and every other category from the map, defaulting
 * to 0. Formatting helpers turn byte counts into display strings through Format.size.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.space;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.impl.storage.StorageCategory;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.BaseAnalyser;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.BaseAnalyserR;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;

import java.io.Serializable;
import java.util.HashMap;

public class SpaceInfo implements Serializable {

    private static final long serialVersionUID = -5898936962976592003L;

    private final long totalSpace;
    private final long freeSpace;
    /**
     * The map's contents change after construction through addCategory and clearCategory, even
     * though both totals are final.
     */
    private HashMap<String, Long> categories = new HashMap<>();

    public SpaceInfo() {
        totalSpace = 0;
        freeSpace = 0;
    }

    public SpaceInfo(BaseAnalyser baseAnalyser, boolean withUsedSpace) {

        freeSpace = baseAnalyser.getFreeSpace();

        totalSpace = baseAnalyser.getTotalSpace();

        // Without withUsedSpace the map stays empty, so every category except FREE reads 0.
        if (withUsedSpace) {
            addDefaultCategories(baseAnalyser);
        }
    }

    public SpaceInfo(BaseAnalyserR baseAnalyserR) {
        freeSpace = baseAnalyserR.getFreeSpace();
        totalSpace = baseAnalyserR.getTotalSpace();
    }

    private SpaceInfo(SpaceInfo sp1, SpaceInfo sp2) {
        this.totalSpace = sp1.totalSpace + sp2.totalSpace;
        this.freeSpace = sp1.freeSpace + sp2.freeSpace;

        // Both maps go through addCategory, so a key present in both is summed. For example, AUDIO
        // 100 and AUDIO 50 become 150.
        for (String categoryKey : sp1.categories.keySet()) {
            long value = sp1.categories.get(categoryKey);
            addCategory(categoryKey, value);
        }
        for (String categoryKey : sp2.categories.keySet()) {
            long value = sp2.categories.get(categoryKey);
            addCategory(categoryKey, value);
        }
    }

    private void addDefaultCategories(BaseAnalyser baseAnalyser) {
        addCategory(StorageCategory.PICTURES_AND_MOVIES.getKey(),
                baseAnalyser.getPicturesAndVideosUsedSpace());
        addCategory(StorageCategory.AUDIO.getKey(), baseAnalyser.getAudioUsedSpace());
        addCategory(StorageCategory.DOWNLOADS.getKey(), baseAnalyser.getDownloadsUsedSpace());
        addCategory(StorageCategory.MISCELLANEOUS_FILES.getKey(), baseAnalyser.getMisc());
    }

    public static SpaceInfo empty() {
        return new SpaceInfo();
    }

    public static SpaceInfo sumSpaceInfo(SpaceInfo si1, SpaceInfo si2) {
        if (si1 == null || si2 == null) {
            // A null side returns the other instance itself, not a copy. Two nulls give null.
            return (si1 == null) ? si2 : si1;
        } else {
            return new SpaceInfo(si1, si2);
        }
    }

    public void addCategory(String category, long space) {
        if (categories.containsKey(category)) {
            // Adds to the stored value instead of replacing it, so repeated calls for one key
            // accumulate.
            space += categories.get(category);
        }

        categories.put(category, space);
    }

    public void clearCategory(String category) {
        // Stores 0 instead of removing the key; getCategorySpace returns 0 in both cases.
        categories.put(category, 0L);
    }

    public long getCategorySpace(StorageCategory category) {

        if (category == StorageCategory.FREE) {
            return freeSpace;
        }

        return !categories.containsKey(category.getKey()) ?
                0 : categories.get(category.getKey());

    }

    public String getFormattedFreeSpace(Context context) {
        return Format.size(context, freeSpace);
    }

    public String getFormattedTotalSpace(Context context) {
        return Format.size(context, totalSpace);
    }

    public String getFormattedUsedSpace(Context context) {
        // Used space is total minus free and ignores the categories. For example, 64 GB total and
        // 10 GB free shows 54 GB.
        return Format.size(context, totalSpace - freeSpace);
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public int getFreeSpacePercents() {
        return PercentageUtils.toPercents(freeSpace, totalSpace);
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    @Override
    public String toString() {
        return "SpaceInfo{" +
                "totalSpace=" + totalSpace +
                ", freeSpace=" + freeSpace +
                ", categories=" + categories +
                '}';
    }
}
