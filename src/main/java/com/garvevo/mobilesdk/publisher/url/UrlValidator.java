/*
 * Syntax checks used while building request URLs: a character whitelist with length caps for extra
 * parameter keys and values, plus helpers that parse URLs with java.net.URL and fall back to
 * defaults when parsing fails.
 */
package com.garvevo.mobilesdk.publisher.url;

import com.garvevo.mobilesdk.publisher.view.webad.UrlScheme;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlValidator
{

    public UrlValidator()
    {
    }

    private boolean matchesAllowedChars(String s)
    {
        // Null fails and the empty string passes; allowed are letters, digits, underscore, space
        // and . $ + * ( ) , / - ? | : ! ' = ; @ %.
        return null != s && s.matches("[\\w\\d\\.\\$\\+\\*\\)\\(\\,\\/\\-\\?|:!'=;@\\% \\/]*");
    }

    public boolean isNotEmpty(String s)
    {
        return null != s && !s.equals("");
    }

    public boolean isValidKey(String key)
    {
        // Keys may have up to 16 characters; values, below, up to 48.
        return matchesAllowedChars(key) && (key.length() <= 16);
    }

    public boolean isValidValue(String value)
    {
        return matchesAllowedChars(value) && (value.length() <= 48);
    }

    public String getHost(String url)
    {
        try
        {
            URL urlObj = new URL(url);
            return urlObj.getHost();
        }
        catch (MalformedURLException e)
        {
            // A malformed URL yields an empty host.
            return new String();
        }
    }

    public String getProtocol(String url)
    {
        try
        {
            URL urlObj = new URL(url);
            return urlObj.getProtocol();
        }
        catch (MalformedURLException e)
        {
            // A malformed URL falls back to http.
            return "http";
        }
    }

    public boolean isValidUrl(String url)
    {
        boolean isValid = false;
        // URLs starting with one of the listed UrlScheme prefixes are accepted without parsing.
        if (isSpecialScheme(url))
            isValid = true;
        else
        {
            try
            {
                new URL(url);
                isValid = true;
            }
            catch (MalformedURLException e)
            {
                isValid = false;
            }
        }
        return isValid;
    }

    public boolean isSpecialScheme(String url)
    {
        return url.startsWith(UrlScheme.TEL.getScheme()) || url.startsWith(UrlScheme.MAILTO.getScheme())
                || url.startsWith(UrlScheme.SMS.getScheme()) || url.startsWith(UrlScheme.CALLTO.getScheme())
                || url.startsWith(UrlScheme.MARKET.getScheme()) || url.startsWith(UrlScheme.GEO.getScheme())
                || url.startsWith(UrlScheme.STREETVIEW.getScheme());
    }
}
