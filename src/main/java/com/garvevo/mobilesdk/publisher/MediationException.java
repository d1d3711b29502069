/*
 * Adds no state of its own: each constructor forwards its message and cause unchanged to
 * Exception, so subclasses differ only by type.
 */
package com.garvevo.mobilesdk.publisher;

/**
 * Parent of the SDK's checked exceptions on the way from the ad request to a built ad.
 */
public class MediationException extends Exception
{

    public MediationException()
    {
        super();
    }

    public MediationException(String detailMessage)
    {
        super(detailMessage);
    }

    public MediationException(Throwable throwable)
    {
        super(throwable);
    }

    public MediationException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
