/*
 * Robolectric tests for the about tab, opened by starting MainActivity with KEY_START_PAGE_NAME
 * set to 关于. Each bar on the page is found by id. tapBarThenYes clicks a bar, finds the last
 * snackbar action in the window, checks that it reads Yes, clicks it and returns the activity
 * intent then started, or null if none was. findAll and collectTexts are depth-first view walks,
 * used to find snackbar actions and the logo texts.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.TestSupport;
import com.calrivo.tinybox.cet6.activity.MainActivity;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.theme.ThemeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ThemeManager.getInstance(app).load();
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("KEY_START_PAGE_NAME", "关于"))
                .setup().visible().get();
        TestSupport.idle();
    }

    private String clipboardText() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip() is null when nothing was copied, so this would throw; callers use it
        // only after a tap that copies.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String title(int barId) {
        // Each bar layout holds its title in a child with id textView1.
        return ((TextView) main.findViewById(barId).findViewById(R.id.textView1)).getText().toString();
    }

    /** Taps the bar and then the Yes of the snackbar it shows; returns the intent started, if any. */
    private Intent tapBarThenYes(int barId) throws InterruptedException {
        main.findViewById(barId).performClick();
        TestSupport.idle();
        List<View> actions = new ArrayList<>();
        // Starting at the decor view finds the action wherever in the window the snackbar is
        // attached.
        findAll(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_action, actions);
        assertTrue("no snackbar", actions.size() > 0);
        // The last action in tree order is taken, after any earlier snackbar that may still be
        // attached.
        TextView yes = (TextView) actions.get(actions.size() - 1);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        return startedNow();
    }

    private Intent startedNow() {
        TestSupport.idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call reports
        // a new start or null.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void findAll(View v, int id, List<View> out) {
        // A node is checked before its children, so matches come out in depth-first order.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static void collectTexts(View v, List<String> out) {
        // A TextView's own text is taken and its children are not walked; any other ViewGroup is
        // searched.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The page shows the logo, name and version; QQ is copied and its Yes opens the chat. */
    @Test
    public void aboutPageCopiesQqAndOpensChat() throws Exception {
        ViewGroup logo = main.findViewById(R.id.logoBar);
        List<String> texts = new ArrayList<>();
        collectTexts(logo, texts);
        assertTrue(texts.toString(), texts.contains("六级词汇"));
        assertTrue(texts.toString(), texts.contains("V1.0"));
        // The logo bar's first child must be the icon image.
        ImageView icon = (ImageView) logo.getChildAt(0);
        // Compares the resource id the drawable was created from.
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(Config.COPY_QQ, title(R.id.settingBarQq));

        Intent chat = tapBarThenYes(R.id.settingBarQq);
        assertEquals(Config.COPY_QQ, clipboardText());
        assertNotNull(chat);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat address ends with the COPY_QQ value.
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + Config.COPY_QQ), chat.getData());
    }

    /** The update check answers no update with the toast 当前没有更新. */
    @Test
    public void updateCheckSaysNoUpdate() {
        main.findViewById(R.id.settingBarUpdate).performClick();
        TestSupport.idle();
        assertEquals("当前没有更新", ShadowToast.getTextOfLatestToast());
    }

    /** Weibo opens its address; WeChat opens only where the app is installed. */
    @Test
    public void weiboAndWeixinBarsCopyAndOpen() throws Exception {
        assertEquals(Config.COPY_WEIBO, title(R.id.settingBarWeibo));
        Intent weiboIntent = tapBarThenYes(R.id.settingBarWeibo);
        assertEquals(Config.COPY_WEIBO, clipboardText());
        assertNotNull(weiboIntent);
        assertEquals(Intent.ACTION_VIEW, weiboIntent.getAction());
        assertEquals(Uri.parse(Config.COPY_WEIBO), weiboIntent.getData());

        assertEquals(Config.COPY_WEIXIN, title(R.id.settingBarWeixin));
        // With no such package installed, Yes starts nothing, yet the text is still copied.
        assertNull(tapBarThenYes(R.id.settingBarWeixin));
        assertEquals(Config.COPY_WEIXIN, clipboardText());

        // Registers the package with a launcher activity, so a launch intent can now be resolved
        // for it.
        installWeChat();
        Intent wechat = tapBarThenYes(R.id.settingBarWeixin);
        assertNotNull(wechat);
        // The started intent must target the newly registered package.
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** Rate opens the market page of this app; with no market app it is logged, not a crash. */
    @Test
    public void rateOpensMarketAndSurvivesNoMarket() throws Exception {
        main.findViewById(R.id.settingBarRate).performClick();
        Intent market = startedNow();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.calrivo.tinybox.cet6"), market.getData());

        // checkActivities(true) makes startActivity throw when no activity can handle the intent,
        // as on a device with no market app; a null result then shows nothing started and the
        // click did not crash.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.settingBarRate).performClick();
        assertNull(startedNow());
    }
}
