/*
 * A process-wide registry of drive managers keyed by any object. LinkedHashMap keeps registration
 * order, and registering an existing key again replaces its manager in place.
 */
package com.tallalio.cloud.integration.business;

import com.tallalio.cloud.integration.business.base.CloudManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The drives registered for this process, in registration order.
 */
public class CloudManagerFactory {
    private static final Map<Object, CloudManager> MANAGERS = new LinkedHashMap<>();

    public static void registerCouldManager(Object drive, CloudManager manager) {
        MANAGERS.put(drive, manager);
    }

    public static Map<Object, CloudManager> getCloudManagers() {
        return MANAGERS;
    }
}
