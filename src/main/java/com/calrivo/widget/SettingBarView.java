/*
 * A settings row that inflates a fixed layout into itself and shows or hides each part from a
 * SettingModel. The constructor runs initView once, which inflates the layout, looks up the child
 * views and sets the background from the theme. bindModel copies the model's values onto the
 * views, and refresh re-applies the stored model after it has changed. setModel only stores the
 * model without touching the views.
 */
package com.calrivo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.theme.ThemeManager;

public class SettingBarView extends LinearLayout {
    public SettingBarView(Context context) {
	this(context, null);
    }

    public SettingBarView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public SettingBarView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
	initView();
    }

    private Context context;

    public SettingModel getModel() {
	return model;
    }

    /**
     * This only stores the model; the views change once refresh or bindModel runs.
     */
    public void setModel(SettingModel model) {
	this.model = model;
    }

    private void setupListeners() {

    }

    private void setupStyles() {

    }

    private void applyBackground() {
	// The theme is checked only at construction, so a later theme change is not seen by an
	// existing row.
	if (ThemeManager.getInstance(context).isDefaultColor()) {
	    setBackgroundColor(getResources().getColor(R.color.theme_default));
	} else {
	    setBackgroundColor(getResources().getColor(android.R.color.white));
	}
    }

    private void findViews() {
	// These lookups need the layout to be inflated already, so findViews must follow the inflate
	// call in initView.
	bottomDivider = findViewById(R.id.relativeLayout1);
	topSpace = findViewById(R.id.relativeLayout4);
	topDivider = findViewById(R.id.relativeLayout2);
	bottomSpace = findViewById(R.id.relativeLayout3);
	iconView = (ImageView) findViewById(R.id.imageView);
	titleView = (TextView) findViewById(R.id.textView1);
	switchView = (Switch) findViewById(R.id.switch1);
	subIconView = (ImageView) findViewById(R.id.imageView1);
	subtitleView = (TextView) findViewById(R.id.textView2);
	arrowView = (ImageView) findViewById(R.id.imageView2);
	badgeView = (ImageView) findViewById(R.id.imageView3);
    }

    View bottomDivider, topSpace, topDivider, bottomSpace;
    ImageView iconView;
    TextView titleView;
    Switch switchView;
    ImageView subIconView;
    TextView subtitleView;
    ImageView arrowView;
    ImageView badgeView;
    View rootView;
    SettingModel model;

    void initView() {
	LayoutInflater layoutInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Because attachToRoot is true, inflate returns this view itself, so rootView is this bar
	// rather than the layout's top element.
	rootView = layoutInflater.inflate(R.layout.view_setting_bar, this,
		true);
	findViews();
	applyBackground();
	setupStyles();
	setupListeners();
    }

    public void bindModel(SettingModel model) {
	// A null model leaves both the views and the stored model unchanged, so refresh does nothing
	// before a model is bound.
	if (model != null) {
	    this.model = model;
	    // each bit of getDividerFlags() shows one of the four rows
	    if ((this.model.getDividerFlags() & 1) == 1)
		bottomDivider.setVisibility(View.VISIBLE);
	    else
		bottomDivider.setVisibility(View.GONE);
	    // For example, flags 5 (1 | 4) show bottomDivider and topDivider and hide topSpace and
	    // bottomSpace.
	    if ((this.model.getDividerFlags() & 2) == 2)
		topSpace.setVisibility(View.VISIBLE);
	    else
		topSpace.setVisibility(View.GONE);
	    if ((this.model.getDividerFlags() & 4) == 4)
		topDivider.setVisibility(View.VISIBLE);
	    else
		topDivider.setVisibility(View.GONE);
	    if ((this.model.getDividerFlags() & 8) == 8)
		bottomSpace.setVisibility(View.VISIBLE);
	    else
		bottomSpace.setVisibility(View.GONE);

	    // Each view is hidden when the model has no value for it and shown again when it has one.
	    if (model.getIconRes() == 0) {
		iconView.setVisibility(View.GONE);
	    } else {
		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(model.getIconRes());
	    }
	    if (TextUtils.isEmpty(model.getTitle())) {
		titleView.setVisibility(View.GONE);
	    } else {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(model.getTitle());
	    }

	    if (model.getSubIconRes() == 0) {
		subIconView.setVisibility(View.GONE);
	    } else {
		subIconView.setVisibility(View.VISIBLE);
		subIconView.setImageResource(model.getSubIconRes());
	    }
	    if (TextUtils.isEmpty(model.getSubtitle())) {
		subtitleView.setVisibility(View.GONE);
	    } else {
		subtitleView.setVisibility(View.VISIBLE);
		subtitleView.setText(model.getSubtitle());
	    }
	    if (model.getArrowRes() == 0) {
		arrowView.setVisibility(View.GONE);
	    } else {
		// The value of getArrowRes is passed as a drawable resource id; 0 hides the arrow.
		arrowView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(model.getArrowRes());
	    }
	    // The badge gets no image from the model; only its visibility follows isChecked.
	    if (!model.isChecked()) {
		badgeView.setVisibility(View.GONE);
	    } else {
		badgeView.setVisibility(View.VISIBLE);
	    }
	    // 0 hides the switch, 1 means checked
	    if (model.getSwitchState() == 0) {
		switchView.setVisibility(View.GONE);
	    } else {
		switchView.setVisibility(View.VISIBLE);
		// setChecked calls any listener set through setOnSwitchChangeListener whenever the state
		// actually changes, so binding a model can fire that listener.
		switchView.setChecked(model.getSwitchState() == 1);
	    }

	}

    }

    public void refresh() {
	// This re-reads the same model object, so it picks up changes made to that object in place.
	bindModel(model);
    }

    public void setOnSwitchChangeListener(
	    CompoundButton.OnCheckedChangeListener listener) {
	// A null listener is ignored, so a listener already set cannot be cleared through this method.
	if (listener != null)
	    switchView.setOnCheckedChangeListener(listener);
    }

}
