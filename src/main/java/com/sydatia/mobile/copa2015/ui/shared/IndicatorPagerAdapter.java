/*
 * Adapter for the indicator strip: each page is a shadowed circle with an icon and a title built
 * from one TypedResource, made clickable and tagged with an IndicatorViewHolder. A tap reports
 * only the page position to the action given in the constructor, which LinkedViewPager uses to
 * scroll the indicator pager.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.ui.model.TypedResource;
import com.pkmmte.view.CircularImageView;

import java.util.List;

public class IndicatorPagerAdapter extends ItemPagerAdapter<TypedResource> {

    private final rx.functions.Action1<Integer> pageSelectAction;
    private final TypefaceProvider fontProvider;

    public IndicatorPagerAdapter(Context context, List<TypedResource> icons, rx.functions.Action1<Integer> selectAction, TypefaceProvider fontProvider) {
        super(context, icons);
        pageSelectAction = selectAction;
        this.fontProvider = fontProvider;
    }

    @Override
    public View createView(int position, ViewPager viewPager) {
        View view = View.inflate(getContext(), R.layout.item_indicator_pager, null);
        ImageView indicatorView = (ImageView) view.findViewById(R.id.item_circle_view);
        CircularImageView circleView = (CircularImageView) view.findViewById(R.id.item_circle_background);
        circleView.addShadow();
        TextView titleView = (TextView) view.findViewById(R.id.item_circle_text);
        titleView.setTypeface(fontProvider.getTypeface());
        bindItem(indicatorView, titleView, getItem(position));
        // The holder tag is required by LinkedViewPager.transformPage, which reads the circle view
        // from it on every scroll; a page built without it fails there.
        view.setTag(new IndicatorViewHolder(circleView, indicatorView, titleView));
        view.setOnClickListener(IndicatorClickListener.of(this, position));
        return view;
    }

    void notifyPageSelected(int position, View view) {
        // The view argument is unused; only the position reaches the action.
        pageSelectAction.call(position);
    }
}
