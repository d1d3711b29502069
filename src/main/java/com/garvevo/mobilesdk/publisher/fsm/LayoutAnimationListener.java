/*
 * Hooks a follow-up step to the end of an Animation. Start and repeat are ignored, and
 * onAnimationEnd runs the given Runnable on the thread that delivers the callback. A null Runnable
 * makes the listener do nothing.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.view.animation.Animation;

/**
 * Runs the given action once the container's resize animation has ended.
 */
class LayoutAnimationListener implements Animation.AnimationListener
{

    final AdController owner;
    final Runnable afterAnimation;

    LayoutAnimationListener(AdController owner, Runnable afterAnimation)
    {
        this.owner = owner;
        this.afterAnimation = afterAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (afterAnimation != null)
        {
            afterAnimation.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
