package com.calrivo.tinybox.cet6.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrivo.tinybox.cet6.util.PackageUtil;
import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * Process-wide settings kept in static fields. loadOnlineConfig replaces the defaults below with
 * values from the online config.
 */
public class Config {

    /**
     * applyConfig never changes these two flags.
     */
    public static boolean FLAG_ENABLE_DEFAULT = true;
    public static boolean FLAG_DEBUG = false;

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
     * Times in milliseconds: 8000, 3000 and 20000.
     */
    public static long TIME_SPAN_ADD_Interstitial = 1000L * 8;
    public static long TIME_FIRST_ADD_Interstitial = 1000 * 3;
    public static long TIME_MIN_SPAN_Interstitial = 1000 * 20;

    public static void loadOnlineConfig(Context context) {
        // An empty or missing general block leaves the current values unchanged.
        String params = OnlineConfigAgent.getInstance().getConfigParams(context, "Config");
        if (!TextUtils.isEmpty(params)) {
            applyConfig(params);
        }
        // Parameters of the current channel override the general ones
        Bundle data = PackageUtil.getMetaData(context);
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
     * Every listed field is overwritten. A key missing from the JSON sets its field to 0, false or
     * null; for example, leaving out MAX_SIZE_SHOW_SENTENCE means no sentences are shown.
     * Malformed JSON throws from fromJson and is not caught here.
     */
    static void applyConfig(String params) {
        Gson gson = new Gson();
        Config$Param p = gson.fromJson(params, Config$Param.class);
        // Gson returns null for the JSON text null, and then every value stays as it was.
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
}
