/*
 * Hosts a three-page ViewPager (dialer at 0, recent calls at 1, contacts at 2, as MainPagerAdapter
 * builds them) with left and right switch buttons that change pages without animation and repaint
 * their icons from theme attributes. Selecting a page moves the background between the main
 * container and the bottom bar, and shows the surprise row only on the dialer page. Other screens
 * read the dialer's button positions and the switch positions through this fragment.
 * notifyCodeChanged reloads one page's data by finding its child fragment through the pager's tag.
 */
package com.norrevan.mengcall.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.e.AnalyticsUtil;
import com.norrevan.mengcall.e.PreferenceUtil;

public class MainFragment extends LoggingFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
  private ViewPager pager;
  private ImageView leftSwitch;
  private ImageView rightSwitch;
  private View mainContainer;
  private View bottomControl;
  private View surpriseContainer;

  public static final MainFragment newInstance() {
    return new MainFragment();
  }

  // 弹出儿童模式选项
  private void showChildrenModeDialog() {
    // The title comes from the current flag, and the listener gets the same value so it can store
    // the inverse.
    boolean childrenMode = PreferenceUtil.getBoolean(getActivity(), "children_mode", false);
    String title = childrenMode ? "取消儿童模式" : "儿童模式";
    new AlertDialog.Builder(getActivity()).setTitle("儿童模式").setNegativeButton("取消", null)
        .setPositiveButton(title, new ChildrenModeListener(this, childrenMode)).create().show();
  }

  private int getCurrentPage() {
    return pager.getCurrentItem();
  }

  // 构造Fragment的Tag
  private String makeFragmentTag(int viewId, int index) {
    // Matches the tag FragmentPagerAdapter gives the fragments it adds, where the item id equals
    // the position because MainPagerAdapter keeps the default getItemId. For pager id 7 and index
    // 0 this yields "android:switcher:7:0".
    return "android:switcher:" + viewId + ":" + index;
  }

  // 设置要显示的内容，0：拨号，1：通话，2：联系人
  private void setPage(int page, boolean animate) {
    pager.setCurrentItem(page, animate);
  }

  // 初始化View
  private void bindViews(View parent) {
    bottomControl = parent.findViewById(R.id.ll_bottom_control);

    // 惊喜
    View suprise1 = parent.findViewById(R.id.iv_suprise1);
    View suprise2 = parent.findViewById(R.id.iv_suprise2);
    suprise1.setOnClickListener(this);
    suprise2.setOnClickListener(this);
    surpriseContainer = parent.findViewById(R.id.ll_suprise_container);

    mainContainer = parent.findViewById(R.id.rl_main);

    // 切换方式
    leftSwitch = (ImageView) parent.findViewById(R.id.iv_switch_left);
    rightSwitch = (ImageView) parent.findViewById(R.id.iv_switch_right);
    leftSwitch.setOnClickListener(this);
    rightSwitch.setOnClickListener(this);

    pager = (ViewPager) parent.findViewById(R.id.pager_container);
    // With a limit of 3 and only three pages, all pages are created and kept alive, so the tag
    // lookups below can find any of them.
    pager.setOffscreenPageLimit(3);
    // The adapter uses the child FragmentManager, which is why getPageRects and notifyCodeChanged
    // search that manager and not the activity's.
    pager.setAdapter(new MainPagerAdapter(this, getChildFragmentManager()));
    pager.setOnPageChangeListener(this);
  }

  // 设置切换按钮状态
  private void updateSwitchIcons(int id) {
    // getResourceId returns 0 for an attribute the theme lacks, and if any of the three icons is
    // missing the method returns without touching the buttons.
    TypedArray ta =
        getActivity().obtainStyledAttributes(new int[] {R.attr.btn_recent_calls, R.attr.btn_dialer,
            R.attr.btn_contacts});
    int recentCallsResId = ta.getResourceId(0, 0);
    int dialerResId = ta.getResourceId(1, 0);
    int contactsResId = ta.getResourceId(2, 0);
    ta.recycle();
    if (recentCallsResId == 0 || dialerResId == 0 || contactsResId == 0) return;
    // Runs after setPage, so currentPage is the page just moved to, and the icons show where each
    // button now leads. Example: right from page 0 goes to 2 and takes the else branch, giving
    // dialer on the left and recent calls on the right.
    int currentPage = getCurrentPage();
    if (id == R.id.iv_switch_left) { // 点击左边
      if (currentPage == 0) {
        leftSwitch.setImageResource(recentCallsResId);
        rightSwitch.setImageResource(contactsResId);
      } else if (currentPage == 1) {
        leftSwitch.setImageResource(dialerResId);
        rightSwitch.setImageResource(contactsResId);
      }
    } else { // 点击右边
      if (currentPage == 1) {
        leftSwitch.setImageResource(dialerResId);
        rightSwitch.setImageResource(contactsResId);
      } else {
        leftSwitch.setImageResource(dialerResId);
        rightSwitch.setImageResource(recentCallsResId);
      }
    }
  }

  // 跳转到联系人界面
  public void selectContactsPage() {
    setPage(2, false);
  }

  // 获取拨号盘按钮在屏幕上的位置
  public int[][] getPageRects() {
    // Page 0 is the dialer.
    String fragmentTag = makeFragmentTag(pager.getId(), 0);
    Fragment dialerFragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
    // Stays null when the dialer page isn't found or isn't a DialerFragment, so callers must
    // handle null; otherwise the rows are add-contacts, call and delete, in that order.
    int[][] rects = null;
    if (dialerFragment instanceof DialerFragment) {
      rects =
          new int[][] {((DialerFragment) dialerFragment).getAddContactsLocation(),
              ((DialerFragment) dialerFragment).getCallLocation(),
              ((DialerFragment) dialerFragment).getDeleteLocation()};
    }
    return rects;
  }

  // 获取左右切换按钮在屏幕上的位置
  public int[][] getSwitchLocations() {
    // Each array holds the button's x and then y in screen coordinates, which are meaningful only
    // once the view has been laid out.
    int[] leftLocation = new int[2];
    leftSwitch.getLocationOnScreen(leftLocation);
    int[] rightLocation = new int[2];
    rightSwitch.getLocationOnScreen(rightLocation);
    return new int[][] {leftLocation, rightLocation};
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_main, null);
    bindViews(v);
    return v;
  }

  // 根据页面切换背景
  @Override
  public void onPageSelected(int position) {
    TypedArray ta = getActivity().obtainStyledAttributes(new int[] {R.attr.bg_dialer, R.attr.bg_tabbar});
    // The default -1 plus the check for values above 0 mean nothing changes unless the theme
    // defines both backgrounds, and the TypedArray is recycled in either case.
    int bgDialer = ta.getResourceId(0, -1);
    int bgTabbar = ta.getResourceId(1, -1);
    if (bgDialer > 0 && bgTabbar > 0) {
      if (position == 0) {
        // setBackground exists only from API 16, so older versions clear the background with
        // resource id 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          bottomControl.setBackground(null);
        } else {
          bottomControl.setBackgroundResource(0);
        }
        mainContainer.setBackgroundResource(bgDialer);
        surpriseContainer.setVisibility(View.VISIBLE);
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          mainContainer.setBackground(null);
        } else {
          mainContainer.setBackgroundResource(0);
        }
        bottomControl.setBackgroundResource(bgTabbar);
        surpriseContainer.setVisibility(View.GONE);
      }
    }
    ta.recycle();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsUtil.onPageStart("MainFragment页面");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsUtil.onPageEnd("MainFragment页面");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // 左边切换按钮
      case R.id.iv_switch_left:
        // From page 0 the left button goes to 1; from 1 or 2 it goes to 0.
        if (getCurrentPage() == 0) setPage(1, false); // 切换到通话界面
        else if (getCurrentPage() == 1) setPage(0, false); // 切换到拨号界面
        else setPage(0, false); // 切换到拨号界面
        updateSwitchIcons(R.id.iv_switch_left);
        break;

        // 右边切换
      case R.id.iv_switch_right:
        // The right button goes to 2 from page 0 or 1, and to 1 from page 2.
        if (getCurrentPage() == 0) setPage(2, false); // 切换到联系人界面
        else if (getCurrentPage() == 1) setPage(2, false); // 切换到联系人界面
        else setPage(1, false); // 切换到通话界面
        updateSwitchIcons(R.id.iv_switch_right);
        break;

        // 第2个惊喜
      case R.id.iv_suprise2:
        showChildrenModeDialog();
        break;
    }
  }

  // 根据改变的代码刷新对应页面的数据
  public void notifyCodeChanged(int currentPropertyCode) {
    // Code 1000 maps to page 1 and 2000 to page 2; any other code, 0 included, refreshes page 0.
    int page = 0;
    if (currentPropertyCode == 1000) {
      page = 1;
    } else if (currentPropertyCode == 2000) {
      page = 2;
    }
    String fragmentTag = makeFragmentTag(pager.getId(), page);
    Fragment targetFragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
    // Only pages backed by a QueryFragment reload, and any other page is left untouched.
    if (targetFragment instanceof QueryFragment) {
      ((QueryFragment) targetFragment).reloadData();
    }
  }
}
