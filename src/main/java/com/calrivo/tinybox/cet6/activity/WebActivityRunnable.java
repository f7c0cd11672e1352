package com.calrivo.tinybox.cet6.activity;

// Referenced classes of package com.calrivo.tinybox.cet6.activity:
//            WebActivity

class WebActivityRunnable
        implements Runnable {

    /**
     * Keeps the WebActivity so that runPendingTask can be posted as a Runnable.
     */
    final WebActivity activity;

    WebActivityRunnable(WebActivity webactivity) {
        activity = webactivity;
    }

    @Override
    public void run() {
        activity.runPendingTask();
    }
}
