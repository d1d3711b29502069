/*
 * Tells whether a TypedResource id names a text or an image resource.
 */
package com.sydatia.mobile.copa2015.ui.model;

public enum ResourceType
{
    TEXT, IMAGE
}
