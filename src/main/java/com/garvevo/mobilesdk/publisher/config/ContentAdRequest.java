package com.garvevo.mobilesdk.publisher.config;

/**
 * A content ("adcall") request: the alias is sent as the media placement id (mpid).
 */
public class ContentAdRequest extends AdConfig
{
}
