/*
 * Base for commands tied to one brand: setBrandId stores the id subclasses read from mBrandId.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.Command;

public abstract class AbstractBrandCommand implements Command {

    protected String mBrandId;

    public void setBrandId(String brandId) {
        mBrandId = brandId;
    }

    public void addConcurrentTask(BaseAmsAccountConnectionTask concurrentTask) {
    }
}
