/*
 * Checked exception UrlBuilder throws when a builder reports invalid settings.
 */
package com.garvevo.mobilesdk.publisher.url;

public class UrlBuildException
    extends Exception
{

    public UrlBuildException()
    {
    }

    public UrlBuildException(String message)
    {
        super(message);
    }
}
