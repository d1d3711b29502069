/*
 * An immutable holder for one value, the resize animation length, set once in the constructor and
 * only read afterwards.
 */
package com.garvevo.mobilesdk.publisher.view;

/**
 * The app's answer to an ad's layout request: how long the container's resize animation runs.
 */
public class AdViewResult
{

    private final long duration;

    public AdViewResult(long duration)
    {
        this.duration = duration;
    }

    public long getDuration()
    {
        return duration;
    }
}
