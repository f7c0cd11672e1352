/*
 * A sheet event listener whose show and hide callbacks both do nothing.
 */
package com.calrivo.widget.fabmenu;

import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener;

final class FabMenuSheetListener extends MaterialSheetFabEventListener {
    @Override
    public void onShowSheet() {
    }

    @Override
    public void onHideSheet() {
    }
}
