/*
 * Wires up a floating action button menu from views already present in an activity's layout. One
 * method builds the sheet controller from the button, the sheet and the overlay. The other gives
 * every direct child of the menu container the same click listener. Both need the content view set
 * first, since a missing id makes findViewById return null.
 */
package com.calrivo.widget.fabmenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.calrivo.widget.R;

public class FabMenuUtils {
    public static MaterialSheetFab createMaterialSheetFab(Activity activity) {

        // This cast fails unless the view with this id is a FabMenuView.
        FabMenuView fab = (FabMenuView) activity.findViewById(R.id.fab);
        View sheetView = activity.findViewById(R.id.fab_sheet);
        View overlay = activity.findViewById(R.id.overlay);
        int sheetColor = activity.getResources().getColor(android.R.color.white);
        int fabColor = activity.getResources().getColor(android.R.color.white);

        // Create material sheet FAB
        MaterialSheetFab materialSheetFab = new MaterialSheetFab<>(fab, sheetView, overlay, sheetColor, fabColor);

        // Set material sheet event listener
        materialSheetFab.setEventListener(new FabMenuSheetListener());

        return materialSheetFab;
    }

    public static void setItemClickListeners(Activity activity, View.OnClickListener clickListener) {
        ViewGroup fabMenu = (ViewGroup) activity.findViewById(R.id.ll_fab_menu);
        int size = fabMenu.getChildCount();
        // Only direct children get the listener; views nested deeper inside them keep their own.
        for (int i = 0; i < size; i++) {
            fabMenu.getChildAt(i).setOnClickListener(clickListener);
        }
    }

}
