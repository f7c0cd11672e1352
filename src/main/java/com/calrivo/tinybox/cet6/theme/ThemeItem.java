/*
 * Value holder that pairs a theme id with a color and an icon resource; only the id has no getter.
 */
package com.calrivo.tinybox.cet6.theme;

public class ThemeItem {
	int id;
	int colorRes, iconRes;

	public int getIconRes() {
		return iconRes;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getColorRes() {
		return colorRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setColorRes(int colorRes) {
		this.colorRes = colorRes;
	}
}
