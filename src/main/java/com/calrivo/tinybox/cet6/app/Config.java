/*
 * Holds app-wide settings as mutable statics with built-in defaults, which loadOnlineConfig can
 * replace from remote JSON parameters. It fetches a general "Config" parameter, then one named
 * after the UMENG_CHANNEL meta-data value. Each non-empty string goes to applyConfig, which parses
 * it into Param and copies every Param field over the statics. Readers such as WordPagerAdapter
 * use the statics directly, so any read made before loading sees the defaults.
 */
package com.calrivo.tinybox.cet6.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrivo.tinybox.cet6.util.PackageUtil;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.Serializable;

public class Config {

    /**
     * applyConfig does not set this flag, the debug flag, or the library and database names, so
     * those keep their values whatever the remote parameters hold.
     */
    public static boolean FLAG_ENABLE_DEFAULT = true;
    public static boolean FLAG_DEBUG = false;

    /**
     * Upper bound on sentences per word page. A value of 0 or less shows none.
     */
    public static int MAX_SIZE_SHOW_SENTENCE = 4;

    public static String SHARE_TITLE = "分享";
    public static String SHARE_SHORT_CONTENT = "分享自“手撕单词”";
    public static String SHARE_CONTENT = "访问百度手机助手，搜索“手撕单词”，背单词，轻松手撕轻松记";


    public static String COPY_QQ = "10001";
    public static String COPY_WEIXIN = "example_user";
    public static String COPY_WEIBO = "http://weibo.example/user";

    public static String SO_LIBRARY_NAME = "libsocket.so";
    public static String DATABASE_NAME = "tinybox_cet6_v1.db";

    public static boolean FLAG_SHOW_Interstitial = false;
    public static boolean FLAG_SHOW_Banner = false;

    public static boolean FLAG_SHOW_Icons = false;
    public static boolean FLAG_SHOW_Recommend = false;
    public static boolean FLAG_SHOW_Splash = false;

    /**
     * These are 1000 times a count: 8000, 3000 and 20000. Remote JSON replaces them with plain
     * numbers, without this multiplication.
     */
    public static long TIME_SPAN_ADD_Interstitial = 1000L * 8;
    public static long TIME_FIRST_ADD_Interstitial = 1000 * 3;
    public static long TIME_MIN_SPAN_Interstitial = 1000 * 20;

    public static void loadOnlineConfig(Context context) {
        // A null or empty result skips applyConfig and leaves the current values in place.
        String params = OnlineConfigAgent.getInstance().getConfigParams(context, "Config");
        if (!TextUtils.isEmpty(params)) {
            applyConfig(params);
        }
        // Parameters of the current channel override the general ones
        Bundle data = PackageUtil.getMetaData(context);
        // Without meta-data or a channel name, only the general parameters apply.
        if (data != null) {
            String channel = data.getString("UMENG_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                params = OnlineConfigAgent.getInstance().getConfigParams(context, channel);
                if (!TextUtils.isEmpty(params)) {
                    applyConfig(params);
                }
            }
        }
    }

    /**
     * Every Param field is copied, so a key missing from the JSON resets its static to 0, false or
     * null. For example, a channel JSON holding only FLAG_SHOW_Banner sets MAX_SIZE_SHOW_SENTENCE
     * to 0, even if the general parameters set it to 4.
     */
    static void applyConfig(String params) {
        Gson gson = new Gson();
        // Gson throws on malformed JSON and nothing here catches it. The literal JSON null yields
        // p == null, which leaves every static unchanged.
        Param p = gson.fromJson(params, Param.class);
        if (p != null) {
            MAX_SIZE_SHOW_SENTENCE = p.MAX_SIZE_SHOW_SENTENCE;
            SHARE_TITLE = p.SHARE_TITLE;
            SHARE_SHORT_CONTENT = p.SHARE_SHORT_CONTENT;
            SHARE_CONTENT = p.SHARE_CONTENT;
            COPY_QQ = p.COPY_QQ;
            COPY_WEIXIN = p.COPY_WEIXIN;
            COPY_WEIBO = p.COPY_WEIBO;

            FLAG_SHOW_Banner = p.FLAG_SHOW_Banner;
            FLAG_SHOW_Interstitial = p.FLAG_SHOW_Interstitial;
            FLAG_SHOW_Icons = p.FLAG_SHOW_Icons;
            FLAG_SHOW_Recommend = p.FLAG_SHOW_Recommend;
            FLAG_SHOW_Splash = p.FLAG_SHOW_Splash;
            TIME_SPAN_ADD_Interstitial = p.TIME_SPAN_ADD_Interstitial;
            TIME_FIRST_ADD_Interstitial = p.TIME_FIRST_ADD_Interstitial;
            TIME_MIN_SPAN_Interstitial = p.TIME_MIN_SPAN_Interstitial;
        }
    }

    /**
     * Gson fills these fields directly by name, not through the accessors, so JSON keys must match
     * the field names exactly, including case.
     */
    static class Param
            implements Serializable {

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
        long TIME_SPAN_ADD_Interstitial;
        long TIME_FIRST_ADD_Interstitial;
        long TIME_MIN_SPAN_Interstitial;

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
}
