package com.garvevo.mobilesdk.publisher.bridge.content;

public class LocalAdPage {
    final AdContentLoader owner;
    private String absolutePath;
    private String url;

    public String getUrl() {
        return this.url;
    }

    public LocalAdPage(AdContentLoader owner, String path, String url) {
        this.owner = owner;
        this.absolutePath = path;
        this.url = url;
    }
}
