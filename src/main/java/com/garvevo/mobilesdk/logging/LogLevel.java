/*
 * Ordered log levels. A message passes when its value reaches the minimum's value.
 */
package com.garvevo.mobilesdk.logging;

public enum LogLevel {

	V(0), D(1), I(2), W(3), E(4), OFF(5);

	private int value;

	public int getValue() {
		return this.value;
	}

	private LogLevel(int value) {
		this.value = value;
	}
}
