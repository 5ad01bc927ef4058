package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.configuration.ConfigurableResource;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.messaging.R;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a report of the SDK's boolean, integer and dimension resource values, at most once every 30
 * days.
 */
public class CollectSDKConfigurationDataTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "CollectConfigurationDataTask";

    /**
     * -1 means no report was ever made. 2592000000 ms = 30 days × 86,400,000 ms per day.
     */
    public final boolean shouldCollectConfiguration() {

        long currentTimeInMillis = System.currentTimeMillis();
        long lastPublishDate = PreferenceManager.getInstance().getLongValue("configuration_data_publish_date_preference_key",
                "appLevelPreferences", -1L);

        LPLog.INSTANCE.d(TAG, "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        LPLog.INSTANCE.d(TAG, "Android configuration mLastDatePublish: " + lastPublishDate);

        // Collect again once 30 days have passed since the last publish
        return lastPublishDate == -1L || currentTimeInMillis - lastPublishDate >= 2592000000L;
    }

    @Override
    public void execute() {

        if (!shouldCollectConfiguration()) {
            LPLog.INSTANCE.d(TAG, "Android configuration should not execute");
            mCallback.onTaskSuccess();
        } else {
            /* Record analytics for publishing data start time */
            AmsConnectionAnalytics.collectSDKConfigurationDataTaskStart();

            // Runs on its own thread because the scan is slow, so mCallback fires off the calling
            // thread.
            new Thread(this::collectAndPublishConfiguration).start();
        }
    }

    /**
     * Collects SDK configuration data (configuration values per resource type)
     * from the resource value files in the project and logs it.
     * Since this function uses reflection its performance is heavy so run it in "new thread"
     *
     * @see Configuration
     */
    private void collectAndPublishConfiguration() {
        HashMap<Integer, String> booleans = Configuration.scanXmlIdsAndNames(R.bool.class);
        // Colors are scanned but the result is dropped, so they never appear in the report.
        Configuration.scanXmlIdsAndNames(R.color.class);
        HashMap<Integer, String> integers = Configuration.scanXmlIdsAndNames(R.integer.class);
        HashMap<Integer, String> dimens = Configuration.scanXmlIdsAndNames(R.dimen.class);

        // We use this stringBuilder to construct our configurations report string.
        StringBuilder description = new StringBuilder();

        // We add a title to the description
        description.append("SDKConfiguration: ");

        description.append(describeResources(booleans, ConfigurableResource.ResourceType.Boolean));
        description.append(describeResources(integers, ConfigurableResource.ResourceType.Integer));
        description.append(describeResources(dimens, ConfigurableResource.ResourceType.Dimension));

        // get configurations string
        String stringToPublish = description.toString();
        LPLog.INSTANCE.d(TAG, "Android configuration is: " + stringToPublish);

        /* Record analytics for publishing data end time */
        AmsConnectionAnalytics.collectSDKConfigurationDataTaskEnd();

        /* Set preferences for last publish configuration date */
        PreferenceManager.getInstance().setLongValue("configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
        LPLog.INSTANCE.d(TAG, "Android configuration setLongValue: " + System.currentTimeMillis());

        mCallback.onTaskSuccess();
    }

    /**
     * Builds one line per resource: " configurationId= <name> value= <value>". An empty map gives
     * an empty builder. A type with no case keeps "unknown value".
     */
    public final StringBuilder describeResources(HashMap<Integer, String> resources, ConfigurableResource.ResourceType resourceType) {
        StringBuilder description = new StringBuilder();

        // we iterate through the resource map.
        for (Map.Entry<Integer, String> resourcePair : resources.entrySet()) {
            String value = "unknown value";

            String configurationId = resourcePair.getValue();

            // based on the resource type we get the resource value.
            switch (resourceType) {
                case Boolean:
                    value = String.valueOf(Configuration.getBoolean(resourcePair.getKey()));
                    break;
                case Integer:
                    value = String.valueOf(Configuration.getInteger(resourcePair.getKey()));
                    break;
                case Dimension:
                    value = String.valueOf(Configuration.getDimension(resourcePair.getKey()));
                    break;
            }

            // we add the description to the report.
            description.append(" configurationId= ").append(configurationId).append(" value= ").append(value).append("\n");
        }

        return description;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
