/*
 * Media attached to a news item; its url becomes the image of a GoalNewsItem.
 */
package com.sydatia.mobile.copa2015.news;

public class NewsMedia {

    String url;

}
