/*
 * Drives a real launch under Robolectric with native graphics. It builds the splash activity from
 * a launcher intent, waits until that activity starts another one, then builds MainActivity from
 * that intent and makes it visible. From the main screen it prints the toolbar title, the tab
 * titles with the selected tab in brackets, and each visible list row's word and meaning. Finally
 * it lays the window out at 1080 by 1920 and draws it into a PNG. Its only assertion is that the
 * splash starts something.
 */
package com.calrivo.tinybox.cet6;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.activity.MainActivity;
import com.calrivo.tinybox.cet6.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the app as the launcher would: the launcher activity, then the main screen it hands on
 * to. Prints what the main screen shows and saves it as target/main-screen.png. Run with
 * `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The hand-off happens after background work, so this polls the started activities instead
        // of idling once.
        Intent next = TestSupport.awaitStartedActivity(splash);
        assertNotNull("the splash started nothing", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs whatever the main screen posted during setup before its views are read.
        TestSupport.idle();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title: " + toolbar.getTitle());
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder line = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // Brackets mark the selected tab, so a line reads like "Tabs: [A] B C".
            line.append(' ').append(tab.isSelected() ? "[" + tab.getText() + "]" : tab.getText());
        }
        System.out.println(line);
        ListView list = main.findViewById(android.R.id.list);
        // The null check lets a screen without this list still print its header lines. Only rows
        // already laid out are children of the list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView word = list.getChildAt(i).findViewById(R.id.list_item_word);
            TextView meaning = list.getChildAt(i).findViewById(R.id.list_item_meaaning);
            System.out.println("  " + word.getText() + "  " + meaning.getText());
        }

        // The bitmap matches the 1080 by 1920 size that TestSupport.layout uses, so the window
        // fills it exactly.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        TestSupport.layout(main).getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}
