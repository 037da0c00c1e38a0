package com.tallalio.cloud.integration.model.event;

/**
 * An empty marker event; receivers must look up the sign-in outcome themselves.
 */
public class DropBoxAuthenticationEvent {
}
