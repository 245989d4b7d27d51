/*
 * A SmartTabLayout that draws its default tab titles in the varela_regular font.
 */
package com.bradevex.memer.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bradevex.memer.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MyTabLayout extends SmartTabLayout {
	public MyTabLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	protected TextView createDefaultTabView(CharSequence title) {
		Intrinsics.checkParameterIsNotNull(title, "title");
		TextView myTextView = super.createDefaultTabView(title);
		// The font is looked up again for each tab that is built, and only the typeface of the
		// parent's TextView is changed, so the rest of its styling is kept.
		Typeface tf = ResourcesCompat.getFont(getContext(), R.font
				.varela_regular);
		Intrinsics.checkExpressionValueIsNotNull(myTextView, "myTextView");
		myTextView.setTypeface(tf);
		return myTextView;
	}
}
