/*
 * Data exposing a like or dislike rating, with the table and rating column names used by
 * UserExperienceModel.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;

public interface IUserExperience extends IData {
    public static final String TABLE_NAME = "shareYourExperience";
    String COLUMN_NAME_RATING = "rating";
    Rating getUserRating();
}
