/*
 * A header strip that inflates its own layout and shows or hides a second header row with an
 * animated expand and collapse. Clicking the first header row expands the second row when it is
 * hidden, and clicking the button collapses it when it is visible. Before collapsing, the row's
 * current height is saved in savedHeight so the next expand animates back to that height. While
 * the row is expanded the title wraps over several lines; while it is collapsed the title is a
 * single ellipsized line.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.android.common.R;

public class SliderExpandable extends LinearLayout{
	/* The height (in pixels) of the expandable header layout, saved when it collapses */
	public int savedHeight = 0;
	
	public SliderExpandable(Context context, AttributeSet attrs){
		super(context, attrs);
		setupView(context);
		// The listeners look up the inflated children, so setupView has to run first.
		setupClickListeners();
	}
	
	public SliderExpandable(Context context){	
		super(context);
		setupView(context);
		setupClickListeners();
	}
	
	private void setupView(Context context){
		// Passing this view as the root attaches the inflated views as its children, which is
		// where findViewById later searches.
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.nnl_common_expand_slider, this);
	}
	
	public void setBannerLogo(Bitmap bmp){
		// A null bitmap leaves the current logo in place.
		if(bmp != null){
			ImageView logoImg = (ImageView)findViewById(R.id.client_icon);		
			logoImg.setImageBitmap(bmp);
		}	
	}
	
	public void setSliderMessage(String msgText){
		TextView headerTxt = (TextView)findViewById(R.id.headerText);
		if(headerTxt != null){
			// Null or empty text is ignored, so the text already in the layout stays.
			if((msgText != null) && (msgText.length() != 0))
				headerTxt.setText(msgText);
		}
	}
	
	public void setSliderTitle(String headerText){
		TextView domainTxt = (TextView)findViewById(R.id.domainTxt);
		if(domainTxt != null){
			if((headerText != null) && (headerText.length() != 0))
				domainTxt.setText(headerText);
		}
	}
	
	private void setupClickListeners(){
		RelativeLayout headerLayout1 = (RelativeLayout)findViewById(R.id.headerLayout1);
		final LinearLayout headerLayout2 = (LinearLayout) findViewById(R.id.headerLayout2);
		final TextView	domainText   = (TextView) findViewById(R.id.domainTxt);
		headerLayout1.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(headerLayout2.getVisibility() != View.VISIBLE){
					ExpandCollapseAnimation visibleAnim = new ExpandCollapseAnimation(headerLayout2, 200,ExpandCollapseAnimation.EXPAND);
					// On the first expand savedHeight is still 0, so setHeight measures the row's
					// natural height instead.
					visibleAnim.setHeight(savedHeight);
					headerLayout2.startAnimation(visibleAnim);
					domainText.setEllipsize(null);
					domainText.setSingleLine(false);
				}
			}
		});
		
		ImageView revealAnimBut = (ImageView) findViewById(R.id.btn_layout2);
		revealAnimBut.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(headerLayout2.getVisibility() == View.VISIBLE){
					domainText.setEllipsize(TextUtils.TruncateAt.END);
					domainText.setSingleLine(true);
					final ExpandCollapseAnimation visibleAnim = new ExpandCollapseAnimation(headerLayout2, 200,ExpandCollapseAnimation.COLLAPSE);
					// The height is read before the animation runs, while the row still has its
					// full laid-out height.
					savedHeight = visibleAnim.getHeight();
					headerLayout2.startAnimation(visibleAnim);
					visibleAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation arg0) {
						}
						
						@Override
						public void onAnimationRepeat(Animation arg0) {
						}
						
						@Override
						public void onAnimationEnd(Animation arg0) {
						}
					});
					
				}
			}
			
		});
		
	}

}
