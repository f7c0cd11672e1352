package com.calrivo.tinybox.cet6.app;

import java.io.Serializable;

/**
 * Gson target for one online config block. Gson fills the fields by name, so each field name must
 * equal its JSON key exactly, including case. Renaming a field silently drops that key.
 */
class Config$Param
        implements Serializable {

    /**
     * A key absent from the JSON leaves the Java default here: 0, false or null. Config copies
     * that default over its own value.
     */
    int MAX_SIZE_SHOW_SENTENCE;
    String SHARE_TITLE;
    String SHARE_SHORT_CONTENT;
    String SHARE_CONTENT;
    String COPY_QQ;
    String COPY_WEIXIN;
    String COPY_WEIBO;
    boolean FLAG_SHOW_Interstitial;
    boolean FLAG_SHOW_Banner;
    boolean FLAG_SHOW_Icons;
    boolean FLAG_SHOW_Recommend;
    boolean FLAG_SHOW_Splash;
    /**
     * Values in milliseconds, with the same meaning as the matching fields in Config.
     */
    long TIME_SPAN_ADD_Interstitial;
    long TIME_FIRST_ADD_Interstitial;
    long TIME_MIN_SPAN_Interstitial;

    /**
     * Gson reads and writes the fields directly, and Config.applyConfig reads the fields rather
     * than these accessors.
     */
    public String getCOPY_QQ() {
        return COPY_QQ;
    }

    public String getCOPY_WEIBO() {
        return COPY_WEIBO;
    }

    public String getCOPY_WEIXIN() {
        return COPY_WEIXIN;
    }

    public long getTIME_MIN_SPAN_Interstitial() {
        return TIME_MIN_SPAN_Interstitial;
    }

    public long getTIME_FIRST_ADD_Interstitial() {
        return TIME_FIRST_ADD_Interstitial;
    }

    public void setTIME_MIN_SPAN_Interstitial(long l) {
        TIME_MIN_SPAN_Interstitial = l;
    }

    public void setTIME_FIRST_ADD_Interstitial(long l) {
        TIME_FIRST_ADD_Interstitial = l;
    }

    public void setCOPY_QQ(String s) {
        COPY_QQ = s;
    }

    public void setCOPY_WEIBO(String s) {
        COPY_WEIBO = s;
    }

    public void setCOPY_WEIXIN(String s) {
        COPY_WEIXIN = s;
    }

    public void setSHARE_CONTENT(String s) {
        SHARE_CONTENT = s;
    }

    public void setSHARE_SHORT_CONTENT(String s) {
        SHARE_SHORT_CONTENT = s;
    }

    public void setSHARE_TITLE(String s) {
        SHARE_TITLE = s;
    }

    public void setMAX_SIZE_SHOW_SENTENCE(int i) {
        MAX_SIZE_SHOW_SENTENCE = i;
    }

    public void setFLAG_SHOW_Banner(boolean flag) {
        FLAG_SHOW_Banner = flag;
    }

    public void setFLAG_SHOW_Icons(boolean flag) {
        FLAG_SHOW_Icons = flag;
    }

    public void setFLAG_SHOW_Interstitial(boolean flag) {
        FLAG_SHOW_Interstitial = flag;
    }

    public void setFLAG_SHOW_Recommend(boolean flag) {
        FLAG_SHOW_Recommend = flag;
    }

    public void setFLAG_SHOW_Splash(boolean flag) {
        FLAG_SHOW_Splash = flag;
    }

    public void setTIME_SPAN_ADD_Interstitial(long l) {
        TIME_SPAN_ADD_Interstitial = l;
    }

    public boolean isFLAG_SHOW_Banner() {
        return FLAG_SHOW_Banner;
    }

    public boolean isFLAG_SHOW_Icons() {
        return FLAG_SHOW_Icons;
    }

    public boolean isFLAG_SHOW_Interstitial() {
        return FLAG_SHOW_Interstitial;
    }

    public boolean isFLAG_SHOW_Recommend() {
        return FLAG_SHOW_Recommend;
    }

    public boolean isFLAG_SHOW_Splash() {
        return FLAG_SHOW_Splash;
    }

    public int getMAX_SIZE_SHOW_SENTENCE() {
        return MAX_SIZE_SHOW_SENTENCE;
    }

    public String getSHARE_CONTENT() {
        return SHARE_CONTENT;
    }

    public String getSHARE_SHORT_CONTENT() {
        return SHARE_SHORT_CONTENT;
    }

    public String getSHARE_TITLE() {
        return SHARE_TITLE;
    }

    public long getTIME_SPAN_ADD_Interstitial() {
        return TIME_SPAN_ADD_Interstitial;
    }
}
