// Stand-in for the material sheet FAB library's event listener (com.gordonwong.materialsheetfab.h):
// told when the sheet has been shown and when it has been hidden.
package com.gordonwong.materialsheetfab;

/**
 * Both callbacks do nothing here; subclasses override the ones they need.
 */
public abstract class h {

    /**
     * The sheet has been shown.
     */
    public void a() {
    }

    /**
     * The sheet has been hidden.
     */
    public void c() {
    }
}
