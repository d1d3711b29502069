// A plain stand-in for Fabric's Kit, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it.
package io.fabric.sdk.android;

/**
 * Fabric's Kit is generic and has abstract methods; this has neither.
 */
public abstract class Kit {
}
