/*
 * Singleton mapping letters to colors: load reads a color array and the KEY_IS_COLORFUL
 * preference, the getters run it on first use, and setColorful saves a change and restarts the
 * activity.
 */
package com.calrivo.tinybox.cet6.theme;

import android.app.Activity;
import android.content.Context;

import com.calrivo.tinybox.cet6.adapter.MainPagerAdapter;
import com.calrivo.tinybox.cet6.data.ActivityRestarter;
import com.calrivo.tinybox.cet6.util.PrefsManager;

public class ColorTheme {
	public boolean ready = false;
	private static ColorTheme instance = null;
	private Context context;
	private boolean colorful = true;
	private int[] colors;

	private ColorTheme() {
	}

	public static synchronized ColorTheme getInstance(Context context) {
		if (instance == null) {
			instance = new ColorTheme();
		}
		instance.context = context;
		return instance;
	}

	// Picks a color for the letter from the color array, or a fixed resource when colorful mode is off
	public int getColor(char letter) {
		if (!this.ready) {
			this.load();
		}
		// Upper-casing gives 'a' and 'A' the same color; with 8 entries, 'a' becomes 65 and 65 % 8
		// picks index 1. An empty array makes % throw.
		return this.colorful ? colors[(Character.toUpperCase(letter) % colors.length)]
				: context.getResources().getColor(2131492955);
	}

	public void load() {
		this.ready = false;
		this.colors = this.context.getResources()
				.getIntArray(2131427331);
		// The Boolean default routes PrefsManager.get to getBoolean, so this cast holds.
		this.colorful = (Boolean) PrefsManager.getInstance(this.context).get(
				"KEY_IS_COLORFUL", this.colorful);
		this.ready = true;
	}

	public void setColorful(Activity activity, boolean colorful) {
		if (colorful != this.colorful) {
			this.colorful = colorful;
			PrefsManager.getInstance(this.context).put(
					"KEY_IS_COLORFUL", this.colorful);
			ActivityRestarter.restart(activity, MainPagerAdapter.settingsTitle);
		}
	}

	public boolean isColorful() {
		if (!this.ready) {
			this.load();
		}
		return colorful;
	}
}
