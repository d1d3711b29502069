package com.garvevo.mobilesdk.publisher.fsm.transition;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * FlipAnimation allows caller to flip a view.
 */
public class FlipAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;

    private Camera camera;

    /**
     *  Creates a new 3D rotation on the Y axis.
     *  @param fromDegrees the start angle of the 3D rotation
     *  @param toDegrees   the end angle of the 3D rotation
     *  @param centerX     the X center of the 3D rotation
     *  @param centerY     the Y center of the 3D rotation
     *  @param depth       the depth of the z axis
     *  @param reverse     true to move the view away along the z axis, false to bring it back
     */
    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees   = toDegrees;
        this.pivotX      = centerX;
        this.pivotY      = centerY;
        this.depth       = depth;
        this.reverse     = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A new Camera is made on each initialize; applyTransformation needs it, so initialize
        // must run first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Camera    camera  = this.camera;
        final Matrix    matrix  = t.getMatrix();
        // Linear in interpolated time: 0 to -90 gives -45 at 0.5.
        final float     degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final float     centerX = pivotX;
        final float     centerY = pivotY;

        // save and restore keep the camera free of state between frames.
        camera.save();

        // reverse moves the view from 0 out to depth; otherwise it comes from depth back to 0.
        // With 310, halfway is 155 either way.
        if (reverse) {
            camera.translate(0.0f, 0.0f, (depth * interpolatedTime));
        } else {
            camera.translate(0.0f, 0.0f, (depth * (1.0f - interpolatedTime)));
        }

        camera.rotateY(degrees);

        camera.getMatrix(matrix);
        camera.restore();

        // The camera turns about the origin, so shifting by the pivot before and back after turns
        // the view about its centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
