package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.garvevo.mobilesdk.io.IoUtils;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;

public class AdContentLoader {
    private static final Logger LOG = Logger.forClass(AdContentLoader.class);
    /**
     * These paths are static. The first loader to resolve them fixes them for the process, and
     * every later instance shares them.
     */
    private static String htmlStubPath;
    private static String mraidScriptPath;
    private static String ormmaBridgePath;
    private static String ormmaScriptPath;
    private JarResourceExtractor resourceLoader;
    /**
     * Extensions from the configuration that fetchManifest takes back out of the media blacklist.
     */
    private String[] cacheableMediaExtensions;
    /**
     * Audio and video extensions whose manifest entries are not cached unless the configuration
     * lists them as cacheable. removeAll drops every copy of a listed extension, so repeated
     * entries here need no care.
     */
    private static final String[] mediaExtensions = {"mpg", "mpe", "mpeg", "mpeg-1", "mpeg-2", "m1s", "mpa", "mp2", "m2a", "mp2v", "m2v", "m2s", "mov", "mp4", "mkv", "m4v", "rm", "ra", "ram", "rmvb", "avi", "asf", "asx", "wmv", "wma", "wmx", "webm", "3gp", "3g2", "flv", "f4v", "ogm", "ogv", "qt", "vob", "4mp", "8svx", "aif", "a2m", "aa", "aa3", "aax", "abc", "abm", "ac3", "acd", "acm", "act", "adg", "adt", "adts", "adv", "afc", "agm", "aifc", "aiff", "akp", "alc", "amr", "als", "amxd", "ape", "at3", "band", "caf", "cda", "cpr", "dcf", "dmsa", "dmse", "dss", "emp", "emx", "flac", "gpx", "iff", "kpl", "m3u", "m3u8", "m4a", "m4b", "m4r", "mid", "midi", "mod", "mp3", "mpa", "mpga", "nki", "nra", "ogg", "omf", "pcast", "pls", "ptf", "ra", "ram", "rns", "rx2", "seq", "sib", "snd", "stm", "wav", "wma"};

    public AdContentLoader(AdConfig adConfig, Context context) {
        // The jar resources need only a context, so a cached ad's page is written before any ad
        // view exists.
        this.resourceLoader = new JarResourceExtractor(null, context);
        this.cacheableMediaExtensions = adConfig.getCacheableMediaExtensions();
    }

    /**
     * Only paths still null are extracted, so each resource is extracted once per process. A path
     * whose extraction threw stays null and is retried on the next call. With filename
     * "/garvevo_js/ormma.js" the path comes out as the files directory plus /garvevo_js/ormma.js.
     */
    private static void resolveResourcePaths(JarResourceExtractor resourceLoader) {
        if (ormmaScriptPath == null) {
            ormmaScriptPath = resourceLoader.extractResource("/garvevo_js/ormma.js", "garvevo_js/ormma.js");
        }
        if (ormmaBridgePath == null) {
            ormmaBridgePath = resourceLoader.extractResource("/garvevo_js/ormma_bridge.js", "garvevo_js/ormma_bridge.js");
        }
        if (mraidScriptPath == null) {
            mraidScriptPath = resourceLoader.extractResource("/garvevo_js/mraid.js", "garvevo_js/mraid.js");
        }
        if (htmlStubPath == null) {
            htmlStubPath = resourceLoader.extractResource("/html_stub/garvevo_html_stub.html", "html_stub/garvevo_html_stub.html");
        }
    }

    /**
     * A failed jar extraction reaches the caller as ResourceException even though only IOException
     * is declared, because extractResource throws it unchecked. Manifest problems never stop the
     * page from being written.
     */
    public LocalAdPage writeAdHtml(Context context, AdResponse adResponse, String dirPath) throws IOException {
        resolveResourcePaths(this.resourceLoader);
        FileInputStream htmlStub = new FileInputStream(htmlStubPath);
        String htmlStubString = IoUtils.readToString(htmlStub);
        htmlStub.close();
        prepareManifest(adResponse);
        // The argument order is fixed: {0} bridge script, {1} ORMMA script, {2} MRAID script, {3}
        // ad script tag. The stub is a MessageFormat pattern, so any literal single quote or brace
        // in it must be escaped. Argument values are inserted as they are and not parsed.
        String html = MessageFormat.format(htmlStubString.toString(), "file://" + ormmaBridgePath, "file://" + ormmaScriptPath, "file://" + mraidScriptPath, buildScriptTag(adResponse));
        // An existing ad.html in dirPath is overwritten, since FileWriter truncates it.
        File adFile = new File(dirPath + "/ad.html");
        if (!adFile.exists()) {
            adFile.createNewFile();
        }
        FileWriter outputWriter = new FileWriter(adFile);
        try {
            outputWriter.write(html);
        } finally {
            outputWriter.close();
        }
        LOG.debug("Saved ad locally as: " + adFile.getPath());
        return new LocalAdPage(this, adFile.getAbsolutePath(), "file://" + adFile.getPath());
    }

    /**
     * Adds URLs to the response for later caching. Any exception is logged and swallowed, so
     * writeAdHtml goes on to write the page.
     */
    private void prepareManifest(AdResponse adResponse) {
        try {
            if (AdType.GARVEVO_SIMPLE.equals(adResponse.getAdType())) {
                collectImageSources(adResponse);
            } else {
                fetchManifest(adResponse);
            }
        } catch (Exception e) {
            LOG.error("Can not create the manifest file for: " + adResponse.getImpressionUrl(), e);
        }
    }

    private void collectImageSources(AdResponse adResponse) {
        // Captures the src value of each tag that begins exactly with "<img src". Spaces are
        // allowed around = and backslashes before the quotes, as in markup embedded in a
        // JavaScript string. For <img src=\"a.png\"> the group is a.png; a tag with another
        // attribute before src is not matched.
        Pattern p = Pattern.compile("<img src\\s*=\\s*\\\\*['\"]([^\\\\'\"]*)\\\\*['\"]");
        // Here the ad snippet is the ad markup, the same text buildScriptTag uses as the script
        // body.
        String adMarkup = adResponse.getAdSnippet();
        for (Matcher m = p.matcher(adMarkup); m.find(); ) {
            adResponse.addExtraUrl(m.group(1));
        }
    }

    /**
     * Fetches baseUrl/ad.appcache with 1500 ms socket, connect and pool timeouts. Every entry of
     * the cache section after CACHE MANIFEST whose extension is not blacklisted becomes an extra
     * URL. A null or empty asset base URL skips the fetch.
     */
    private void fetchManifest(AdResponse adResponse) {
        StringBuilder manifest = new StringBuilder();
        String baseUrl = adResponse.getManifestUrl();
        if (baseUrl != null && baseUrl.length() > 0) {
            LOG.debug("BaseUrl has been found: " + baseUrl);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setSoTimeout(params, 1500);
            HttpConnectionParams.setConnectionTimeout(params, 1500);
            ConnManagerParams.setTimeout(params, 1500L);
            DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
            String manifestUrl = baseUrl + "/ad.appcache";
            HttpGet get = new HttpGet(manifestUrl);
            LOG.debug("[HTTP GET manifest:] " + manifestUrl);
            try {
                String manifestContent = EntityUtils.toString(client.execute(get).getEntity(), "UTF-8");
                StringReader stringReader = new StringReader(manifestContent);
                BufferedReader reader = new BufferedReader(stringReader);
                // Extensions allowed by the configuration are taken out of the full media list
                List<String> blacklist = new LinkedList<String>(Arrays.asList(mediaExtensions));
                blacklist.removeAll(Arrays.asList(this.cacheableMediaExtensions));
                LOG.info("Black list of cacheable media extensions: " + blacklist);
                boolean isInSectionWeNeed = false;
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        // End of the manifest text ends the method; URLs already added to the
                        // response stay.
                        return;
                    }
                    String entry = line.trim();
                    // Lines before this header are skipped. After it the lines count as entries
                    // until a section header other than CACHE: switches the flag off. Blank
                    // lines and comments are never entries.
                    if ("CACHE MANIFEST".equalsIgnoreCase(entry)) {
                        isInSectionWeNeed = true;
                        continue;
                    }
                    if (entry.length() == 0 || entry.startsWith("#")) {
                        continue;
                    }
                    if (entry.endsWith(":")) {
                        isInSectionWeNeed = "CACHE:".equals(entry);
                        continue;
                    }
                    if (isInSectionWeNeed) {
                        // The extension is the text after the last dot, if that dot is neither
                        // first nor last. "img/clip.mp4" gives mp4, while ".hidden" and "name."
                        // give an empty string, which is never blacklisted. The check is
                        // case-sensitive, so "CLIP.MP4" is kept.
                        int dotIndex = entry.lastIndexOf(".");
                        String extension;
                        if (dotIndex > 0 && dotIndex < entry.length() - 1) {
                            extension = entry.substring(dotIndex + 1);
                        } else {
                            extension = "";
                        }
                        if (!blacklist.contains(extension)) {
                            if (manifest.length() > 0) {
                                manifest.append("\n");
                            }
                            // Entries not starting with http, which includes https, are made
                            // absolute against the asset base URL, adding a slash only when the
                            // base lacks one. Base ".../ad" and "img/a.png" give
                            // ".../ad/img/a.png". An entry that reads null is dropped.
                            if (!entry.startsWith("http")) {
                                if (entry != null && !"null".equals(entry)) {
                                    entry = baseUrl + (baseUrl.endsWith("/") ? "" : "/") + entry;
                                } else {
                                    entry = null;
                                }
                            }
                            if (entry != null) {
                                adResponse.addExtraUrl(entry);
                            }
                            continue;
                        }
                        LOG.debug("Blacklisted resource is ignored from caching: " + entry);
                    }
                }
            } catch (Exception e) {
                LOG.warn("Could not get the manifest file.", e);
            }
        } else {
            LOG.debug("Empty manifest URL");
        }
    }

    public String writeAdToLocalFile(Context context, AdResponse adResponse, int id) throws IOException, ResourceException {
        resolveResourcePaths(this.resourceLoader);
        File staticHtmlFile = new File(htmlStubPath);
        FileReader fileReader = new FileReader(staticHtmlFile);
        // The stub is read in 1024-char chunks through FileReader, which decodes with the platform
        // default charset.
        char[] buf = new char[1024];
        int numRead = fileReader.read(buf);
        StringBuilder fileContents = new StringBuilder();
        while (numRead != -1) {
            fileContents.append(buf, 0, numRead);
            numRead = fileReader.read(buf);
        }
        fileReader.close();
        String scriptTag = buildScriptTag(adResponse);
        LOG.debug("Building html with: mraidBridgeScriptPath=" + (ormmaBridgePath == null ? "null" : ormmaBridgePath) + "; mraidScriptPath:" + (ormmaScriptPath == null ? "null" : ormmaScriptPath) + "; mraidCheckScriptPath:" + (mraidScriptPath == null ? "null" : mraidScriptPath) + "; scriptTag:" + (scriptTag == null ? "null" : scriptTag));
        String adHtml = MessageFormat.format(fileContents.toString(), "file://" + ormmaBridgePath, "file://" + ormmaScriptPath, "file://" + mraidScriptPath, scriptTag);
        AdCacheFiles cacheFiles = new AdCacheFiles(context);
        File adFile = cacheFiles.newAdFile(id);
        if (!adFile.exists()) {
            adFile.createNewFile();
        }
        FileWriter outputWriter = new FileWriter(adFile);
        try {
            outputWriter.write(adHtml);
        } finally {
            outputWriter.close();
        }
        LOG.debug("Saved ad locally as: " + adFile.getPath());
        return "file://" + adFile.getPath();
    }

    /**
     * A snippet that already begins with "<script" (case-sensitive, no leading space) is used as
     * it is. Anything else is wrapped in a text/javascript script tag, so "alert(1)" becomes "
     * <script type="text/javascript">alert(1)</script>".
     */
    private String buildScriptTag(AdResponse adResponse) {
        String result;
        String body = adResponse.getAdSnippet();
        if (body.startsWith("<script")) {
            result = body;
        } else {
            result = MessageFormat.format(" <script type=\"text/javascript\">{0}</script>", body);
        }
        return result;
    }
}
