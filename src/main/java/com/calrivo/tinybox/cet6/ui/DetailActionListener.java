/*
 * Implemented by a host activity that wants toggle requests from WordDetailFragment.
 */
package com.calrivo.tinybox.cet6.ui;

public interface DetailActionListener {
    public void onToggleRequested();
}
