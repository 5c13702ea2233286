/*
 * Drives MainActivity under Robolectric through start-up, the first-open splash and guide overlay,
 * the drawer icons, the theme grid with its locked entries, share-to-unlock paths, analytics and
 * stream volume. Each test writes SharedPreferences through PreferenceUtil before building the
 * activity, because setup() runs onCreate, which reads them. start() and themeGrid() then idle the
 * main looper and force a layout, so delayed start-up work has run and grid cells exist to inspect
 * and click. Lock state is read through ThemeLockUtil.getFlag, which the tests expect to return
 * the negated index for an unlocked theme and the plain index for a locked one.
 */
package com.norrevan.mengcall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.norrevan.mengcall.HostSetup;
import com.norrevan.mengcall.R;
import com.norrevan.mengcall.e.PreferenceUtil;
import com.norrevan.mengcall.e.ThemeLockUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Main screen: start, splash and guide, drawer, themes, share to unlock, volume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;

    @Before
    public void setUp() {
        // The Robolectric application is the same context the activity uses, so preferences
        // written here are the ones it reads.
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, ahead of any activity being built.
        HostSetup.register();
    }

    private MainActivity start(boolean firstOpen) {
        // Must be written before buildActivity: true sends the activity through splash and guide,
        // false skips the guide.
        PreferenceUtil.putBoolean(context, "first_open", firstOpen);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let delayed posts run; the splash test shows the splash still
        // visible right after setup and gone after this same idle.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    private static Fragment page(MainActivity activity, int index) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id plus ":"
        // plus the position, so index 1 finds the themes page.
        return activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.vp_main_container + ":" + index);
    }

    private static GridView themeGrid(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.vp_main_container)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) activity.findViewById(R.id.gv_themes);
        // Robolectric lays out nothing by itself; without an exact measure and layout the GridView
        // creates no children and getChildAt returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static void tapTheme(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        // One second lets the posted result of the click (toast, dialog or restart) happen before
        // the caller asserts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void startsWithSavedThemeAndShowsMainPager() {
        // Saved before start so onCreate should pick up theme 3.
        PreferenceUtil.putInt(context, "current_theme", 3);
        MainActivity activity = start(false);
        assertEquals(3, activity.getThemeIndex());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main_container);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(page(activity, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
    }

    @Test
    public void splashLeavesThenGuideTakesTwoTaps() {
        PreferenceUtil.putBoolean(context, "first_open", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide overlay is expected as the decor view's last child, with four children; the
        // first tap tags it "over" and drops one, the second removes it.
        FrameLayout overlay = (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(4, overlay.getChildCount());
        overlay.performClick();
        assertEquals("over", overlay.getTag());
        assertEquals(3, overlay.getChildCount());
        overlay.performClick();
        assertEquals(-1, decor.indexOfChild(overlay));
        // Default true, so this only passes if the activity actually wrote false.
        assertTrue(!PreferenceUtil.getBoolean(context, "first_open", true));
    }

    @Test
    public void drawerIconsOpenContactsThemesAndContactUs() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.iv_navigation_contacts).performClick();
        ShadowLooper.idleMainLooper();
        // The contacts icon acts on the inner pager of page 0, switching it to item 2.
        ViewPager inner = (ViewPager) page(activity, 0).getView().findViewById(R.id.pager_container);
        assertEquals(2, inner.getCurrentItem());

        activity.findViewById(R.id.iv_navigation_themechoice).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_main_container)).getCurrentItem());

        activity.findViewById(R.id.iv_contact_us).performClick();
        assertEquals("Banana 萌萌哒", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void themeGridLocksThreeThemesAndSwitchesUnlockedOnes() {
        MainActivity activity = start(false);
        GridView grid = themeGrid(activity);
        assertEquals(9, grid.getAdapter().getCount());
        // On fresh preferences themes 0 to 5 hide the lock icon and 6 to 8 show it.
        for (int i = 0; i < 9; i++) {
            int lock = grid.getChildAt(i).findViewById(R.id.iv_theme_lock).getVisibility();
            assertEquals("theme " + i, i >= 6 ? View.VISIBLE : View.INVISIBLE, lock);
        }
        // Detaching and reattaching page 1 destroys and recreates its view; the next assertion
        // checks the new view still gets all nine entries.
        activity.getSupportFragmentManager().beginTransaction().detach(page(activity, 1)).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().beginTransaction().attach(page(activity, 1)).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        grid = themeGrid(activity);
        assertEquals("the recreated view lists nine themes", 9, grid.getAdapter().getCount());

        // Theme 0 is the default current theme, so tapping it only toasts.
        tapTheme(grid, 0);
        assertEquals("当前已是该主题", ShadowToast.getTextOfLatestToast());

        // An unlocked theme is stored, the activity finishes and starts a new MainActivity so the
        // theme applies on recreation.
        tapTheme(grid, 2);
        assertEquals(2, PreferenceUtil.getInt(context, "current_theme", 0));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void themelockFlagUnlocksCumulatively() {
        // A first start on default preferences, then flag 7 and a second start: themes 6 and 7
        // read as unlocked (-6, -7) while 8 stays 8, so a flag value unlocks every locked index up
        // to itself.
        themeGrid(start(false));
        PreferenceUtil.putInt(context, "themelock_flag", 7);
        GridView grid = themeGrid(start(false));
        assertEquals(-6, ThemeLockUtil.getFlag(context, 6));
        assertEquals(-7, ThemeLockUtil.getFlag(context, 7));
        assertEquals(8, ThemeLockUtil.getFlag(context, 8));
        assertEquals(View.INVISIBLE, grid.getChildAt(7).findViewById(R.id.iv_theme_lock).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(8).findViewById(R.id.iv_theme_lock).getVisibility());
    }

    @Test
    public void lockedThemesAskToShareAndStayLockedWhenNoShareHappens() {
        MainActivity activity = start(false);
        GridView grid = themeGrid(activity);

        // Confirming the prompt starts no share that completes here, so theme 6 stays locked.
        tapTheme(grid, 6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到微信就可以么么哒！", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, ThemeLockUtil.getFlag(context, 6));

        // Theme 7 is expected to yield only a toast, with no dialog.
        tapTheme(grid, 7);
        assertEquals("您的微信版本太低，不支持朋友圈分享哦", ShadowToast.getTextOfLatestToast());

        tapTheme(grid, 8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享QQ空间失败", ShadowToast.getTextOfLatestToast());
        assertEquals(8, ThemeLockUtil.getFlag(context, 8));
        // After a failed share the current theme is still the default 0.
        assertEquals(0, PreferenceUtil.getInt(context, "current_theme", 0));
    }

    @Test
    public void unlockBroadcastSetsFlagAndSwitchesTheme() {
        MainActivity activity = start(false);
        // Marks theme 6 as the one a later unlock result applies to; the broadcast that follows
        // then unlocks and selects it.
        activity.showShareDialog(6);
        context.sendBroadcast(new Intent("mc.intent.action.UNLOCK_BY_WX"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(-6, ThemeLockUtil.getFlag(context, 6));
        assertEquals(6, PreferenceUtil.getInt(context, "current_theme", 0));
    }

    @Test
    public void weiboSuccessThroughNewIntentUnlocks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        controller.get().showShareDialog(8);
        // A new intent whose error-code extra is 0 is expected to count as success for the pending
        // theme 8.
        controller.newIntent(new Intent().putExtra(com.sina.weibo.sdk.api.a.h.EXTRA_ERRCODE, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("分享微博成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-8, ThemeLockUtil.getFlag(context, 8));
        assertEquals(8, PreferenceUtil.getInt(context, "current_theme", 0));
    }

    @Test
    public void qqShareSuccessUnlocks() {
        MainActivity activity = start(false);
        // Theme 8 is made pending before the listener is called, so the expected unlock lands on
        // index 8.
        activity.showShareDialog(8);
        new QqShareListener(activity).a(new Object());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("分享QQ空间成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-8, ThemeLockUtil.getFlag(context, 8));
        assertEquals(8, PreferenceUtil.getInt(context, "current_theme", 0));
    }

    @Test
    public void analyticsRecordsTheResumedActivity() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        SharedPreferences umeng = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // The analytics write happens off the main thread, so the test polls up to 50 times 100 ms
        // (about five seconds) for the key.
        for (int i = 0; i < 50 && !umeng.contains("activities"); i++) {
            Thread.sleep(100);
        }
        assertTrue(umeng.getString("activities", "").contains(MainActivity.class.getName()));
    }

    @Test
    public void volumeGoesToFortyPercentOnResumeAndBackOnPause() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting at the maximum makes both the drop and the restore visible.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Resume is expected to set (int)(max * 0.4), for example max 15 gives 6; pause and stop
        // restore max.
        assertEquals((int) (max * .4), am.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.pause().stop();
        assertEquals(max, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
