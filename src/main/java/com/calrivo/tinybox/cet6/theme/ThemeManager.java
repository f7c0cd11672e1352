/*
 * Singleton that keeps the selected theme and a color mode, both stored as preference ints. A
 * static table of eight ThemeItem entries maps each theme id to an icon and a color. load reads
 * the id and mode, the getters run load on first use, and the setters save a change and restart
 * the activity. getThemeColor picks the color for the current id and mode and records it, so
 * isDefaultColor depends on getThemeColor having run.
 */
package com.calrivo.tinybox.cet6.theme;

import android.app.Activity;
import android.content.Context;

import com.calrivo.tinybox.cet6.adapter.MainPagerAdapter;
import com.calrivo.tinybox.cet6.data.ActivityRestarter;
import com.calrivo.tinybox.cet6.util.PrefsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ThemeManager {
	private static ThemeManager instance = new ThemeManager();
	private Context context;
	private int themeId = 0;
	private String themeKey = "KEY_THEME_ID";
	private int defaultColor = 2131165428;
	private int currentColor = 0;
	/**
	 * volatile, so a finished load on one thread is seen by readers on another; load clears it
	 * while it reads.
	 */
	public volatile boolean loaded = false;
	private int mode;
	/**
	 * Each item's list position equals its id, 0 to 7, which getThemeColor relies on when it
	 * indexes by themeId.
	 */
	static List<ThemeItem> themes = new ArrayList<ThemeItem>();

	static {
		ThemeItem item = null;

		item = new ThemeItem();
		item.setId(0);
		item.setIconRes(2130837608);
		item.setColorRes(2131165357);
		themes.add(item);

		item = new ThemeItem();
		item.setId(1);
		item.setIconRes(2130837611);
		item.setColorRes(2131165512);
		themes.add(item);

		item = new ThemeItem();
		item.setId(2);
		item.setIconRes(2130837610);
		item.setColorRes(2131165361);
		themes.add(item);

		item = new ThemeItem();
		item.setId(3);
		item.setIconRes(2130837604);
		item.setColorRes(2131165351);
		themes.add(item);

		item = new ThemeItem();
		item.setId(4);
		item.setIconRes(2130837606);
		item.setColorRes(2131165352);
		themes.add(item);

		item = new ThemeItem();
		item.setId(5);
		item.setIconRes(2130837609);
		item.setColorRes(2131165359);
		themes.add(item);

		item = new ThemeItem();
		item.setId(6);
		item.setIconRes(2130837605);
		item.setColorRes(2131165350);
		themes.add(item);

		item = new ThemeItem();
		item.setId(7);
		item.setIconRes(2130837607);
		item.setColorRes(2131165356);
		themes.add(item);
	}

	private ThemeManager() {

	}

	public static ThemeManager getInstance(Context context) {
		instance.context = context;
		return instance;
	}

	/**
	 * Each load also resets defaultColor to its fixed value.
	 */
	private void loadThemeId() {
		themeId = PrefsManager.getInstance(context).getInt(themeKey, 0);
		defaultColor = 2131165428;
	}

	private void loadMode() {
		mode = PrefsManager.getInstance(context).getInt("KEY_MODE", 0);
	}

	/**
	 * Icons come out in theme id order, so list position i belongs to theme id i.
	 */
	public List<Integer> getThemeIconIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < themes.size(); i++) {
			ids.add(themes.get(i).getIconRes());
		}
		return ids;
	}

	/**
	 * The id must be 0 to 7; any other value is still saved, and getThemeColor's themes.get then
	 * throws IndexOutOfBoundsException.
	 */
	public void setThemeId(Activity activity, int themeId) {
		if (this.themeId != themeId) {
			this.themeId = themeId;
			PrefsManager.getInstance(context).putInt(themeKey, themeId);
			ActivityRestarter.restart(activity, MainPagerAdapter.settingsTitle);
		}
	}

	public void load() {
		this.loaded = false;
		loadThemeId();
		loadMode();
		this.loaded = true;
	}

	public void setMode(Activity activity, int mode) {
		if (this.mode != mode) {
			this.mode = mode;
			PrefsManager.getInstance(context).putInt("KEY_MODE", mode);
			ActivityRestarter.restart(activity, MainPagerAdapter.settingsTitle);
		}
	}

	public int getThemeId() {
		if (!this.loaded) {
			this.load();
		}
		return themeId;
	}

	public int getThemeColor() {
		if (!this.loaded) {
			this.load();
		}
		int color = themes.get(themeId).getColorRes();
		// mode 1 always uses the default color, mode 2 only between 21:00 and 7:00
		switch (mode) {
		case 1:
			color = defaultColor;
			break;
		case 2:
			// Example: at 22:00 the hour is 22, so the default color is used; at 07:00 the hour is
			// 7, so the theme color stays. Any mode other than 1 or 2 keeps the theme color.
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if (hour >= 21 || hour < 7) {
				color = defaultColor;
			}
			break;
		default:
			break;
		}
		// Recorded for isDefaultColor; until getThemeColor has run, currentColor is 0 and
		// isDefaultColor returns false.
		currentColor = color;
		return color;
	}

	public int getMode() {
		if (!this.loaded) {
			this.load();
		}
		return mode;
	}

	public boolean isDefaultColor() {
		if (!this.loaded) {
			this.load();
		}
		return currentColor == defaultColor;
	}
}
