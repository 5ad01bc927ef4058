package com.valsaro.tmoid.sdk;

import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class which holds the utility methods for checking the boolean values of toggling shapes
 */

@Singleton
public class ShapeUtil {

    /**
     * Defaults to true, so the environment check decides unless this is cleared.
     */
    public boolean isShapeEnabled = true;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    /**
     * Injects itself through the component, so iamAgentStateHolder is set even when constructed
     * directly with new.
     */
    @Inject
    public ShapeUtil() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Shapes are enabled when the flag is set and the configured environment supports them
     *
     * @return true or false boolean value
     */
    public boolean isShapeEnabled() {
        // The flag alone is not enough; it only takes effect in a supported environment.
        return isShapeEnabled && isShapeSupportEnvironment();
    }

    /**
     * Whether the configured environment is pre-prod, production or staging2
     *
     * @return true or false boolean value
     */
    private boolean isShapeSupportEnvironment() {
        // Any environment other than these three turns shapes off, whatever the flag holds.
        return iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.PRE_PROD ||
                iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.PRODUCTION ||
                iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.STAGING2;
    }
}
