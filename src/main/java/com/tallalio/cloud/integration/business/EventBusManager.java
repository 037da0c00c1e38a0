package com.tallalio.cloud.integration.business;

import com.google.common.eventbus.EventBus;

/**
 * The cloud library's one event bus.
 */
public class EventBusManager {
    private static final EventBus EVENT_BUS = new EventBus();

    public static EventBus getInstance() {
        return EVENT_BUS;
    }
}
