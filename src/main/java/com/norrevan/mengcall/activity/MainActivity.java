/*
 * Runs the main screen: a drawer, a ViewPager whose page 0 is expected to be a MainFragment, a
 * splash view that slides away, and sharing to WeChat, Weibo and Qzone. onCreate builds the views,
 * registers call-log and contacts observers that share one MainHandler, registers an unlock
 * broadcast receiver, and then hides the splash after a 500 ms delay through that handler;
 * onDestroy releases all of these. showShareDialog stores the chosen theme in shareTheme before
 * any share runs, and a successful Weibo response calls saveTheme, which records that theme
 * through ThemeLockUtil and slides the splash back in to switch to it. onResume lowers the music
 * volume and onPause restores it. On first launch a two-step guide overlay is laid over the decor
 * view, placed from coordinates that page 0 reports.
 */
package com.norrevan.mengcall.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.fragment.MainFragment;
import com.norrevan.mengcall.c.ContactsObserver;
import com.norrevan.mengcall.e.AnalyticsUtil;
import com.norrevan.mengcall.e.BitmapUtils;
import com.norrevan.mengcall.e.PreferenceUtil;
import com.norrevan.mengcall.e.ThemeLockUtil;
import com.norrevan.mengcall.e.ToastUtil;
import com.norrevan.mengcall.e.UiUtil;
import com.norrevan.mengcall.widget.ContactUsDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * @ClassName: MainActivity
 * @Description: 主界面，包含主题切换、分享和联系我们等功能
 */
public class MainActivity extends BaseThemeActivity implements com.sina.weibo.sdk.api.a.e, com.sina.weibo.sdk.api.a.g,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    /** 没有切换任何activity **/
    private static final int TRANSITION_NONE = -1;
    /** 各主题的splash背景 **/
    private static final int[] splashBackgrounds = { R.drawable.splash_xhr, R.drawable.splash_xwz, R.drawable.splash_kn,
                R.drawable.splash_lbxx,
                R.drawable.splash_yxh, R.drawable.splash_qb, R.drawable.splash_lm, R.drawable.splash_jqm, R.drawable.splash_yh };

    /** 微信api **/
    private IWXAPI wxApi;
    /** 新浪微博Api **/
    private com.sina.weibo.sdk.api.a.h weiboApi;
    /**
     * Theme index chosen in showShareDialog; shareToQzone indexes splashBackgrounds with it,
     * getShareImageRes maps it to an image, and saveTheme applies it, so it must be set before any
     * of those run.
     */
    private int shareTheme;
    /**
     * finish compares this with TRANSITION_NONE; while they are equal, the activity closes with no
     * window animation.
     */
    private int transitionFlag = TRANSITION_NONE;

    /** 初始splash页面 **/
    View splashView;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private ViewPager viewPager;
    /**
     * One handler serves both content observers and the delayed splash hide.
     */
    MainHandler handler;
    private ContactsObserver callLogObserver;
    private ContactsObserver contactsObserver;
    /**
     * Unregistered and set to null in onDestroy.
     */
    private BroadcastReceiver unlockReceiver;
    /** 保存当前音量大小 **/
    int savedVolume;

    /**
     * @Title: makeFragmentTag
     * @Description: 设置Fragment 标签
     */
    private String makeFragmentTag(final int viewId, final int index) {
        // Builds a tag in the form "android:switcher:<viewId>:<index>", so view id 7 and index 0
        // give "android:switcher:7:0". A lookup finds a fragment only if the pager adapter
        // registered it under this same form.
        StringBuilder sb = new StringBuilder(64);
        sb.append("android:switcher:");
        sb.append(viewId);
        sb.append(":");
        sb.append(index);
        return sb.toString();
    }

    /**
     * @Title: switchPage
     * @Description: 切换ViewPager页面
     */
    private void switchPage(int index, boolean smooth) {
        // With smooth true the pager animates the scroll instead of jumping.
        viewPager.setCurrentItem(index, smooth);
    }

    /**
     * @Title: initWeibo
     * @Description: 初始化新浪微博
     */
    private void initWeibo(Bundle bundle) {
        // The result of the no-argument a() call decides whether the a(this) call runs.
        weiboApi = com.sina.weibo.sdk.api.a.k.a(this, "YOUR_WEIBO_APP_KEY");
        if (!weiboApi.a()) {
            weiboApi.a(this);
        }
        // The current intent is handed over with this activity as callback only when the activity
        // is rebuilt from saved state.
        if (bundle != null) {
            weiboApi.a(getIntent(), this);
        }
    }

    /**
     * @Title: toggleOverlay
     * @Description: 切换引导层，第二次点击时移除
     */
    void toggleOverlay(FrameLayout overlay, ViewGroup container) {
        // The "over" tag marks the second step: the first tap swaps the guide images for the menu
        // icons and sets the tag, and the next tap removes the overlay from its container
        // entirely.
        if ("over".equals(overlay.getTag())) {
            overlay.removeAllViews();
            container.removeView(overlay);
        } else {
            overlay.removeAllViews();
            addMenuIcons(overlay);
            overlay.setTag("over");
        }
    }

    /**
     * 微信分享
     */
    final void shareToWeChat(final int flag) {
        // Builds a webpage message with a title, link, 120x120 thumbnail and description; flag 0
        // targets a chat session and any other value targets the timeline.
        final WXMediaMessage msg = new WXMediaMessage();
        msg.title = "Banana，萌萌哒";
        msg.mediaObject = new WXWebpageObject("http://www.app.example");

        // getShareImageRes returns -1 for themes other than 6 and 7, and the check below then
        // falls back to the img_wx_share_lm image.
        int wxShareImageId = getShareImageRes();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), wxShareImageId > 0 ? wxShareImageId
                : R.drawable.img_wx_share_lm);
        // Only the scaled copy is needed for thumbData, so the decoded source is recycled right
        // after scaling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();

        msg.thumbData = BitmapUtils.compressBitmap(thumbBmp, true);
        // Recycled only if it is still live after compression.
        if (!thumbBmp.isRecycled()) {
            thumbBmp.recycle();
        }

        msg.description = "把你看到的搬进来，把你喜欢的请进来，把你中意的拿进来。喜欢有什么不可以？全新个性应用banana，让你的生活更美丽。";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 唯一标识一个请求
        req.transaction = makeUniqueKey("img");
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * @Title: updateFragmentPage
     * @Description: 刷新首页Fragment
     */
    final void updateFragmentPage(final int changeCode) {
        // Only page 0 is notified; if that fragment is not yet created or is not a MainFragment,
        // nothing happens.
        Fragment currentFragment = this.getPageFragment(0);
        if (currentFragment instanceof MainFragment) {
            ((MainFragment) currentFragment).notifyCodeChanged(changeCode);
        }
    }

    /**
     * @Title: getPageFragment
     * @Description: 返回指定页的Fragment
     */
    private Fragment getPageFragment(final int index) {
        final String tag = makeFragmentTag(viewPager.getId(), index);
        return this.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** 保存当前音量并调至最大音量的40% **/
    private void saveAndSetVolume() {
        // Any failure is swallowed, and savedVolume then keeps its previous value.
        try {
            final AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            final int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Saved before changing anything, so onPause can put the old level back.
            savedVolume = currentVolume;

            // The product is truncated, so a maximum of 15 gives (int) 6.0 = 6.
            int targetVolume = (int) (maxVolume * .4);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        } catch (final Exception e) {
        }
    }

    /** 分享到空间 **/
    final void shareToQzone() {
        try {
            // Writes the splash background of shareTheme to a file named from the clock, e.g.
            // 12345 gives "12345.jpg". The cast requires that drawable to be a BitmapDrawable. The
            // saved path is then shared to QQ, and any exception is only printed.
            String path = BitmapUtils.saveBitmap(
                    ((BitmapDrawable) getResources().getDrawable(splashBackgrounds[shareTheme])).getBitmap(),
                    String.format(Locale.getDefault(), "%d%s", System.currentTimeMillis(), ".jpg"));
            UiUtil.shareToQq(this, new File(path), "banana 萌萌哒",
                    "把你看到的搬进来，把你喜欢的请进来，把你中意的拿进来。喜欢有什么不可以？全新个性应用banana，让你的生活更美丽。http://www.app.example",
                    "http://www.app.example", new QqShareListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 微信是否支持分享朋友圈 **/
    private boolean isWeChatSupported() {
        // Timeline sharing needs the installed WeChat to report an API level of at least
        // TIMELINE_SUPPORTED_SDK_INT.
        return wxApi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /** 当前主题对应的微信分享图，没有时返回-1 **/
    private int getShareImageRes() {
        // Theme 6 maps to the lm image, theme 7 to the jqm image, and every other theme to -1.
        return shareTheme == 6 ? R.drawable.img_wx_share_lm : shareTheme == 7 ? R.drawable.img_wx_share_jqm : -1;
    }

    /**
     * @Title: initViews
     */
    private void initViews() {
        // getThemeIndex must fall within the 9 entries of splashBackgrounds (0 to 8).
        splashView = findViewById(R.id.splash);
        splashView.setBackgroundResource(splashBackgrounds[getThemeIndex()]);

        drawerView = findViewById(R.id.ll_drawer_view);
        View contactsView = findViewById(R.id.iv_navigation_contacts);
        View themeSwitch = findViewById(R.id.iv_navigation_themechoice);
        View contactUs = findViewById(R.id.iv_contact_us);
        contactsView.setOnClickListener(this);
        themeSwitch.setOnClickListener(this);
        contactUs.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_main_container);
        // Keeps up to two pages on each side of the current one alive, so fragments looked up by
        // tag stay attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MainPagerAdapter(this, this.getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);

        handler = new MainHandler(this);
        callLogObserver = new ContactsObserver(handler);
        // The true flag also reports changes under descendant URIs of the call log.
        this.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);

        contactsObserver = new ContactsObserver(handler);
        this.getContentResolver().registerContentObserver(ContactsContract.AUTHORITY_URI, true, contactsObserver);

        this.unlockReceiver = new UnlockReceiver(this);
        // Listens for the "mc.intent.action.UNLOCK_BY_WX" action until onDestroy unregisters it.
        this.registerReceiver(unlockReceiver, new IntentFilter("mc.intent.action.UNLOCK_BY_WX"));
    }

    /**
     * @Title: showContactUsDialog
     * @Description: 联系我们
     */
    private void showContactUsDialog() {
        ContactUsDialog contactUs = new ContactUsDialog(this);
        contactUs.setTitle("Banana 萌萌哒");
        contactUs.show();
    }

    /**
     * @Title: refreshContacts
     * @Description: 切换到联系人页面
     */
    private void refreshContacts() {
        // Unlike updateFragmentPage, this looks up the page currently shown, and acts only if that
        // page is a MainFragment.
        String tag = makeFragmentTag(viewPager.getId(), viewPager.getCurrentItem());
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment instanceof MainFragment) {
            ((MainFragment) currentFragment).selectContactsPage();
        }
    }

    /**
     * @Title: makeUniqueKey
     * @Description: 构造唯一标识key
     */
    private String makeUniqueKey(final String baseKey) {
        // A null base yields the bare millisecond count.
        if (baseKey == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return baseKey + System.currentTimeMillis();
    }

    /** 切换主题 **/
    final void saveTheme() {
        // The theme is recorded before the switch animation starts.
        ThemeLockUtil.setFlag(this, shareTheme);
        switchTheme(shareTheme);
    }

    /** 隐藏初始页 **/
    final void hideSplash() {
        // Slides the splash up by its own height over 300 ms, and fillAfter keeps it off screen
        // afterwards. If the view has not been laid out, getHeight is 0 and the animation moves
        // nothing.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -splashView.getHeight());
        animation.setDuration(300L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new HideAnimationListener(this));
        splashView.startAnimation(animation);
    }

    /** 显示首次引导页 **/
    final void showFirstOpenGuide() {
        // The preference defaults to true and is set to false at once, so the guide can appear
        // only once, even when the decor view is not a FrameLayout.
        boolean firstOpen = PreferenceUtil.getBoolean(this, "first_open", true);
        if (firstOpen) {
            PreferenceUtil.putBoolean(this, "first_open", false);
        } else {
            return;
        }

        View decorView = getWindow().getDecorView();
        if (decorView instanceof FrameLayout) {
            final FrameLayout contentView = (FrameLayout) decorView;
            final FrameLayout overlay = new FrameLayout(this);
            // The listener gets the same overlay and container pair that toggleOverlay takes.
            overlay.setOnClickListener(new LayoutToggleClickListener(this, overlay, contentView));
            overlay.setBackgroundResource(R.drawable.layer_bg);
            contentView.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            addGuideOverlay(overlay);
        }
    }

    @Override
    public void click(final View v) {

    }

    @Override
    public void a(com.sina.weibo.sdk.api.a.d response) {
        // When the response's b field is 0, a success toast is shown and the shared theme is
        // applied; any other value is ignored.
        switch (response.b) {
        case 0:
            ToastUtil.show(this, "分享微博成功");
            saveTheme();
            break;
        default:
            break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The drawer can be swiped open only on page 0; on other pages it is locked closed.
        if (position == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, drawerView);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /** 添加引导层第二步的图标 **/
    public void addMenuIcons(final FrameLayout overlay) {
        // Requires page 0 to be a created MainFragment; otherwise both arrays stay null when they
        // are indexed below.
        Fragment mainPage = getPageFragment(0);
        int[][] switchLocations = null;
        int[][] dialerRects = null;
        if (mainPage instanceof MainFragment) {
            switchLocations = ((MainFragment) mainPage).getSwitchLocations();
            dialerRects = ((MainFragment) mainPage).getPageRects();
        }

        FrameLayout.LayoutParams callParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ImageView callLayer = new ImageView(this);
        callLayer.setImageResource(R.drawable.layer_call);
        // Places the icon 30 px right of dialerRects[1]'s x and dpToPx(95) above its y. For
        // example, a point at (100, 800) with dpToPx(95) = 190 gives margins (130, 610).
        callParams.setMargins(dialerRects[1][0] + 30, dialerRects[1][1] - dpToPx(95), 0, 0);
        callLayer.setLayoutParams(callParams);
        overlay.addView(callLayer, callParams);

        FrameLayout.LayoutParams callLogParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ImageView callLogLayer = new ImageView(this);
        callLogLayer.setImageResource(R.drawable.layer_calllog);
        callLogParams.gravity = Gravity.BOTTOM;
        // Bottom-aligned, starting 20 px left of the x of switchLocations[0].
        callLogParams.setMargins(switchLocations[0][0] - 20, 0, 0, 0);
        callLogLayer.setLayoutParams(callLogParams);
        overlay.addView(callLogLayer, callLogParams);

        FrameLayout.LayoutParams contactParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ImageView contactLayer = new ImageView(this);
        contactLayer.setImageResource(R.drawable.layer_contact);
        contactParams.gravity = Gravity.BOTTOM;
        // Bottom-aligned, starting dpToPx(60) left of the x of switchLocations[1].
        contactParams.setMargins(switchLocations[1][0] - dpToPx(60), 0, 0, 0);
        contactLayer.setLayoutParams(contactParams);
        overlay.addView(contactLayer, contactParams);
    }

    /**
     * @Title: addGuideOverlay
     * @Description: 用户引导页
     */
    public void addGuideOverlay(final FrameLayout overlay) {

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.layer_arrow_l);
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The two arrows sit vertically centred against the left and right edges.
        leftParams.gravity = Gravity.LEFT | Gravity.CENTER;
        overlay.addView(leftArrow, leftParams);

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.layer_arrow_r);
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        rightParams.gravity = Gravity.RIGHT | Gravity.CENTER;
        overlay.addView(rightArrow, rightParams);

        // As in addMenuIcons, page 0 must be a MainFragment or dialerRects stays null.
        Fragment mainPage = getPageFragment(0);
        int[][] dialerRects = null;
        if (mainPage instanceof MainFragment) {
            dialerRects = ((MainFragment) mainPage).getPageRects();
        }

        ImageView layerDelNo = new ImageView(this);
        FrameLayout.LayoutParams delNoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layerDelNo.setImageResource(R.drawable.layer_delno);
        // Placed 60 px left of dialerRects[2]'s x and dpToPx(90) above its y.
        delNoParams.setMargins(dialerRects[2][0] - 60, dialerRects[2][1] - dpToPx(90), 0, 0);
        layerDelNo.setLayoutParams(delNoParams);
        overlay.addView(layerDelNo, delNoParams);

        ImageView layerAddContact = new ImageView(this);
        FrameLayout.LayoutParams addContactParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layerAddContact.setImageResource(R.drawable.layer_add_contact);
        int dialHeight = dpToPx(95);
        // Placed 20 px right of dialerRects[0]'s x and dpToPx(95) above its y.
        addContactParams.setMargins(dialerRects[0][0] + 20, dialerRects[0][1] - dialHeight, 0, 0);
        layerAddContact.setLayoutParams(addContactParams);
        overlay.addView(layerAddContact, addContactParams);
    }

    /** 切换主题，带splash下拉动画 **/
    public void switchTheme(int theme) {
        // Choosing the current theme only shows a toast. Otherwise the splash takes the new
        // theme's background, becomes visible, and slides down from one height above over 300 ms;
        // the listener receives the target theme.
        if (getThemeIndex() == theme) {
            ToastUtil.show(this, "当前已是该主题", Toast.LENGTH_SHORT);
        } else {
            splashView.setBackgroundResource(splashBackgrounds[theme]);
            splashView.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -splashView.getHeight(), 0.0F);
            animation.setDuration(300L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new ThemeSwitchAnimationListener(this, theme));
            splashView.startAnimation(animation);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the empty transition replaces the default one.
        if (transitionFlag == TRANSITION_NONE) {
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * @Title: hideSplashLater
     * @Description: 延迟隐藏初始页
     */
    public void hideSplashLater() {
        // HideSplashTask runs after 500 ms on the shared handler.
        handler.postDelayed(new HideSplashTask(this), 500L);
    }

    /** 分享dialog **/
    public void showShareDialog(final int theme) {

        // Stored first so the confirm listeners, the Qzone image and saveTheme all see this theme.
        // Theme 6 offers WeChat chat, 7 Moments, 8 Qzone, and any other value shows no dialog.
        this.shareTheme = theme;

        if (theme == 6) {
            new AlertDialog.Builder(this).setTitle(String.format("分享到%s就可以么么哒！", "微信")).setPositiveButton("分享", new WeChatShareConfirmListener(this))
                        .setNegativeButton("取消", null).create().show();
        } else if (theme == 7) {

            // 检查对微信的支持
            boolean wechatSupported = isWeChatSupported();
            // If WeChat is too old, only a toast is shown and no dialog opens.
            if (!wechatSupported) {
                ToastUtil.show(this, "您的微信版本太低，不支持朋友圈分享哦");
                return;
            }

            new AlertDialog.Builder(this).setTitle(String.format("分享到%s就可以么么哒！", "朋友圈")).setPositiveButton("分享", new MomentsShareConfirmListener(this))
                        .setNegativeButton("取消", null).create().show();
        } else if (theme == 8) {
            new AlertDialog.Builder(this).setTitle(String.format("分享到%s就可以么么哒！", "空间")).setPositiveButton("分享", new QzoneShareConfirmListener(this))
                        .setNegativeButton("取消", null).create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every drawer entry closes the drawers before acting; theme choice scrolls to page 1.
        switch (v.getId()) {
        case R.id.iv_navigation_contacts:
            drawerLayout.closeDrawers();
            refreshContacts();
            break;
        case R.id.iv_navigation_themechoice:
            drawerLayout.closeDrawers();
            switchPage(1, true);
            break;
        case R.id.iv_contact_us:
            drawerLayout.closeDrawers();
            showContactUsDialog();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // initViews must run first because it sets viewPager, splashView and handler, which the
        // later steps and hideSplashLater use.
        initViews();

        // The WeChat API is created and registered under the same app id.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        initWeibo(savedInstanceState);
        // 关闭统计debug mode
        AnalyticsUtil.setDebugMode(false);
        hideSplashLater();
    }

    @Override
    protected void onDestroy() {
        // Each resource is released only if it was created; wxApi.detach runs before
        // super.onDestroy.
        if (callLogObserver != null) {
            this.getContentResolver().unregisterContentObserver(callLogObserver);
        }
        if (contactsObserver != null) {
            this.getContentResolver().unregisterContentObserver(contactsObserver);
        }
        if (unlockReceiver != null) {
            this.unregisterReceiver(unlockReceiver);
        }
        unlockReceiver = null;
        wxApi.detach();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, which is also handed to the
        // Weibo API.
        setIntent(intent);
        weiboApi.a(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lowers the volume each time the screen resumes; onPause undoes it.
        saveAndSetVolume();
        // 当前主题使用统计
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("current_theme_index", "currentTheme index " + getThemeIndex());
        // Logs the current theme index under "current_theme" on every resume.
        AnalyticsUtil.onEvent(this, "current_theme", map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // Puts back the level that saveAndSetVolume captured; failures are swallowed.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        } catch (Exception e) {
        }
    }
}
