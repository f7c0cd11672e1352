// Stand-in for the Baidu ad SDK's AdSettings: global ad settings. There is no ad service, so the
// keywords are only taken.
package com.baidu.mobads;

public class AdSettings {

    private AdSettings() {
    }

    /**
     * Keywords for picking ads; no ad is served, so they are not used.
     */
    public static void setKey(String[] keys) {
    }
}
