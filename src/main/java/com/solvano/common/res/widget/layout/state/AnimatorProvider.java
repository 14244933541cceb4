/*
 * Supplies the Animator that shows a view and the one that hides it.
 */
package com.solvano.common.res.widget.layout.state;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator showAnimation(final View view);

    Animator hideAnimation(final View view);
}
