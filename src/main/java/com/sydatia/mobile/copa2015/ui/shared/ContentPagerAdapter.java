/*
 * Adapter for the content pager that inflates one page per ContentItem, filling the circle icon,
 * image, colour bar, title, summary and button label from the item's resource ids and applying the
 * provided typeface to every text. Both click listeners end in the single select action given to
 * the constructor. In LinkedViewPager that action is ContentItemListener, which either scrolls to
 * the tapped page or, if it is already current, publishes its item.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.ui.model.ContentItem;
import com.pkmmte.view.CircularImageView;

import java.util.List;

/**
 * Builds content pages from ContentItem values. Taps on the page or on its button both report the
 * same position and item.
 */
public class ContentPagerAdapter extends ItemPagerAdapter<ContentItem> {

    /**
     * Called with (position, item) on every tap and never null-checked, so the constructor must
     * receive a non-null action.
     */
    private final rx.functions.Action2<Integer, ContentItem> itemSelectAction;
    private final TypefaceProvider fontProvider;

    public ContentPagerAdapter(Context context, List<ContentItem> items,
                               rx.functions.Action2<Integer, ContentItem> selectAction,
                               TypefaceProvider fontProvider) {
        super(context, items);
        itemSelectAction = selectAction;
        this.fontProvider = fontProvider;
    }

    @Override
    public View createView(int position, ViewPager viewPager) {
        // create the view
        View itemView = View.inflate(getContext(), R.layout.item_content_pager, null);
        // find the views
        ImageView circleImage = (ImageView) itemView.findViewById(R.id.item_circle_view);
        CircularImageView circleBackground = (CircularImageView) itemView.findViewById(R.id.item_circle_background);
        TextView circleText = (TextView) itemView.findViewById(R.id.item_circle_text);
        ImageView contentImage = (ImageView) itemView.findViewById(R.id.item_content_pager_image);
        View contentColorBar = itemView.findViewById(R.id.item_content_color_bar);
        TextView contentTitle = (TextView) itemView.findViewById(R.id.item_content_title);
        TextView contentSummary = (TextView) itemView.findViewById(R.id.item_content_summary);
        TextView contentButton = (TextView) itemView.findViewById(R.id.item_content_button);
        // initialize the views
        ContentItem value = getItem(position);
        Resources resources = getContext().getResources();
        // Every content page starts with the inactive circle background; LinkedViewPager installs
        // a page transformer only on the indicator pager, so nothing switches it to the active one
        // here.
        circleBackground.setImageResource(R.drawable.content_page_circle_image_inactive_background);
        circleText.setTypeface(fontProvider.getTypeface());
        // Passes the item's icon resource to bindItem together with the circle image and text
        // views.
        bindItem(circleImage, circleText, value.icon);
        contentImage.setImageDrawable(resources.getDrawable(value.imageRes));
        // The image gets the action bar background colour behind it, so transparent parts of the
        // drawable show that colour.
        contentImage.setBackgroundResource(R.color.copa_actionbar_background);
        contentColorBar.setBackgroundResource(value.colorRes);
        contentTitle.setText(value.titleRes);
        contentTitle.setTypeface(fontProvider.getTypeface());
        contentSummary.setText(value.summaryRes);
        contentSummary.setTypeface(fontProvider.getTypeface());
        contentButton.setText(value.buttonRes);
        contentButton.setTypeface(fontProvider.getTypeface());
        // bind the listeners
        itemView.setOnClickListener(ContentItemClickListener.of(this, position, value));
        // The button gets its own listener; a clickable child consumes its own taps, so the page
        // listener does not also fire and each tap reaches the select action once.
        contentButton.setOnClickListener(ContentButtonClickListener.of(this, position, value));
        // return the view
        return itemView;
    }

    /**
     * Final and package-private so ContentItemClickListener can reach it; the tapped view is
     * ignored.
     */
    final void onItemClicked(int position, ContentItem item, View view) {
        itemSelectAction.call(position, item);
    }

    /**
     * Not final, unlike onItemClicked, so a subclass in this package can change how button taps
     * are handled while page taps stay fixed.
     */
    void notifyItemSelected(int position, ContentItem item, View view) {
        itemSelectAction.call(position, item);
    }
}
