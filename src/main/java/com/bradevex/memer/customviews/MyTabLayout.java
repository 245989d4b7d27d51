package com.bradevex.memer.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bradevex.memer.R;

import j.y.d.k_2;

public final class MyTabLayout extends e.d.a.c_2 {
	public MyTabLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	protected TextView e(CharSequence charSequence) {
		k_2.c(charSequence, "title");
		// The base tab view is reused and only its typeface is replaced.
		TextView myTextView = super.e(charSequence);
		// The font is loaded from app resources on every tab creation.
		Typeface tf = c.h.e.d.f_2.b(getContext(), R.font
				.varela_regular);
		k_2.b(myTextView, "myTextView");
		myTextView.setTypeface(tf);
		return myTextView;
	}
}
