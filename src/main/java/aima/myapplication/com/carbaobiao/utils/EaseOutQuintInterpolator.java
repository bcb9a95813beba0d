/*
 * Ease-out curve f(t) = (t - 1)^5 + 1, giving f(0) = 0, f(1) = 1 and f(0.5) = 0.96875, so most of
 * the motion happens early.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float min = input - 1.0F;
        return min * (min * (min * (min * min))) + 1.0F;
    }
}
