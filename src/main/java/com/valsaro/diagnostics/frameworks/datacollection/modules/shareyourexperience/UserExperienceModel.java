/*
 * ORMLite row in the shareYourExperience table holding a rating and a content type, both stored as
 * enum names. ExperienceableAbstract snapshots reference a row by foreign key. The rating is null
 * on a model built with only a timestamp until it is assigned.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

@DatabaseTable(tableName = IUserExperience.TABLE_NAME)
public class UserExperienceModel extends StoredData implements IUserExperience {

    @DatabaseField(columnName = IUserExperience.COLUMN_NAME_RATING, dataType = DataType.ENUM_STRING)
    public Rating rating;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    public ContentType contentType;

    /**
     * Required by ORMLite for restoring data from the database.
     */
    public UserExperienceModel() {
    }

    @Override
    public Rating getUserRating() {
        return rating;
    }

    public UserExperienceModel(long timestamp) {
        super(timestamp);
    }
}
