/*
 * JSON column persister for CustomerInfo, exposed as one eagerly created shared instance.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.model;

import com.valsaro.diagnostics.frameworks.data.persisters.BasePersister;

public class CustomerInfoPersister extends BasePersister<CustomerInfo> {

    private static final CustomerInfoPersister INSTANCE = new CustomerInfoPersister();

    private CustomerInfoPersister () {
        super(CustomerInfo.class);
    }

    /**
     * ORMLite looks up this static getSingleton method on a persisterClass to obtain the instance,
     * so the constructor can stay private.
     */
    public static CustomerInfoPersister getSingleton ()
    {
        return INSTANCE;
    }
}
