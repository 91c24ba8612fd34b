package com.fenvoza.gamecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON: compile-only, to be written for real.
public class FeatureView extends LinearLayout {
	public FeatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void reset() {}
}
