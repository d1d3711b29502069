/*
 * Kinds of list items: two video kinds, two header kinds.
 */
package com.sydatia.mobile.copa2015.ui.model;

public enum ListItemType
{
    COPA_VIDEO,
    GOAL_VIDEO,
    HEADER_WITH_IMAGE,
    HEADER_WITHOUT_IMAGE
}
