/*
 * Signals a failed HTTP call: request and get wrap failures with message and cause; downloadFile
 * uses the message-only form for a non-2xx status and the cause-only form otherwise.
 */
package com.garvevo.mobilesdk.publisher.mediation.fetch.http;

import com.garvevo.mobilesdk.publisher.MediationException;

/**
 * Indicates that an exception was thrown when making http call(s).
 */
public class HttpException extends MediationException
{

    public HttpException()
    {
        super();
    }

    public HttpException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public HttpException(String detailMessage)
    {
        super(detailMessage);
    }

    public HttpException(Throwable throwable)
    {
        super(throwable);
    }

}
