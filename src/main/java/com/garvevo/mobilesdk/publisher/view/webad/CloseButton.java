package com.garvevo.mobilesdk.publisher.view.webad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.support.ResourceExtractor;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.density.ScreenDensity;
import com.garvevo.mobilesdk.publisher.screen.ScreenSizes;

import java.io.IOException;

/**
 * Encapsulates functionality connected with displaying the close button.
 *
 */
public class CloseButton extends ImageButton {
    /**
     * Configuration comes from adProperties.getCloseButtonProperties(). Screen size and density
     * are read in setup() and must be filled in before any layout or size choice.
     */
    private static final Logger log = Logger.forClass(CloseButton.class);
    private ColorDrawable transparentBackground;
    private ResourceExtractor assetResolver;

    private int screenHeight;
    private int screenWidth;
    private float density;
    
	private boolean closeIndicatorVisible;

	private AdConfig adProperties;
    
    /**
     * @param context the context the button runs in
     * @param adProperties provides the close button configuration
     * @param closeIndicatorVisible whether the close indicator is shown
     */
    public CloseButton(final Context context, final AdConfig adProperties,
        final boolean closeIndicatorVisible) {
        super(context);
        this.adProperties = adProperties;
        this.closeIndicatorVisible = closeIndicatorVisible;
        // One transparent background is shared by every branch, so the close image always shows
        // without a backdrop.
        transparentBackground = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // setup() fills screenHeight, screenWidth and density before the layout is applied, so
        // these fields are zero until it runs.
        setup();
    }


    /**
     * Set close indicator visibility.
     * 
     * @param closeIndicatorVisible
     */
    public void setCloseIndicatorVisible(boolean closeIndicatorVisible) {
        this.closeIndicatorVisible = closeIndicatorVisible;
        // Re-running setup() also re-reads the display metrics, so a toggle picks up the current
        // screen size, for example after rotation.
        setup();
    }

    /**
     * Apply simple, invisible close button, only for touch detection/ closing
     * the expanded webview ad view
     * 
     */
    private void applyDefaultLayout() {
        setBackgroundDrawable(transparentBackground);
        // define buttons layout
        int buttonWidthHeight = (int) (50 * this.density);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidthHeight, buttonWidthHeight);
        // align button to the right edge of the parent
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Apply close button properties or default SDK close indicator button.
     * 
     */
    private void applyButtonConfig() {
        Drawable closeButtonDrawable;

        // Source type 1 is a single resource id and 2 is a set of per-size drawables. Any other
        // value shows the SDK default.
        if (adProperties.getCloseButtonProperties().getSourceType() == 1) {// res
            setBackgroundDrawable(transparentBackground);
            // check is valid resource
            closeButtonDrawable = loadDrawable(adProperties.getCloseButtonProperties().getResourceId());
            if (isMissing(closeButtonDrawable)) {// if resource is null or is not a bitmap ->
                                                 // display default
                log.error("Provided close button is missing or is corrupt. Default SDK button will be displayed.");
                showDefaultButton(); // show default
            } else {
                // The loaded drawable is only used to check the resource; the image is set from
                // the id again.
                setImageResource(adProperties.getCloseButtonProperties().getResourceId());
            }

        } else if (adProperties.getCloseButtonProperties().getSourceType() == 2) {// drawables per screen density
            closeButtonDrawable = getDrawableForScreenSize();
            if (isMissing(closeButtonDrawable)) { // if resource is null or is not a bitmap ->
                                                  // display default
                log.error("Provided close button is missing or is corrupt. Default SDK button will be displayed.");
                showDefaultButton();
            } else {
                setBackgroundDrawable(transparentBackground);
                setImageDrawable(closeButtonDrawable);
            }
        } else {
            showDefaultButton();
        }

        // define buttons layout
        int buttonWidthHeight = (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidthHeight, buttonWidthHeight);
        // align button to the right edge of the parent
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.topMargin = 5;
        layoutParams.rightMargin = 5;

        setLayoutParams(layoutParams);

    }

    /**
     * Loads a drawble from the resources, returns null if the resource was not found.
     * 
     * @param resourceId
     * @return {@code Drawable} or null
     */
    private Drawable loadDrawable(int resourceId) {
        Drawable drawable = null;
        try {
            // Any failure, including an unknown id, leaves null, which isMissing reports as
            // missing.
            drawable = getContext().getResources().getDrawable(resourceId);
        } catch (Exception e) {
            // do nothing, drawable == null
        }
        return drawable;
    }

    /**
     * Checks whether there is a possible problem with provided button drawable.
     * 
     * @param drawable valid {@link Drawable} or null
     * @return true if the drawable is null or a bitmap drawable without a bitmap
     */
    private boolean isMissing(Drawable drawable) {
        boolean missing = true;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable whose bitmap is null counts as missing.
                if (((BitmapDrawable) drawable).getBitmap() != null) {
                    missing = false;
                }
            } else {
                missing = false; // drawables other than bitmaps are treated as present
            }
        }
        return missing;
    }

    /**
     * Picks the configured close button drawable that best matches the current screen size.
     * 
     * @return the matching drawable or null if none is configured
     */
    private Drawable getDrawableForScreenSize() {
        Drawable drawable = null;

        // With no drawable set, null is returned and the caller falls back to the default button.
        if (adProperties.getCloseButtonProperties().getDensityDrawables() == null) {
            return null;
        }
        
        AdSize currentSize = new AdSize(screenHeight, screenWidth);

        // Buckets are tested from largest to smallest, so the first one reached wins.
        if (currentSize.compareArea(ScreenSizes.XHDPI_SIZE) >= 0) {
            drawable = adProperties.getCloseButtonProperties().getDensityDrawables().getDrawable(ScreenDensity.XHDPI);
        } else if (currentSize.compareArea(ScreenSizes.HDPI_SIZE) >= 0) {
            drawable = adProperties.getCloseButtonProperties().getDensityDrawables().getDrawable(ScreenDensity.HDPI);
        } else if (currentSize.compareArea(ScreenSizes.MDPI_SIZE) >= 0) {
            drawable = adProperties.getCloseButtonProperties().getDensityDrawables().getDrawable(ScreenDensity.MDPI);
        } else {
            drawable = adProperties.getCloseButtonProperties().getDensityDrawables().getDrawable(ScreenDensity.LDPI);
        }

        return drawable;
    }

    /**
     * Shows default close button.
     */
    private void showDefaultButton() {
        BitmapDrawable inactiveDrawable;
        BitmapDrawable activeDrawable;
        StateListDrawable stateListDrawable;

        ButtonSize buttonSize;

        AdSize currentSize = new AdSize(screenHeight, screenWidth);

        // choose button size
        if (currentSize.compareArea(ScreenSizes.XHDPI_SIZE) >= 0) {
            buttonSize = ButtonSize.SIZE_50;
            // On the largest bucket, density decides the asset: 3.0 gives SIZE_100, 1.0 gives
            // SIZE_33, and 2.0 keeps SIZE_50.
            if (density > 2.5) {
                buttonSize = ButtonSize.SIZE_100;
            }
            if (density < 1.5) {
                buttonSize = ButtonSize.SIZE_33;
            }
        } else if (currentSize.compareArea(ScreenSizes.HDPI_SIZE) >= 0) {
            buttonSize = ButtonSize.SIZE_33;
        } else if (currentSize.compareArea(ScreenSizes.MDPI_SIZE) >= 0) {
            buttonSize = ButtonSize.SIZE_25;
        } else {
            buttonSize = ButtonSize.SIZE_18;
        }
        log.debug("Button size: " + buttonSize.size);
        // inactive
        Bitmap inactiveBitmap = BitmapFactory.decodeFile(assetResolver.extractFromJar(
            buttonSize.inactiveResourcePath(), buttonSize.inactivePath()));
        inactiveDrawable = new BitmapDrawable(getContext().getResources(), inactiveBitmap);

        // active
        Bitmap activeBitmap = BitmapFactory.decodeFile(assetResolver.extractFromJar(
            buttonSize.activeResourcePath(), buttonSize.activePath()));

        activeDrawable = new BitmapDrawable(getContext().getResources(), activeBitmap);

        stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. Pressed must come before plain
        // enabled, or the active image would never show.
        stateListDrawable.addState(PRESSED_ENABLED_STATE_SET, activeDrawable);
        stateListDrawable.addState(ENABLED_STATE_SET, inactiveDrawable);

        setBackgroundDrawable(transparentBackground);
        setImageDrawable(stateListDrawable);
    }

    /**
     * Setup method.
     */
    private void setup() {
        // An IOException from extracting the assets hides the button. INVISIBLE still keeps its
        // layout space.
        try {
            // load button resource
            assetResolver = new ResourceExtractor(getContext());

            // retrieve display size
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
            density  = displayMetrics.density;
            log.debug(screenHeight + "x" + screenWidth + ", dpi: " + displayMetrics.densityDpi);
            // When the indicator is hidden, a transparent 50 dp touch area still covers the close
            // corner.
            if (closeIndicatorVisible) {
                applyButtonConfig();
            } else {
                applyDefaultLayout();
            }
        } catch (Exception e) {
            log.error("Failed to load close btn.", e);
            this.setVisibility(ImageButton.INVISIBLE);
        }
    }
}
