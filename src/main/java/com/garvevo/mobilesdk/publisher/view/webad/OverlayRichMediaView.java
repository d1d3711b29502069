/*
 * Lifts the web view out of its place in the layout into a full-screen RelativeLayout wrapper on
 * the window's content frame, and puts it back later. resize() chooses the path. From the DEFAULT
 * state, moveToOverlay leaves this FrameLayout at the web view's old child index as a placeholder,
 * with id 100. It then moves the web view and the close view into the wrapper, with id 101. In any
 * other state, resizeOverlay shifts the margins. Both paths end in animateAndNotify.
 * createLayoutParams undoes the move by the same ids and the saved containerIndex.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.PropertiesBuilder;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.bridge.dimension.Dimension;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionFactory;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.display.ResizeAnimation;
import com.garvevo.mobilesdk.publisher.display.model.ResizeProperties;
import com.garvevo.mobilesdk.publisher.view.PlacementType;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;

/**
 * Encapsulates overlay rich media functionality.
 *
 */
public class OverlayRichMediaView extends FrameLayout implements RichMediaContainer {
    private static final Logger log = Logger.forClass(OverlayRichMediaView.class);
    private int startLeft;
    private int startTop;
    private RichMediaWebView webView;
    private RelativeLayout wrapper;
    private RelativeLayout.LayoutParams overlayParams;
    private AdLayoutRequest richMediaParams;

    private ResizeProperties resizeProperties;

    /**
     * Passed to the AdLayoutRequest in the order offsetY, then offsetX.
     */
    private int offsetX;
    private int offsetY;
    private View overlayCloseView;
    /**
     * Holds the wrapper while in overlay. A local variable of the same name in createLayoutParams
     * hides it.
     */
    private FrameLayout rootContainer;

    /**
     * The web view's position among its original parent's children. Putting the view back there
     * keeps the siblings in order.
     */
    private int containerIndex;
    /**
     * Set by moveToOverlay to the web view's initial container size. createLayoutParams uses it to
     * restore the view and returns it.
     */
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        AdLayoutRequest params = new AdLayoutRequest(PlacementType.OVERLAY, layoutParams.width,
            layoutParams.height, offsetY, offsetX);

        webView.requestAdView(params);

        FrameLayout rootContainer = (FrameLayout) webView.getRootView().findViewById(
            android.R.id.content);
        // Looked up from the root view by the ids moveToOverlay assigned, wherever the placeholder
        // and wrapper now sit.
        FrameLayout overlay = (FrameLayout) webView.getRootView().findViewById(100);
        ViewGroup wrapper = (ViewGroup) webView.getRootView().findViewById(101);
        overlayCloseView.setVisibility(View.GONE);

        // Without the placeholder, the ad was never moved. Only the two requests run, and
        // layoutParams is returned as is.
        if (overlay != null) {
            // The placeholder's parent is the web view's original parent.
            ViewGroup wrapperParent = (ViewGroup) overlay.getParent();
            // The web view is taken out of the wrapper before it is added elsewhere, because
            // Android rejects adding a view that still has a parent.
            wrapper.removeView(webView);
            wrapper.removeView(overlayCloseView);
            rootContainer.removeView(wrapper);
            webView.resizeTo(layoutParams.width, layoutParams.height);
            // The view is inserted before the placeholder is removed, so the index stays right.
            // With containerIndex 2, the web view takes slot 2, the placeholder moves to 3 and is
            // then removed.
            wrapperParent.addView(webView, containerIndex);
            wrapperParent.removeView(overlay);
            webView.setVisibility(View.VISIBLE);
            webView.setViewState(AdState.DEFAULT);

            wrapperParent.invalidate();
            webView.requestLayout();
            wrapperParent.requestLayout();
            webView.invalidate();
            PropertiesBuilder builder = webView.getJsBridgeInjectionBuilderFactory().createBuilder();
            DimensionFactory dimFactory = DimensionFactory.getInstance();
            // The restored size is reported in PIXEL units.
            String js = builder.addState(AdState.DEFAULT)
                .addSize(dimFactory.createDimension(layoutParams.width, DimensionUnit.PIXEL),
                    dimFactory.createDimension(layoutParams.height, DimensionUnit.PIXEL)).build();
            webView.injectJavascript(js);

        }
        // This runs whether or not the placeholder was found.
        webView.requestAdSize(params);
        return layoutParams;
    }

    @Override
    public View getRichMediaView() {
        return webView;
    }

    @Override
    public void applyResize(int flag) {
        // The flag is ignored.
        resize();
    }

    /**
     * Must be called before resize, because animateAndNotify reads these properties without a null
     * check.
     */
    public void setResizeProperties(ResizeProperties properties) {
        resizeProperties = properties;
    }

    private void moveToOverlay() {

        // The initial container size is kept so that createLayoutParams can restore it.
        layoutParams = new ViewGroup.LayoutParams(webView.getInitialContainerWidth(),
            webView.getInitialContainerHeight());
        ViewGroup wrapperParent = (ViewGroup) webView.getParent();
        int children = wrapperParent.getChildCount();
        int index;
        // The web view is a child of wrapperParent, so the loop stops at its position.
        for (index = 0; index < children; ++index) {
            View child = wrapperParent.getChildAt(index);
            if (child == webView) {
                break;
            }
        }
        // Adding the placeholder at index pushes the web view to index + 1 before it is removed.
        // The placeholder takes over its slot at its current size.
        containerIndex = index;
        // set an id to identify the overlay view
        setId(100);
        // add the overlay to index for removal
        wrapperParent.addView(this, index, new ViewGroup.LayoutParams(webView.getWidth(), webView.getHeight()));
        // remove the view from its parent
        wrapperParent.removeView(webView);

        // Filled to the root container by MATCH_PARENT. Inside it, the web view is placed by the
        // margins in overlayParams.
        wrapper = new RelativeLayout(webView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // set an id to identify the overlay view
        wrapper.setId(101);
        wrapper.setPadding(0, 0, 0, 0);
        // attached the webview to the overlay
        webView.setLayoutParams(overlayParams);
        wrapper.addView(webView);
        // Added after the web view so that it is drawn on top.
        overlayCloseView.setVisibility(View.VISIBLE);
        wrapper.addView(overlayCloseView);
        // attach the overlay to the window
        rootContainer.addView(wrapper, params);
        webView.requestLayout();

        animateAndNotify();
    }

    private void resizeOverlay() {
        offsetX = startLeft;
        offsetY = startTop;
        // overlayParams is the web view's own layout params since moveToOverlay, so the offsets
        // add up. A left margin of 10 with offsetX 20 becomes 30, and the same resize again gives
        // 50.
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        overlayParams.leftMargin = currentParams.leftMargin + resizeProperties.getOffsetX();
        overlayParams.topMargin = currentParams.topMargin + resizeProperties.getOffsetY();

        webView.setLayoutParams(overlayParams);
        // The close view is still in the wrapper from moveToOverlay; it is taken out before being
        // added again on top.
        wrapper.removeView(overlayCloseView);
        wrapper.addView(overlayCloseView);
        webView.requestLayout();

        animateAndNotify();
    }

    public void resize() {
        // DEFAULT means the view is still in its inline slot, so it is moved. Any other state
        // means it is already in the wrapper.
        if (webView.getViewState().equals(AdState.DEFAULT)) {
            moveToOverlay();
        } else {
            resizeOverlay();
        }
    }

    private void animateAndNotify() {
        // With a duration of 0 or less there is no animation, and the margins already set apply on
        // the next layout.
        if (resizeProperties.getAnimationDuration() > 0) {
            log.info("Overlay animation started with duration: "
                + resizeProperties.getAnimationDuration());
            // A copy of overlayParams is animated, so the animation does not hold the live params
            // object.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (ViewGroup.MarginLayoutParams) overlayParams);
            webView.setAfterAnimationParams(params);
            Animation animation = new ResizeAnimation(webView, params);
            animation.setDuration(resizeProperties.getAnimationDuration());
            webView.startAnimation(animation);
        }

        ViewRect afterParams = new ViewRect();
        afterParams.width = resizeProperties.getWidth();
        afterParams.height = resizeProperties.getHeight();
        webView.setAfterResizeParams(afterParams);

        PropertiesBuilder builder = webView.getJsBridgeInjectionBuilderFactory().createBuilder();
        DimensionFactory dimFactory = DimensionFactory.getInstance();

        // The size goes in DIP but the position in PIXEL. Both use the same width and height for
        // the current-position rectangle.
        Dimension w = dimFactory.createDimension(resizeProperties.getWidth(), DimensionUnit.DIP);
        Dimension h = dimFactory.createDimension(resizeProperties.getHeight(), DimensionUnit.DIP);
        Dimension ax = dimFactory.createDimension(startLeft, DimensionUnit.PIXEL);
        Dimension ay = dimFactory.createDimension(startTop, DimensionUnit.PIXEL);

        String js = builder.addState(AdState.RESIZED).addSize(w, h)
            .addCurrentPosition(ax, ay, w, h).build();
        webView.injectJavascript(js);
        webView.setViewState(AdState.RESIZED);
        webView.requestAdSize(richMediaParams);
    }

    protected OverlayRichMediaView() {
        super(null);
    }
}
