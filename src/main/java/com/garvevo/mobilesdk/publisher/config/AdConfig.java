package com.garvevo.mobilesdk.publisher.config;

/**
 * The configuration of an ad placement that the app hands to the banner view.
 */
public class AdConfig
{
}
