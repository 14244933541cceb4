/*
 * After a view in a ConstraintLayout has been wrapped in a FrameLayout, this rewires sibling
 * constraints so they point at the wrapper instead of the original view id. It gives the wrapper
 * the fixed id R.id.root_id and does nothing for other parent types.
 */
package com.solvano.common.res.widget.layout.state;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvano.common.res.R;

public class Injector {

    /**
     * 包裹当前View后，将ConstraintLayout中引用原id的约束改为引用包裹布局的id
     */
    public static void changeChildrenConstraints(ViewGroup parent, FrameLayout frameLayout, int id) {
        // Only ConstraintLayout parents have id-based constraints to rewrite; for other parents
        // the frameLayout's id is left unchanged.
        if (parent instanceof ConstraintLayout) {
            //ConstraintLayout
            int rootId = R.id.root_id;
            frameLayout.setId(rootId);

            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            int childCount = constraintLayout.getChildCount();
            for (int k = 0; k < childCount; k++) {
                ConstraintLayout.LayoutParams klp = (ConstraintLayout.LayoutParams) constraintLayout.getChildAt(k).getLayoutParams();
                // A circular constraint is rewritten on its own, and the loop moves to the next
                // child, so that child's edge constraints stay as they were.
                if (klp.circleConstraint == id) {
                    klp.circleConstraint = rootId;
                    continue;
                }

                // For each edge, the else-if rewrites at most one of its two anchors: the first
                // one that matches id.
                if (klp.leftToLeft == id) {
                    klp.leftToLeft = rootId;
                } else if (klp.leftToRight == id) {
                    klp.leftToRight = rootId;
                }
                if (klp.rightToLeft == id) {
                    klp.rightToLeft = rootId;
                } else if (klp.rightToRight == id) {
                    klp.rightToRight = rootId;
                }
                if (klp.topToTop == id) {
                    klp.topToTop = rootId;
                } else if (klp.topToBottom == id) {
                    klp.topToBottom = rootId;
                }
                if (klp.bottomToTop == id) {
                    klp.bottomToTop = rootId;
                } else if (klp.bottomToBottom == id) {
                    klp.bottomToBottom = rootId;
                }
                if (klp.baselineToBaseline == id) {
                    klp.baselineToBaseline = rootId;
                }
            }
        }
    }
}
