package com.calrivo.widget;

/**
 * Data for one setting bar. id and iconRes have no setters, so only code in this package can set
 * them.
 */
public class SettingModel {
    int id;//返回id
    int iconRes;
    String title;
    String subtitle;
    int color;//颜色
    int size;//大小
    boolean checked;
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }
}
