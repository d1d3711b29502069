/*
 * An enum with one constant; ProxyServer passes DEFAULT when resolving URLs.
 */
package com.garvevo.mobilesdk.publisher.cache;

/**
 * Where cached ad files are looked up: the ad cache of the persistence client.
 */
public enum CacheLocation
{
    DEFAULT
}
