/*
 * A tip bar that adds itself to a given container, shows a message and, after a pause, slides up
 * by 30dp. show picks the container, detaches the bar from any earlier parent, adds it at full
 * width and sets the text. startHideAnimation then builds a fresh TranslateAnimation with a 3000
 * ms start offset and a 500 ms length, and hands its end to TipBarHideListener.
 */
package com.calrivo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.util.DensityUtil;

public class TipBarView extends LinearLayout {
    public TipBarView(Context context) {
	this(context, null);
    }

    public TipBarView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public TipBarView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
	initView();
    }

    View tipView;

    private boolean isOverlayContainer(ViewGroup viewGroup) {
	// In these containers the bar is appended after the existing children; any other container
	// gets it at index 0 instead.
	return viewGroup instanceof FrameLayout
		|| viewGroup instanceof AdapterView
		|| viewGroup instanceof RelativeLayout;
    }

    private void bindViews() {
	messageText = (TextView) findViewById(R.id.textView1);
    }

    private void clearText() {
	messageText.setText("");
    }

    private void initListeners() {

    }

    private void initStyles() {

    }

    /**
     * startHideAnimation uses both values: the bar waits 3000 ms and then slides for 500 ms, so
     * the slide ends 3.5 s after show.
     */
    final long showDuration = 500;
    final long hideDelay = 3000;
    private TextView messageText;
    ViewGroup parentView;

    void initView() {
	LayoutInflater layoutInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Because attachToRoot is true, tipView is this bar itself, so its visibility in show applies
	// to the whole bar.
	tipView = layoutInflater.inflate(R.layout.view_tip_bar, this, true);
	bindViews();
	initStyles();
	initListeners();
	// The text stays empty until show sets it.
	clearText();
    }

    Context context;

    void startHideAnimation() {
	// slide the bar up by 30dp after the delay
	hideAnimation = new TranslateAnimation(0, 0, 0,
		-DensityUtil.dpToPx(context, 30));
	hideAnimation.setDuration(showDuration);
	hideAnimation.setStartOffset(hideDelay);
	hideAnimation.setAnimationListener(new TipBarHideListener(this));
	startAnimation(hideAnimation);
    }

    public void show(ViewGroup viewGroup, String text) {
	// A null container shows nothing and leaves the bar where it was.
	if (viewGroup == null) {
	    return;
	}
	// An AdapterView takes no children, so the bar goes over the list in the list's parent.
	if (viewGroup instanceof AdapterView) {
	    viewGroup = (ViewGroup) viewGroup.getParent();
	}
	// A bar shown before leaves its old parent and is made visible again after its hide.
	if (getParent() != null) {
	    ((ViewGroup) getParent()).removeView(this);
	}
	tipView.setVisibility(VISIBLE);
	parentView = viewGroup;
	ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.WRAP_CONTENT);
	if (isOverlayContainer(viewGroup)) {
	    viewGroup.addView(this, layoutParams);
	} else {
	    viewGroup.addView(this, 0, layoutParams);
	}
	messageText.setText(text);

	// Each call builds and starts a new animation on this view, which replaces any hide animation
	// still running from an earlier show.
	startHideAnimation();

    }

    Animation hideAnimation;
}
