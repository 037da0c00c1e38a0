/*
 * An empty event class with no fields, so it carries no data beyond its type.
 */
package com.tallalio.cloud.integration.model.event;

public class OneDriveAuthenticationEvent {
}
