/*
 * Performs HTTP requests through Apache HttpClient, with one retry on I/O failure, and turns any
 * failure into an HttpException. get is the core GET path. getWithCookies makes sure the WebView
 * CookieSyncManager exists, calls get, then copies the shared client's cookies into the WebView
 * CookieManager. downloadFile streams a successful GET body into a new file under a directory.
 * Clients come from a SharedHttpClient holder whose shared client is static, so every requester in
 * the process uses the same one.
 */
package com.garvevo.mobilesdk.publisher.mediation.fetch.http;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.garvevo.mobilesdk.io.IoUtils;
import com.garvevo.mobilesdk.logging.Logger;

/**
 * Makes http request.
 * 
 */

public class HttpRequester
{
    /**
     * Package-visible so SharedHttpClient logs through the same logger.
     */
    static final Logger log = Logger.forClass(HttpRequester.class);
    // http client used by this instance
    private SharedHttpClient clientHolder;

    /**
     * Read only by get: true uses the static shared client, false builds a fresh client for each
     * attempt.
     */
    private final boolean useShared;

    /**
     * uses a shared client.
     */
    public HttpRequester()
    {
        this.clientHolder = new SharedHttpClient();
        this.useShared = true;
    }

    public HttpRequester(boolean useShared, RedirectHandler redirectHandler)
    {
        // The redirect handler is set only on clients this holder creates; if another holder
        // already created the static client, shared calls use that client without this handler.
        this.clientHolder = new SharedHttpClient(redirectHandler);
        this.useShared = useShared;
    }

    /**
     * Make a HTTP request using the specified url and method type that is passed in. Returns null
     * for an unsupported method.
     */
    public HttpResponse request(String url, String method, Map<String, String> headers) throws HttpException
    {
        HttpUriRequest httpRequest = null;
        try {
            method = method.toUpperCase();

            // CONNECT has no request class of its own here and is sent as a GET.
            if (method.equals("GET") || method.equals("CONNECT")) {
                httpRequest = new HttpGet(url);
            } else if (method.equals("DELETE")) {
                httpRequest = new HttpDelete(url);
            } else if (method.equals("HEAD")) {
                httpRequest = new HttpHead(url);
            } else if (method.equals("OPTIONS")) {
                httpRequest = new HttpOptions(url);
            } else if (method.equals("TRACE")) {
                httpRequest = new HttpTrace(url);
            } else if (method.equals("POST")) {
                httpRequest = new HttpPost(url);
            } else if (method.equals("PUT")) {
                httpRequest = new HttpPut(url);
            } else {
                // unsupported request, log it and return null
                log.warn("Unsupported Http method: " + method + " for url: " + url);
                // Returning null rather than throwing means callers must check the result for
                // methods outside this list, such as PATCH.
                return null;
            }

            if (headers != null) {
                for (Entry<String, String> header : headers.entrySet()) {
                    httpRequest.addHeader(header.getKey(), header.getValue());
                }
            }

            // At most two executions: the first IOException raises attemptsDone to 1 and loops;
            // the second raises it to 2, meets totalAttempts and is rethrown, then wrapped below.
            // Other exceptions are not retried.
            int totalAttempts = 2;
            int attemptsDone = 0;
            while (true) {
                try {
                    log.debug("[HTTP " + method + " AT:] " + url);
                    // This path always takes the static shared client, whatever useShared holds.
                    return clientHolder.getClient().execute(httpRequest);
                } catch (IOException e) {
                    attemptsDone++;
                    log.debug("Could not perform HTTP " + method + ". Performing retry " + attemptsDone + " of " + totalAttempts);
                    if (attemptsDone >= totalAttempts) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            throw new HttpException("Could not perform HTTP " + method + ". ", e);
        }

    }

    /**
     * Performs an HTTP GET with the given headers, retrying on I/O failure.
     */
    public HttpResponse get(String url, Map<String, String> headers) throws HttpException
    {
        try {
            HttpGet httpGet = new HttpGet(url);

            // add the given headers to the http request
            if (headers != null) {
                for (Entry<String, String> header : headers.entrySet()) {
                    httpGet.addHeader(header.getKey(), header.getValue());
                }
            }

            int totalAttempts = 2;
            int attemptsDone = 0;
            while (true) {
                try {
                    log.debug("[HTTP GET AT:] " + url);
                    DefaultHttpClient client = (useShared) ? clientHolder.getClient() : clientHolder.createClient();
                    return client.execute(httpGet);
                } catch (IOException e) {
                    attemptsDone++;
                    log.debug("Could not perform HTTP Get. Performing retry " + attemptsDone + " of " + totalAttempts);
                    if (attemptsDone >= totalAttempts) {
                        throw e;
                    }
                }
            }

        } catch (Exception e) {
            throw new HttpException("Could not perform HTTP Get.", e);
        }
    }

    public HttpResponse getWithCookies(Context context, String url, Map<String, String> headers) throws HttpException
    {
        // Must run before the request, as syncCookies later relies on the CookieSyncManager
        // instance.
        initCookieManager(context);

        try {
            return get(url, headers);
        } finally {
            // In finally, so cookies the client already stored are copied even when the GET then
            // fails.
            syncCookies();
        }
    }

    public String downloadFile(String url, String destinationDir) throws HttpException
    {
        try {
            HttpResponse response = get(url, null);
            int statusCode = response.getStatusLine().getStatusCode();
            // The body of a refused download is read away, so its connection goes back to the pool.
            if (statusCode < 200 || statusCode > 299) {
                EntityUtils.consume(response.getEntity());
                throw new HttpException("Could not download: " + url);
            }

            // The file name is everything after the last slash in the URL.
            String filename = url.substring(url.lastIndexOf("/") + 1);
            if (new File(destinationDir + "/" + filename).exists()) {
                int i = 1;
                // Finds the first free numbered name: if a.png and a.png_1 exist, i stops at 2 and
                // the file becomes a.png_2, with the suffix after any extension.
                for (; new File(destinationDir + "/" + filename + "_" + i).exists(); i++)
                    ;
                filename += "_" + i;
            }
            File file = new File(destinationDir + "/" + filename);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Only the output stream is closed here, in finally, so the file handle is
                // released even when copying fails.
                IoUtils.copyStream(response.getEntity().getContent(), bos);
            } finally {
                IoUtils.closeQuietly(bos);
            }
            return file.getAbsolutePath();
        } catch (HttpException e) {
            // Rethrown unchanged so the status failure keeps its message instead of being wrapped
            // again.
            throw e;
        } catch (Exception e) {
            throw new HttpException(e);
        }
    }

    private void syncCookies()
    {
        // The shared client's store holds cookies from every request made through it, not only the
        // last one.
        List<Cookie> cookies = clientHolder.getClient().getCookieStore().getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // For name sid, value 1 and domain .x.y this gives sid=1; domain=.x.y, with an
                // expires part only when the cookie has an expiry date.
                String s = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                if (cookie.getExpiryDate() != null) s += "; expires=" + cookie.getExpiryDate().toGMTString();
                CookieManager.getInstance().setCookie(normalizeDomain(cookie.getDomain()), s);
                if (cookie.getExpiryDate() != null) {
                    log.debug("Saving cookie for domain:" + normalizeDomain(cookie.getDomain()) + ": " + cookie.getName() + "; expires: " + cookie.getExpiryDate().toGMTString());
                } else {
                    log.debug("Saving cookie for domain:" + normalizeDomain(cookie.getDomain()) + ": " + cookie.getName() + "; expires: not provided.");
                }

                // check that the cookie was actually stored
                if (CookieManager.getInstance().getCookie(normalizeDomain(cookie.getDomain())) == null) {
                    log.error("Cookie not saved for domain: " + cookie.getDomain());
                }
            }
            // Flushes the CookieManager once, after all cookies are set.
            CookieSyncManager.getInstance().sync();
        }

    }

    private void initCookieManager(Context context)
    {
        try {
            // On Android, getInstance throws IllegalStateException until createInstance has been
            // called, so on first use the catch branch does the creation.
            if (CookieSyncManager.getInstance() == null) CookieSyncManager.createInstance(context);
        } catch (IllegalStateException e) {
            log.warn("Cookie manager was not initialized. Initializing now.");
            CookieSyncManager.createInstance(context);
        }

    }

    private String normalizeDomain(String domain)
    {
        // Drops one leading dot, so .x.y becomes x.y; null and undotted domains are returned
        // unchanged.
        if (domain == null || !domain.startsWith(".")) return domain;
        return domain.substring(1);
    }
}
