/*
 * Carries any failure of AbstractFetcher's fetch to callers as a MediationException subtype, with
 * the underlying exception kept as cause.
 */
package com.garvevo.mobilesdk.publisher.mediation.fetch;

import com.garvevo.mobilesdk.publisher.MediationException;

/**
 * Indicates that fetching ad data has failed. 
 */
public class FetchException extends MediationException
{

    public FetchException()
    {
        super();
    }

    public FetchException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
