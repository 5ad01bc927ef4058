package com.dorrotro.android.client.utils;

import com.dorrotro.android.client.utils.DefaultUserSelectionUI;

/**
 * Factory class that creates UserSelectionUI objects. Use {@link #getInstance()}
 * method to get the UserSelectionUIFactory implementation instance.
 *
 * @see UserSelectionUI
 */
public abstract class UserSelectionUIFactory {
    /**
     * Shared factory, defaulting to DefaultUserSelectionUI the first time getInstance runs with no
     * value set.
     */
    public static UserSelectionUIFactory instance;

    /**
     * Returns instance of UserSelectionUIFactory objects.
     * @return UserSelectionUIFactory instance.
     */
    public static UserSelectionUIFactory getInstance() {
        // The null check is not inside the lock, so two threads may both install the default;
        // later calls still see one value.
        if (instance == null) {
            setInstance(new UserSelectionUIFactory() {
                @Override
                public UserSelectionUI createUserSelectionUIInstance() {
                    return new DefaultUserSelectionUI();
                }
            });
        }
        return instance;
    }

    public static void setInstance(UserSelectionUIFactory newValue) {
        synchronized (UserSelectionUIFactory.class) {
            instance = newValue;
        }
    }

    /**
     * Method that should be provided by subclasses to create custom UserSelectionUI implementation objects.
     * @return Custom UserSelectionUI object.
     * @see UserSelectionUI
     */
    public abstract UserSelectionUI createUserSelectionUIInstance();
}
