/*
 * Serves cached ad files over plain HTTP on a local port. The constructor binds the socket and
 * starts one background thread running run, which handles connections one at a time until stop
 * closes the socket. For each connection, answer reads the request line and resolves its URL
 * against the ad that serve set last. It then writes a 404, or a 200 with the file copied from
 * under root.
 */
package com.garvevo.mobilesdk.publisher.cache;

import com.garvevo.mobilesdk.io.IoUtils;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A local HTTP proxy for the web view: requests for the served ad's cached files are answered from
 * the file system under root, any other request with 404.
 */
public class ProxyServer implements Runnable
{

    private final ServerSocket serverSocket;
    private final File root;
    /**
     * Written by serve on the caller's thread and read by the accept thread, hence volatile.
     */
    private volatile AdResponse ad;

    /**
     * Starts listening at once; a port in use throws BindException.
     */
    public ProxyServer(int port, File root) throws IOException
    {
        this.serverSocket = new ServerSocket(port);
        this.root = root;
        new Thread(this, "ProxyServer").start();
    }

    public void serve(AdResponse ad)
    {
        this.ad = ad;
    }

    public void stop()
    {
        try
        {
            serverSocket.close();
        }
        catch (IOException e)
        {
            // already closed
        }
    }

    @Override
    public void run()
    {
        while (!serverSocket.isClosed())
        {
            try
            {
                // accept blocks. When stop closes the socket, accept throws and the catch swallows
                // it; the loop test then sees the socket closed and the thread ends.
                Socket client = serverSocket.accept();
                try
                {
                    answer(client);
                }
                finally
                {
                    client.close();
                }
            }
            catch (Exception e)
            {
                // the next request is served anyway
            }
        }
    }

    private void answer(Socket client) throws Exception
    {
        // A proxy request line carries the absolute URL: "GET http://host/path HTTP/1.1".
        String url = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine().split(" ")[1];
        String localFile = new CacheUrlResolver(CacheLocation.DEFAULT, ad == null ? null : new AdCacheFilter(ad)).resolve(url);
        File file = localFile == null ? null : new File(root, localFile);
        OutputStream out = client.getOutputStream();
        if (file == null || !file.isFile())
        {
            out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes("UTF-8"));
            return;
        }
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + CacheFiles.getMimeType(localFile) + "\r\nContent-Length: "
                + file.length() + "\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        IoUtils.copyStream(in, out);
        in.close();
    }
}
