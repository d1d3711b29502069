/*
 * Response body of the home-page feed request, holding the list of news items.
 */
package com.sydatia.mobile.copa2015.news;

import java.util.List;

public class NewsFeed {

    List<NewsItem> items;

}
