// Stand-in for Fabric's Kit (crash reporting and analytics service; no registry serves it): a kit that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
