/*
 * Supplies the main screen's ViewPager with its six pages and their tab titles. getItem maps each
 * position to a newly created fragment, and getCount and getPageTitle come from the title list
 * handed in by the caller.
 */
package com.calrivo.tinybox.cet6.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrivo.tinybox.cet6.ui.AboutFragment;
import com.calrivo.tinybox.cet6.ui.BaseFragment;
import com.calrivo.tinybox.cet6.ui.FavoriteFragment;
import com.calrivo.tinybox.cet6.ui.LetterIndexFragment;
import com.calrivo.tinybox.cet6.ui.OrderFragment;
import com.calrivo.tinybox.cet6.ui.OutOfOrderFragment;
import com.calrivo.tinybox.cet6.ui.SettingFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The order here matches the getItem switch, so index 1 is the out-of-order page and index 5
	 * is settings.
	 */
	public static final String[] titles = new String[]{"关于"/* about */, "乱序记忆"/* out of order */,
			"顺序记忆"/* order */, "索引表"/* letter index */, "生词本"/* favorite */,
			"设置"/* settings */};

	/**
	 * Index 5 is "设置", and index 1 below is "乱序记忆".
	 */
	public static final String settingsTitle = titles[5];
	public static final String randomTitle = titles[1];

	private List<Fragment> fragments;
	private List<String> pageTitles;

	public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> pageTitles) {
		super(fm);
		this.fragments = fragments;
		this.pageTitles = pageTitles;
	}

	@Override
	public int getCount() {
		// The page count follows the caller's title list. Any position above 5 gets null from
		// getItem.
		return pageTitles.size();
	}

	@Override
	public Fragment getItem(int index) {
		BaseFragment fragment = null;
		switch (index) {
			case 0:
				fragment = AboutFragment.newInstance();
				break;
			case 1:
				fragment = OutOfOrderFragment.newInstance();
				break;
			case 2:
				fragment = OrderFragment.newInstance();
				break;
			case 3:
				fragment = LetterIndexFragment.newInstance();
				break;
			case 4:
				fragment = FavoriteFragment.newInstance();
				break;
			case 5:
				fragment = SettingFragment.newInstance();
				break;
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting POSITION_NONE makes every notifyDataSetChanged remove and re-instantiate all
		// pages instead of keeping them in place.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles.get(position);
	}
}
