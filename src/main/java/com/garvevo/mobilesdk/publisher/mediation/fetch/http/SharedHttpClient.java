package com.garvevo.mobilesdk.publisher.mediation.fetch.http;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.RedirectHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.garvevo.mobilesdk.support.UserAgentProvider;

/**
 * Manages a http client instance. The instance is shared across http executions.
 */
class SharedHttpClient
{
    /**
     * Held statically, so every instance of this class returns the same client once it exists.
     */
    private static DefaultHttpClient sharedClient;

    /* Optional redirect handler, set on newly created clients */
    private RedirectHandler redirectHandler;

    public SharedHttpClient()
    {
    }

    /**
     * The handler is set only on clients this instance creates; a shared client made earlier keeps
     * whatever it was built with.
     */
    public SharedHttpClient(RedirectHandler redirectHandler)
    {
        this.redirectHandler = redirectHandler;
    }

    /**
     * Get the shared HTTP client, creating it on first use.
     * 
     * @return HTTP client
     */
    public DefaultHttpClient getClient()
    {
        // Locked on the class, as the client is static, so two first requests create only one.
        synchronized (SharedHttpClient.class) {
            if (sharedClient == null) sharedClient = createClient();
        }
        HttpRequester.log.debug("Will use the shared HTTP client");
        return sharedClient;
    }

    /**
     * Get a new external HTTP client.
     * 
     * @return an external HTTP client for external use
     */
    public DefaultHttpClient createClient()
    {
        // Setup the default HTTP Client
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Plain and TLS schemes on their default ports.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        HttpParams params = new BasicHttpParams();
        String userAgent = UserAgentProvider.getInstance().getUserAgent();
        HttpRequester.log.debug("user-agent: " + userAgent);
        configureParams(DEFAULT_HTTP_TIMEOUT_IN_MILLIS, userAgent, params);
        // A thread-safe connection manager lets one client serve concurrent requests.
        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);

        if (redirectHandler != null) {
            httpClient.setRedirectHandler(redirectHandler);
        }
        HttpRequester.log.debug("Will use a new HTTP client");
        return httpClient;
    }

    private void configureParams(int timeoutMillis, String userAgent, HttpParams params)
    {
        // The same limit covers socket reads, connecting, and waiting for a pooled connection:
        // 15000 ms each by default.
        HttpConnectionParams.setSoTimeout(params, timeoutMillis);
        HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
        ConnManagerParams.setTimeout(params, timeoutMillis);

        if (userAgent != null) HttpProtocolParams.setUserAgent(params, userAgent);
    }

    private static final int DEFAULT_HTTP_TIMEOUT_IN_MILLIS = (int) TimeUnit.SECONDS.toMillis(15);
}
