/*
 * Static helpers that attach a layout animation resource to a RecyclerView and start it on the
 * next layout, or take the animation and its listener off again. The private constructor leaves
 * the static methods as the only way to use the class.
 */
package com.valsaro.pr.mytmobile.animation;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.log.TmoLog;

public final class RecyclerViewAnimator {
    private RecyclerViewAnimator() {
    }

    public static void removeLayoutAnimationFromRecyclerView(RecyclerView recyclerView) {
        // A null view or one with no layout animation only logs. Otherwise the listener and the
        // animation are cleared.
        if (recyclerView != null && recyclerView.getLayoutAnimation() != null) {
            // The listener is cleared along with the controller, so nothing stays registered for
            // an animation that no longer exists.
            recyclerView.setLayoutAnimationListener(null);
            recyclerView.setLayoutAnimation(null);
        } else {
            TmoLog.d("Either RecyclerView is null or animation from recycler view already removed.");
        }
    }

    public static void setLayoutAnimationToRecyclerView(@NonNull RecyclerView recyclerView, @AnimRes int animId) {
        // A zero id means no animation: nothing happens, and the view keeps any animation it
        // already had.
        if (animId != 0) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animId);
            recyclerView.setLayoutAnimation(controller);
            // Setting a controller alone does not replay it on a view that has already been laid
            // out; scheduling makes it run on the next layout pass.
            recyclerView.scheduleLayoutAnimation();
            TmoLog.d("Setting animation to recycler view");
        }
    }
}
