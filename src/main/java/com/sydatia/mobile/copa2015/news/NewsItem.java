/*
 * One feed entry: timestamp sorts entries, while title, link and the media url fill a
 * GoalNewsItem.
 */
package com.sydatia.mobile.copa2015.news;

public class NewsItem {

    Long timestamp;

    String title;

    String link;

    NewsMedia media;

}
