/*
 * Base class for the word-list fragments. onAttach captures the host activity, uses it as the
 * context, and casts its application to AppMe. setUserVisibleHint forwards each visibility change
 * to the onVisible and onInvisible hooks. Subclasses assign rootView in onCreateView so that
 * findChildView can search it.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calrivo.tinybox.cet6.app.AppMe;

public class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    protected AppMe app;

    Handler handler = new Handler();

    View rootView;

    /** Find the Views in the layout<br /> */
    protected View findChildView(int id) {
        // Returns null until a subclass assigns rootView, so a lookup made before onCreateView
        // finds nothing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.app = (AppMe) activity.getApplication();
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
