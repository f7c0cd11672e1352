/*
 * Receives the result of the Umeng check started by AboutFragment.checkForUpdate and acts on the
 * status: 0 opens the update dialog with the response, 1, 2 and 3 each show a short toast, and any
 * other status is ignored.
 */
package com.calrivo.tinybox.cet6.ui;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {

    final AboutFragment fragment;

    UpdateCheckListener(AboutFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        switch(status) {
            case 0: //has update
                // Needed because checkForUpdate turns off the agent's automatic popup, so nothing
                // is shown unless this call makes it.
                UmengUpdateAgent.showUpdateDialog(fragment.context, response);
                break;
            case 1:
                Toast.makeText(fragment.context, "当前没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(fragment.context, "", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(fragment.context, "", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
