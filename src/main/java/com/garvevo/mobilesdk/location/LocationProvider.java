/*
 * Names the two location sources reported to LocationCallback listeners.
 */
package com.garvevo.mobilesdk.location;

public enum LocationProvider {

    GPS, NETWORK;

}
