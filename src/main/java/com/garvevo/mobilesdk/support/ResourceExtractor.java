/*
 * Copies a classpath resource out of its jar into the app's files directory. extractFromJar finds
 * the jar's path from the resource URL, opens the entry and hands its stream to copyStreamTo.
 * copyStreamTo writes through openOutputFile and returns the path of the written file. A
 * destination path is split at its last separator into a directory, created under the files
 * directory, and a file name.
 */
package com.garvevo.mobilesdk.support;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import lombok.SneakyThrows;

/**
 * Copies resources from the jar into the app's files directory.
 */
public class ResourceExtractor {
    private Context context;
    public ResourceExtractor(Context context)
    {
        this.context = context;
    }
    /**
     * Lombok's SneakyThrows lets checked IOExceptions from the jar leave this method without a
     * throws clause.
     */
    @SneakyThrows
    public String extractFromJar(String destPath, String resource)
    {
        JarFile jar = null;
        InputStream in = null;
        try
        {
            // For a resource inside a jar, getFile gives something like file:/x/lib.jar!/res.txt.
            // The two steps below cut that to /x/lib.jar. A missing resource makes getResource
            // return null, and this line then throws.
            String jarFilePath = ResourceExtractor.class.getClassLoader().getResource(resource).getFile();
            if(jarFilePath.startsWith("file:"))
                jarFilePath = jarFilePath.substring("file:".length());
            int pos = jarFilePath.indexOf("!");
            if(pos > 0)
                jarFilePath = jarFilePath.substring(0, pos);
            jar = new JarFile(jarFilePath);
            JarEntry jarEntry = jar.getJarEntry(resource);
            in = jar.getInputStream(jarEntry);

            return copyStreamTo(in, destPath);
        }
        finally
        {
            // Close errors are swallowed, so they cannot replace the returned path or an exception
            // already leaving the try.
            if (in != null) {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
            if (jar != null) {
                try
                {
                    jar.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }
    @SneakyThrows
    public String copyStreamTo(InputStream in, String destPath)
    {
        FileOutputStream out = null;
        byte[] buffer = new byte[1024];
        int bytesRead;
        try{
            out = openOutputFile(destPath);
            // Copies in chunks of up to 1024 bytes until read reports no more data.
            while((bytesRead = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        }
        finally
        {
            if(out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        // File joins filesDir and destPath with one separator. For example, "/dir/a.txt" and
        // "dir/a.txt" give "<filesDir>/dir/a.txt".
        return new File(filesDirPath(), destPath).getPath();
    }
    public FileOutputStream openOutputFile(String destPath) throws FileNotFoundException
    {
        // For dir/a.txt this is <filesDir>/dir, created with any missing parents. If it cannot be
        // made, the FileOutputStream below throws FileNotFoundException.
        File dir = filesDirFile(parentPath(destPath));
        dir.mkdirs();
        File file = new File(dir, fileNameOf(destPath));
        return new FileOutputStream(file);
    }

    private String parentPath(String path)
    {
        // Gives dir for dir/a.txt, or / when there is no separator, as for a.txt.
        return path.lastIndexOf(File.separatorChar) >= 0 ? path.substring(0, path.lastIndexOf(File.separatorChar)) : "/";
    }
    private File filesDirFile(String fileName)
    {
        File dir = context.getFilesDir();
        return new File(dir.getPath() + File.separator + fileName);
    }
    private String fileNameOf(String fullPath)
    {
        // Gives a.txt for dir/a.txt; without a separator the whole path is the name.
        return fullPath.lastIndexOf(File.separatorChar) >= 0 ? fullPath.substring(fullPath.lastIndexOf(File.separatorChar)+1) : fullPath;
    }
    private String filesDirPath()
    {
        return context.getFilesDir().getPath();
    }
}
