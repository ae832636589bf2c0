package com.valsanor.mtedu.main.activity;

import android.support.v4.app.n;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.fragment.LessonListFragment;

public class LessonListActivity extends BaseMainActivity {
    public static void open(BaseActivity activity) {
        activity.startActivityAnimate(LessonListActivity.class);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_list;
    }

    @Override
    protected void onInit() {
        showNavBar("精选课程", true);
        n fgm = $.supportFragmentManager().a();
        fgm.a(R.id.fl_main, new LessonListFragment());
        fgm.c();
    }
}
