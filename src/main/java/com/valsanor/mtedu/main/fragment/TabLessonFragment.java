/*
 * An empty tab: it only supplies the lesson layout and does no setup in onInit.
 */
package com.valsanor.mtedu.main.fragment;

import com.valsanor.mtedu.R;

import m.query.main.MQElement;

public class TabLessonFragment extends BaseTabFragment{

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_lesson;
    }

    @Override
    public void onInit(MQElement v) {

    }

}
