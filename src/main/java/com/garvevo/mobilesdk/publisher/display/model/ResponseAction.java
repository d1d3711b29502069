/*
 * Actions an ad response may carry, stored through AdResponse.setAction.
 */
package com.garvevo.mobilesdk.publisher.display.model;

public enum ResponseAction {
	CALL_AGAIN, DEFAULT_CONDITIONAL, DEFAULT;
}
