package com.calrivo.tinybox.cet6.util;

import android.content.Context;

public class DensityUtil {
	/**
	 * Rounds to the nearest pixel, so 55dp at density 2 gives 110.
	 */
	public static int dp2px(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}
}
