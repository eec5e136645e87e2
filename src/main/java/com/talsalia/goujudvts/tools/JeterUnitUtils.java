/*
 * Converts pixels to dip, rounding: 3 px at density 2 gives 1.5 + 0.5, which is 2.
 */
package com.talsalia.goujudvts.tools;

import android.content.Context;

public class JeterUnitUtils {
	public static int px2dip(Context context, float pxValue) {
		return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
