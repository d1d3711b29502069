/*
 * Holds one news entry's headline, title and image URL in final fields for
 * JoinGoalView.setContent.
 */
package com.sydatia.mobile.copa2015.ui.home.goal;

public class GoalNewsItem {
    public final String headline;
    public final String title;
    public final String imageUrl;

    public GoalNewsItem(String headline, String title, String imageUrl) {
        this.headline = headline;
        this.title = title;
        this.imageUrl = imageUrl;
    }

}
