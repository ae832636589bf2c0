// Stand-in for FlycoTabLayout's CommonTabLayout: a row of icon+title tabs, one selected.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    static final int SELECTED_COLOR = Color.parseColor("#E6453C");
    static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    final LinearLayout tabs;
    ArrayList<CustomTabEntity> tabData = new ArrayList<>();
    int currentTab;
    OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public CommonTabLayout(Context context) {
        super(context);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * An empty list is accepted here and leaves no tabs, whereas the library's setTabData throws
     * IllegalStateException on null or empty data.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        this.tabData = tabData;
        tabs.removeAllViews();
        for (int i = 0; i < tabData.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabData.get(i).getTabTitle());
            tab.addView(title);
            tab.setOnClickListener(v -> {
                // Tapping the tab already selected does nothing in this stub; the library reports
                // that tap through onTabReselect, which this listener lacks.
                if (position != currentTab) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows tab index selected (its selected icon and colour) and the others unselected. */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            CustomTabEntity entity = tabData.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == index
                    ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(i == index);
        }
    }
}
