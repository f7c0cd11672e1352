// Stand-in for the material sheet FAB library's MaterialSheetFab: a floating action button that
// opens a sheet of actions over a dimming overlay, without the morph animation.
package com.gordonwong.materialsheetfab;

import android.view.View;

/**
 * Clicking the fab shows the sheet and the overlay; clicking the overlay, or b(), hides them. Both
 * start hidden (GONE). The sheet's background takes sheetColor; fabColor is not used, as there is
 * no morph from the fab's colour to the sheet's.
 */
public class MaterialSheetFab<FAB extends View> {

    private final View sheet;
    private final View overlay;
    private h listener;
    private boolean showing;

    public MaterialSheetFab(FAB fab, View sheet, View overlay, int sheetColor, int fabColor) {
        this.sheet = sheet;
        this.overlay = overlay;

        sheet.setBackgroundColor(sheetColor);
        sheet.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSheet();
            }
        });
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b();
            }
        });
    }

    /**
     * Keeps the listener told when the sheet shows and hides; null for none.
     */
    public void a(h listener) {
        this.listener = listener;
    }

    /**
     * Hides the sheet and the overlay, if they show.
     */
    public void b() {
        if (!showing) {
            return;
        }
        showing = false;
        sheet.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        if (listener != null) {
            listener.c();
        }
    }

    /**
     * Whether the sheet shows.
     */
    public boolean d() {
        return showing;
    }

    private void showSheet() {
        if (showing) {
            return;
        }
        showing = true;
        overlay.setVisibility(View.VISIBLE);
        sheet.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.a();
        }
    }
}
