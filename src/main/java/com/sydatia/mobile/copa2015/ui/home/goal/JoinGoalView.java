/*
 * Inflates the join_goal_view layout and keeps four of its children. setContent writes the item's
 * headline and title into two labels and has Picasso load the image URL into the image view, while
 * setContentVisible shows or removes the text block and the image together. Every constructor runs
 * init, which both setters rely on for their view fields.
 */
package com.sydatia.mobile.copa2015.ui.home.goal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;
import com.squareup.picasso.Picasso;

public class JoinGoalView extends LinearLayout {
    private TextView headlineText;
    private TextView titleText;
    private ImageView newsImage;
    private LinearLayout newsContent;

    public JoinGoalView(Context context) {
        super(context);
        init();
    }

    public JoinGoalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JoinGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.join_goal_view, this);
        headlineText = (TextView) findViewById(R.id.join_goal_news_item_headline);
        titleText = (TextView) findViewById(R.id.join_goal_news_item_title);
        newsImage = (ImageView) findViewById(R.id.join_goal_news_item_image);
        newsContent = (LinearLayout) findViewById(R.id.join_goal_news_content);
    }

    public void setContent(GoalNewsItem goalNewsItem) {
        headlineText.setText(goalNewsItem.headline);
        titleText.setText(goalNewsItem.title);
        // Picasso loads asynchronously, so the image can appear after this method returns.
        Picasso.with(getContext())
                .load(goalNewsItem.imageUrl)
                .into(newsImage);
    }

    public void setContentVisible(boolean visible) {
        // GONE, not INVISIBLE, so hidden content takes no space in the layout.
        final int newsVisibility = visible ? VISIBLE : GONE;
        newsContent.setVisibility(newsVisibility);
        newsImage.setVisibility(newsVisibility);
    }
}
