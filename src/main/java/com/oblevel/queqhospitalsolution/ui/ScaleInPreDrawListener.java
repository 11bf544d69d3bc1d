/*
 * On its first pre-draw, removes itself, starts the fragment's scale-in on the close button and
 * returns false so that frame is skipped.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.view.ViewTreeObserver;

class ScaleInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final QueueInfoFragment fragment;

    ScaleInPreDrawListener(QueueInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.closeButton.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.scaleInView(fragment.closeButton);
        return false;
    }
}
