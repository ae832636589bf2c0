/*
 * Hosts a LessonListFragment in the fl_main container under a nav bar titled 精选课程; open starts it
 * from any BaseActivity with startActivityAnimate.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v4.app.FragmentTransaction;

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
        FragmentTransaction fgm = $.supportFragmentManager().beginTransaction();
        fgm.add(R.id.fl_main, new LessonListFragment());
        // Committed at once without adding to the back stack.
        fgm.commit();
    }
}
