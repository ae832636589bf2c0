/*
 * Hosts the course list: onInit sets the title and adds a new LessonListFragment into the fl_main
 * container in one committed transaction, so the fragment supplies all the list content.
 */
package com.valsanor.ptedu.main.page;

import android.support.v4.app.FragmentTransaction;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.fragment.LessonListFragment;

public class LessonListActivity extends BaseActivity {
    public static void open(PageNavigator navigator){
        navigator.navigate(LessonListActivity.class);
    }

    @Override
    protected void onInit() {
        setTitle("精选课程", true);

        FragmentTransaction transaction = $.supportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_main, new LessonListFragment());
        transaction.commit();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_list;
    }
}
