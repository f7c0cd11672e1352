// Stand-in for the Umeng update SDK's UmengUpdateListener: told the result of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
    /**
     * @param status   0 an update is there, 1 no update, 2 no wifi, 3 timed out
     * @param response the update when status is 0, else null
     */
    void onUpdateReturned(int status, UpdateResponse response);
}
