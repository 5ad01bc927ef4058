/*
 * Animates a view's height between zero and a target height to expand or collapse it over a set
 * duration. The constructor fixes the starting height and makes the view visible, and
 * applyTransformation then rewrites the layout height on every frame. setHeight must be called
 * before the animation starts, because every frame reads the target it sets.
 */
package com.dorrotro.android.client.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandCollapseAnimation extends Animation
{
	public final View 					view;
	public int             		    targetHeight;
	public final LinearLayout.LayoutParams layoutParams;
	public final int					mode;
	
	public static final int EXPAND = 0;
	public static final int COLLAPSE = 1;
	
	public ExpandCollapseAnimation(View view, int duration, int mode)
	{
		setDuration(duration);
		
		this.view = view;
		this.targetHeight = view.getHeight();
		// This cast requires the view's parent to be a LinearLayout. The same params object is
		// then changed on every frame.
		this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		//EXPAND (0) or COLLAPSE (1)
		this.mode = mode;
		if( this.mode == EXPAND ){
		    layoutParams.height = 0;
		}else{
		    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation transformation)
	{
		super.applyTransformation(interpolatedTime, transformation);
		if (interpolatedTime < 1.0f) {
			if(mode == EXPAND){
			   // With targetHeight 200 and interpolatedTime 0.25, expanding gives a height of 50
			   // and collapsing gives 150.
			   layoutParams.height = (int)(targetHeight * interpolatedTime);
			}else{
			   layoutParams.height = (int)(targetHeight * (1.0f-interpolatedTime));
			    
			}
			view.requestLayout();
		} else{
		   if(mode == EXPAND){
		       layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		       view.requestLayout();
		   }else{
		       view.setVisibility(View.GONE);
		   }
		}
	}
	
	public int	getHeight()
	{
		return view.getHeight();
	}
	
	public void setHeight(int height)
	{
		if (height == 0)
		{
			// A height of zero means the view is measured without limits, and its natural height
			// becomes the target.
			view.measure(0, 0);
			this.targetHeight = view.getMeasuredHeight()  ;
		}
		else
		{
			this.targetHeight = height ;
		}
	}
}
