package com.evdedex.messaging;

/**
 * Holds the one messaging controller of the process; it is created on first use.
 */
public class MessagingFactory {

    private static final MessagingFactory INSTANCE = new MessagingFactory();

    private volatile Messaging controller;

    private MessagingFactory() {
    }

    public static MessagingFactory getInstance() {
        return INSTANCE;
    }

    public Messaging getController() {
        Messaging current = controller;
        if (current == null) {
            synchronized (this) {
                current = controller;
                if (current == null) {
                    current = new Messaging();
                    controller = current;
                }
            }
        }
        return current;
    }
}
