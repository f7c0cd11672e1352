package com.calrivo.widget.fabmenu;

import com.gordonwong.materialsheetfab.h;

/**
 * Both overridden callbacks do nothing.
 */
final class FabMenuSheetListener extends h {
    @Override
    public void a() {
    }

    @Override
    public void c() {
    }
}
