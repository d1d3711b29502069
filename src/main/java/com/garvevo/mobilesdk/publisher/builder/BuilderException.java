/*
 * Exception raised when an ad cannot be built, carrying either a message or a wrapped cause.
 */
package com.garvevo.mobilesdk.publisher.builder;

import com.garvevo.mobilesdk.publisher.MediationException;

public class BuilderException extends MediationException {

	public BuilderException() {
	}

	public BuilderException(String detailMessage) {
		super(detailMessage);
	}

	public BuilderException(Throwable throwable) {
		super(throwable);
	}

}
