/*
 * Copies resources packaged in the jar that holds this class into the app's files directory and
 * returns their local paths. extractResource finds the jar from the class loader's resource URL,
 * opens the entry and streams it through copyToFile. copyToFile creates parent directories through
 * openOutputStream, and can also MD5 the bytes and move the file under ad/<hex digest>/.
 * sneakyThrow rethrows checked failures unchecked as ResourceException, so callers see them
 * without a throws clause.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;

import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.jar.JarFile;

public class JarResourceExtractor extends BaseContentLoader {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private AdContentHost adView;

    public JarResourceExtractor(AdContentHost adView, Context context) {
        super(context);
        this.adView = adView;
    }

    /**
     * filename is the destination relative to the files directory; jarResource is the entry name
     * inside the jar. The stream and the jar are closed here, and close errors are ignored.
     */
    public String extractResource(String filename, String jarResource) {
        InputStream contextStream = null;
        JarFile jarFile = null;
        try {
            // The file part of a jar resource URL looks like
            // file:/path/app.jar!/garvevo_js/mraid.js. Removing the file: prefix and everything
            // from ! on leaves /path/app.jar, the path JarFile opens.
            String zipFile = JarResourceExtractor.class.getClassLoader().getResource(jarResource).getFile();
            if (zipFile.startsWith("file:")) {
                zipFile = zipFile.substring(5);
            }
            int exclamation = zipFile.indexOf("!");
            if (exclamation > 0) {
                zipFile = zipFile.substring(0, exclamation);
            }
            jarFile = new JarFile(zipFile);
            contextStream = jarFile.getInputStream(jarFile.getJarEntry(jarResource));
            return copyToFile(contextStream, filename, false);
        } catch (IOException ex) {
            throw sneakyThrow(new ResourceException("Failed to copy resource from JAR to local file system.", ex));
        } finally {
            if (contextStream != null) {
                try {
                    contextStream.close();
                } catch (IOException e) {
                }
            }
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The caller owns inputStream; it is not closed here. Returns the files path plus filename.
     * With computeDigest the file is moved to ad/<md5 hex>/ and that directory plus the file's
     * name is returned.
     */
    public String copyToFile(InputStream inputStream, String filename, boolean computeDigest) {
        FileOutputStream outputStream = null;
        int chunkCount = 0;
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        if (computeDigest) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw sneakyThrow(new ResourceException("Failed to write to disk.", e));
            }
        } else {
            digest = null;
        }
        try {
            outputStream = openOutputStream(filename);
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    outputStream.flush();
                    break;
                }
                if (computeDigest && digest != null) {
                    digest.update(buffer, 0, read);
                }
                outputStream.write(buffer, 0, read);
                chunkCount++;
            }
        } catch (FileNotFoundException e) {
            throw sneakyThrow(new ResourceException("Failed to write to disk.", e));
        } catch (IOException e) {
            throw sneakyThrow(new ResourceException("Failed to write to disk.", e));
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        String basePath = getFilesDirPath();
        // The digest branch's directory ends with a separator and holds the file under its bare
        // name. File puts one separator between the files path and filename, with or without a
        // leading one.
        return computeDigest && digest != null ? moveToDigestDir(filename, basePath, toHex(digest)) + fileName(filename) : new File(basePath, filename).getPath();
    }

    /**
     * Expects the file at the files directory plus filename, where openOutputStream put it. Each
     * mkdir creates a single level, and the file keeps its bare name inside ad/<digest>/. Returns
     * the directory path ending in a separator.
     */
    private String moveToDigestDir(String filename, String basePath, String digest) {
        File source = new File(basePath + File.separator + filename);
        new File(basePath + File.separator + "ad").mkdir();
        File destination = new File(basePath + File.separator + "ad" + File.separator + digest);
        destination.mkdir();
        File destinationFile = new File(destination, source.getName());
        source.renameTo(destinationFile);
        return destination.getPath() + File.separator;
    }

    /**
     * Writes each byte as two lowercase hex chars, high nibble first, so a 16-byte MD5 gives 32
     * chars. Bytes are signed: 0xA7 is -89, and -89 >>> 4 keeps sign bits, but & 15 leaves 10,
     * giving 'a', then 7. digest() also resets the MessageDigest.
     */
    private String toHex(MessageDigest digest) {
        byte[] hash = digest.digest();
        int lastHexIndex = 0;
        char[] hex = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            int lastHexIndex2 = lastHexIndex + 1;
            hex[lastHexIndex] = HEX_DIGITS[(hash[i] >>> 4) & 15];
            lastHexIndex = lastHexIndex2 + 1;
            hex[lastHexIndex2] = HEX_DIGITS[hash[i] & 15];
        }
        return new String(hex);
    }

    private String getFilesDirPath() {
        return this.context.getFilesDir().getPath();
    }

    /**
     * srcPath is split into parent and name, and the parent is appended to the files directory and
     * created with mkdirs. For "/garvevo_js/ormma.js", the parent "/garvevo_js" is joined with
     * another separator, which File collapses, and ormma.js is created inside it. An existing file
     * is overwritten.
     */
    public FileOutputStream openOutputStream(String srcPath) throws FileNotFoundException {
        String appFileName = fileName(srcPath);
        File dataDir = resolveDirectory(parentPath(srcPath));
        dataDir.mkdirs();
        File outFile = new File(dataDir, appFileName);
        return new FileOutputStream(outFile);
    }

    private File resolveDirectory(String name) {
        File dir = this.context.getFilesDir();
        return new File(dir.getPath() + File.separator + name);
    }

    private String parentPath(String path) {
        // A path without a separator maps to "/", the files directory itself. For example,
        // "garvevo_js/mraid.js" gives parent "garvevo_js" and name "mraid.js".
        return path.lastIndexOf(File.separatorChar) >= 0 ? path.substring(0, path.lastIndexOf(File.separatorChar)) : "/";
    }

    private String fileName(String path) {
        return path.lastIndexOf(File.separatorChar) >= 0 ? path.substring(path.lastIndexOf(File.separatorChar) + 1) : path;
    }

    public void onDone() {
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the given exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
