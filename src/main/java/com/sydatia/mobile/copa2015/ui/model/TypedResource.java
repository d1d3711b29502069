/*
 * Pairs a resource id with its kind; the id is final, but type can change.
 */
package com.sydatia.mobile.copa2015.ui.model;

public class TypedResource
{
    public final int resId;
    public ResourceType type;

    public TypedResource(int resId, ResourceType type)
    {
        this.resId = resId;
        this.type = type;
    }
}
