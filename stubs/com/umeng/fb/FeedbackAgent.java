// Stand-in for the Umeng feedback SDK's FeedbackAgent: would open the feedback conversation with
// the developers; there is no feedback server, so it only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

    private static final String TAG = "FeedbackAgent";

    public FeedbackAgent(Context context) {
    }

    /**
     * Would open the feedback conversation.
     */
    public void startFeedbackActivity() {
        Log.i(TAG, "feedback conversation is not available");
    }
}
