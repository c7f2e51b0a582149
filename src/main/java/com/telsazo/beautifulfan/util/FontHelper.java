/*
 * Loads one font from the app assets, caches it for the whole process and applies it to TextViews.
 * applyTypeface puts that font in place of the view's typeface. It then re-creates the old face's
 * bold or italic style on the paint, using fake bold and text skew.
 */
package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {
	private static Typeface cachedTypeface;
	
	public synchronized static Typeface getAppTypeface(Context context) {
		// The check runs under the class lock so only one load happens. A failed load also caches
		// Typeface.DEFAULT, so the load is never retried.
		if (cachedTypeface == null) {
			cachedTypeface = loadTypeface(context.getAssets(), "FZY3JW.TTF");
		}
		return cachedTypeface;
	}

	private static Typeface loadTypeface(AssetManager assets, String fontName) {
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(assets, fontName);
		} catch (Exception e) {
			e.printStackTrace();
			typeface = Typeface.DEFAULT;
		}
		return typeface;
	}
	
	public static void applyTypeface(TextView textView){
		// A view with no typeface gets the font with no style emulation.
		if (textView.getTypeface() == null) {
			textView.setTypeface(getAppTypeface(textView.getContext()));
		} else {
			switch (textView.getTypeface().getStyle()) {
			case Typeface.NORMAL:
				textView.setTypeface(getAppTypeface(textView.getContext()));
				break;
			case Typeface.BOLD:
				textView.setTypeface(getAppTypeface(textView.getContext()));
				textView.getPaint().setFakeBoldText(true);
				break;
			case Typeface.ITALIC:
				textView.setTypeface(getAppTypeface(textView.getContext()));
				// A negative horizontal skew slants the glyphs to the right, which imitates
				// italic.
				textView.getPaint().setTextSkewX(-0.25f);
				break;
			case Typeface.BOLD_ITALIC:
				textView.setTypeface(getAppTypeface(textView.getContext()));
				textView.getPaint().setFakeBoldText(true);
				textView.getPaint().setTextSkewX(-0.25f);
				break;
			}
		}
	}
}
