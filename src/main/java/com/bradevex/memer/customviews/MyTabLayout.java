package com.bradevex.memer.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bradevex.memer.R;

import kotlin.jvm.internal.Intrinsics;

public final class MyTabLayout extends e.d.a.c_2 {
	public MyTabLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	protected TextView e(CharSequence charSequence) {
		Intrinsics.checkParameterIsNotNull(charSequence, "title");
		// The base tab view is reused and only its typeface is replaced.
		TextView myTextView = super.e(charSequence);
		// The font is loaded from app resources on every tab creation.
		Typeface tf = c.h.e.d.f_2.b(getContext(), R.font
				.varela_regular);
		Intrinsics.checkExpressionValueIsNotNull(myTextView, "myTextView");
		myTextView.setTypeface(tf);
		return myTextView;
	}
}
