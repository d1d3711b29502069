/*
 * Puts the web view back into its default inline state at a fixed size and tells the ad page that
 * size. createLayoutParams does all the work: it resizes and shows the web view, injects the
 * DEFAULT state and the pixel size as JavaScript, writes the size into the view's own layout
 * params, then marks the view DEFAULT. The layout params passed in are returned unchanged.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;
import android.view.ViewGroup;

import com.garvevo.mobilesdk.publisher.bridge.PropertiesBuilder;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionFactory;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.view.PlacementType;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;

/**
 * Encapsulation of inline rich media.
 *
 */
public class InlineRichMediaView implements RichMediaContainer {
    private RichMediaWebView webView;
    /**
     * Its width and height are used as pixels, both for the view and for the size reported to the
     * page.
     */
    private ViewGroup.LayoutParams layoutParams;

    public InlineRichMediaView(RichMediaWebView webView, ViewGroup.LayoutParams layoutParams) {
        this.webView = webView;
        this.layoutParams = layoutParams;
    }
    
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Inline placement has zero offsets. The same params bracket the work from
        // requestAdView to requestAdSize.
        AdLayoutRequest params = new AdLayoutRequest(PlacementType.INLINE, layoutParams.width,
            layoutParams.height, 0, 0);

        webView.requestAdView(params);
        webView.setScrollbarsEnabled(false);
        webView.resizeTo(layoutParams.width, layoutParams.height);
        PropertiesBuilder builder = webView.getJsBridgeInjectionBuilderFactory().createBuilder();
        DimensionFactory dimFactory = DimensionFactory.getInstance();
        // The size is sent in PIXEL units, the same numbers that are applied to the view.
        String js = builder.addState(AdState.DEFAULT).addSize(dimFactory.createDimension(layoutParams.width,
            DimensionUnit.PIXEL), dimFactory.createDimension(layoutParams.height, DimensionUnit.PIXEL))
            .build();
        webView.injectJavascript(js);
        webView.setVisibility(View.VISIBLE);
        // Changes the web view's current layout params in place, so the web view must already have
        // layout params; requestLayout then applies them.
        webView.getLayoutParams().height = layoutParams.height;
        webView.getLayoutParams().width = layoutParams.width;
        webView.requestLayout();

        webView.requestAdSize(params);
        webView.setViewState(AdState.DEFAULT);

        return layoutParams;
    }
    
    @Override
    public View getRichMediaView() {
        return webView;
    }


    /**
     * The flag is ignored and nothing changes for an inline ad.
     */
    @Override
    public void applyResize(int flag) {
        
    }
    

}
