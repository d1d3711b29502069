/*
 * Redirect handler for Apache HttpClient that refuses every redirect, so the client returns the
 * 3xx response itself and never asks for a location.
 */
package com.garvevo.mobilesdk.publisher.tracking;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Handler that disables redirects.
 * 
 */
final class NoRedirectHandler implements RedirectHandler {

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        return false;
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) {
        return null;
    }
}
