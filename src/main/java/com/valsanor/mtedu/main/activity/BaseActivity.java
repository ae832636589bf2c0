/*
 * Base page every screen extends. setContentView wraps the page layout in activity_base, which
 * holds the nav bar, and builds the NavBar handles; when getLeftFragment returns a fragment, the
 * whole page goes into a DrawerLayout with a white left pane holding that fragment. The showNavBar
 * methods need setContentView to have run first, since navBar is null until then. animateType is
 * static, so one setAnimateType call changes the opening and closing transitions of every page.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.activity.MQActivity;
import m.query.main.MQElement;

/**
 * 所有页面的基类：导航栏、左侧抽屉、切换动画、双击返回退出
 */
public abstract class BaseActivity extends MQActivity {

    /**
     * 页面切换动画类型（0 为系统默认）
     */
    static int animateType = 0;

    protected ImmersionBar mImmersionBar;

    /**
     * 有左侧页面时包住整个页面的抽屉
     */
    protected ProElement drawerMainLayout;

    NavBar navBar;

    /**
     * Uptime of the last back press that showed the hint; 0 means none yet.
     */
    long lastBackTime;

    /**
     * 导航栏：标题、左右按钮、阴影
     */
    public static class NavBar {
        ProElement box;
        ProElement title;
        ProElement leftButton;
        ProElement rightButton;
        ProElement shadow;

        public void showShadow() {
            shadow.visible(View.VISIBLE);
        }

        public void hideShadow() {
            shadow.visible(View.GONE);
        }
    }

    public static void setAnimateType(int type) {
        animateType = type;
    }

    /**
     * 左侧抽屉页面，为空时没有抽屉
     */
    public Fragment getLeftFragment() {
        return null;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerMainLayout == null ? null : drawerMainLayout.toView(DrawerLayout.class);
    }

    /**
     * 页面布局放在导航栏下面；有左侧页面时整个页面放进抽屉
     */
    @Override
    public void setContentView(int layoutResID) {
        View page = getLayoutInflater().inflate(R.layout.activity_base, null);
        // Attaching with true puts the subclass layout inside fl_base_content, below the nav bar
        // in activity_base.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) page.findViewById(R.id.fl_base_content), true);
        navBar = new NavBar();
        navBar.box = new ProElement(page.findViewById(R.id.rl_nav_bar));
        navBar.title = new ProElement(page.findViewById(R.id.tv_nav_title));
        navBar.leftButton = new ProElement(page.findViewById(R.id.iv_nav_left));
        navBar.rightButton = new ProElement(page.findViewById(R.id.iv_nav_right));
        navBar.shadow = new ProElement(page.findViewById(R.id.v_nav_shadow));

        Fragment leftFragment = getLeftFragment();
        if (leftFragment == null) {
            super.setContentView(page);
            return;
        }
        DrawerLayout drawerLayout = new DrawerLayout(this);
        drawerLayout.addView(page, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout left = new FrameLayout(this);
        // A generated id is needed because the fragment transaction at the end adds the fragment
        // by container id.
        left.setId(View.generateViewId());
        left.setBackgroundColor(Color.WHITE);
        // The width is 280 dp turned into pixels, for example 840 px at density 3.0; Gravity.START
        // makes this pane the left drawer.
        drawerLayout.addView(left, new DrawerLayout.LayoutParams((int) (280 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        super.setContentView(drawerLayout);
        drawerMainLayout = new ProElement(drawerLayout);
        // Committed after setContentView, so the container with that id is already in the view
        // tree.
        getSupportFragmentManager().beginTransaction().add(left.getId(), leftFragment).commit();
    }

    public NavBar getNavBar() {
        return navBar;
    }

    public void showNavBar(String title) {
        navBar.box.visible(View.VISIBLE);
        navBar.title.text(title);
    }

    public void showNavBar(String title, boolean showBack) {
        showNavBar(title);
        if (showBack) {
            // The back button just finishes the page, which also applies the fade transition when
            // a custom type is set.
            showNavBarLeftButton(R.mipmap.nav_icon_back, new MQElement.MQOnClickListener() {
                @Override
                public void onClick(MQElement element) {
                    finish();
                }
            });
        } else {
            navBar.leftButton.visible(View.GONE);
        }
    }

    public void showNavBarLeftButton(int icon, MQElement.MQOnClickListener listener) {
        navBar.leftButton.image(icon);
        navBar.leftButton.click(listener);
        navBar.leftButton.visible(View.VISIBLE);
    }

    public void showNavBarRightButton(int icon, MQElement.MQOnClickListener listener) {
        navBar.rightButton.image(icon);
        navBar.rightButton.click(listener);
        navBar.rightButton.visible(View.VISIBLE);
    }

    public void startActivityAnimate(Class<?> cls) {
        startActivityAnimate(new Intent(this, cls));
    }

    public void startActivityAnimate(Intent intent) {
        // 0 keeps the system default; any other value is handed to MQuery before each start.
        if (animateType != 0) {
            $.activityAnimateType(animateType);
        }
        $.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade pair replaces the closing transition whenever a custom type is set, whatever
        // its value.
        if (animateType != 0) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 2 秒内再按一次返回才退出
     */
    public void confirmFinish() {
        long now = SystemClock.uptimeMillis();
        // Example: a press at 10000 ms shows the hint; a press at 11500 ms (1500 < 2000) finishes;
        // a press at 12500 ms instead stores the new time and shows the hint again.
        if (lastBackTime != 0 && now - lastBackTime < 2000) {
            finish();
        } else {
            lastBackTime = now;
            $.toast("再按一次退出");
        }
    }
}
