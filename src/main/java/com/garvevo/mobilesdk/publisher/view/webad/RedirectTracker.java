/*
 * Apache HttpClient redirect handler that records each redirect target in the owning task's
 * resolvedUrl. isRedirectRequested turns a 3xx Location header into an absolute URL, tracks it
 * offline and decides whether to follow it. getLocationURI then parses that stored URL. So
 * getLocationURI depends on isRedirectRequested having run first for the same response.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

import com.garvevo.mobilesdk.publisher.url.UrlValidator;

/**
 * Handles landing url redirect.
 *
 */
class RedirectTracker implements RedirectHandler {

    final LandingPageTask owner;

    RedirectTracker(LandingPageTask task) {
        owner = task;
    }

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {

        int code = response.getStatusLine().getStatusCode();
        // 300 to 399 inclusive, so 304 also counts.
        boolean redirected = code >= 300 && code < 400;
        boolean redirectSet = false;
        if (redirected) {
            Header[] hs = response.getHeaders("Location");
            owner.owner.LOG.debug(new StringBuilder().append("isRedirectRequested: HTTP ").append(code).append(", has location: ").append(hs.length > 0).toString());
            if (hs.length > 0) {
                // remember where we're going
                UrlValidator validator = new UrlValidator();
                // Read from the current URL before it is overwritten with the next location.
                String protocol = validator.getProtocol(owner.resolvedUrl);
                String host = validator.getHost(owner.resolvedUrl);
                // Only the first Location header is used. An invalid URL is treated as relative
                // and joined as protocol, "://", host and the value, so a value without a leading
                // slash lands right after the host.
                String nextLocation = hs[0].getValue();

                // convert relative url to absolute
                owner.resolvedUrl = validator.isValidUrl(nextLocation) ? nextLocation
                    : new StringBuilder().append(protocol).append("://").append(host).append(nextLocation).toString();
                
                // track offline
                if (owner.owner.eventTracker != null) {
                    // The absolute URL is tracked even when the redirect is then refused for a
                    // special scheme.
                    owner.owner.eventTracker.trackOffline(owner.resolvedUrl);
                }
                
                owner.owner.LOG.debug("isRedirectRequested: url " + owner.resolvedUrl);

                // For a special scheme the client stops here. resolvedUrl keeps that URL, and the
                // task reports it.
                redirectSet = validator.isSpecialScheme(owner.resolvedUrl) ? false : true;
            }
        }

        // Returns false for a non-3xx code or a missing Location header, so that response is
        // final.
        return redirectSet;
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        URI uri;
        try {
            // A URL that does not parse is raised as ProtocolException, the checked type this
            // interface allows.
            uri = new URI(owner.resolvedUrl);
        } catch (URISyntaxException e) {
            throw new ProtocolException("Bad URI.", e);
        }

        return uri;

    }

}
