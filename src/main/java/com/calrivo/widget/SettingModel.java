/*
 * Plain data holder for one setting bar: icons, title, subtitle, arrow, divider flags, a checked
 * flag and a switch state. The fields are package-private, so any code in this package can also
 * read or write them directly, without going through the accessors. No setter validates its value.
 */
package com.calrivo.widget;

/**
 * Data for one setting bar. iconRes and subIconRes have no setters, so only code in this package
 * can set them.
 */
public class SettingModel {
    int iconRes;
    int subIconRes;
    String title;
    /**
     * Like the icon resources, this has a getter but no setter.
     */
    String subtitle;
    int arrowRes;
    int dividerFlags;
    /**
     * SettingBarGroup.selectBar sets or clears this when a bar is clicked.
     */
    boolean checked;
    int switchState;

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setArrowRes(int arrowRes) {
        this.arrowRes = arrowRes;
    }

    public String getTitle() {
        return title;
    }

    public void setDividerFlags(int dividerFlags) {
        this.dividerFlags = dividerFlags;
    }

    public int getSubIconRes() {
        return subIconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getArrowRes() {
        return arrowRes;
    }

    public int getDividerFlags() {
        return dividerFlags;
    }

    public boolean isChecked() {
        return checked;
    }
}
