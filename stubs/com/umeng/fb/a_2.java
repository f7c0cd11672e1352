// Stand-in for the Umeng feedback SDK's agent under its other name (com.umeng.fb.a_2): the same
// FeedbackAgent.
package com.umeng.fb;

import android.content.Context;

public class a_2 extends FeedbackAgent {

    public a_2(Context context) {
        super(context);
    }
}
