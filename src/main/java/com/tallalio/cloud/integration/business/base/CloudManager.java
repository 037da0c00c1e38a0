package com.tallalio.cloud.integration.business.base;

/**
 * A drive the Files section can list.
 */
public abstract class CloudManager {
}
