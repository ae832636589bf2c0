// Stand-in for MQuery's MQTabBarLayout: a fragment container above a flyco CommonTabLayout (below it when the tabs
// have no icons, as a strip of titles); the selected tab's fragment is shown and the others hidden, through the host
// activity's support FragmentManager.
package m.query.widget.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

import m.query.main.MQElement;

public class MQTabBarLayout extends LinearLayout {

    final FrameLayout container;
    final CommonTabLayout tabLayout;
    List<MQTabBarItem> items;
    int current = -1;
    MQTabBarLayoutListener listener;

    public static class MQTabBarItem implements CustomTabEntity {
        final String title;
        final int selectedIcon;
        final int unselectedIcon;
        final Fragment fragment;

        public MQTabBarItem(String title, int selectedIcon, int unselectedIcon, Fragment fragment) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

    public interface MQTabBarLayoutListener {
        void onSetItems(List<MQTabBarItem> items);

        void onSetItemsFinish(CommonTabLayout tabLayout);

        /** False keeps the current tab. */
        boolean onSelectItem(int index, MQTabBarItem item);

        void onSelectedItem(int index, MQTabBarItem item);
    }

    public MQTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabLayout = new CommonTabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabLayout.setOnTabSelectListener(this::select);
    }

    /** Builds the tabs (titles only: on top), adds every item's fragment to the container and shows the first. */
    public void setItems(ArrayList<CustomTabEntity> entities) {
        items = new ArrayList<>();
        FragmentTransaction t = fragmentManager().beginTransaction();
        for (CustomTabEntity e : entities) {
            MQTabBarItem item = (MQTabBarItem) e;
            items.add(item);
            t.add(container.getId(), item.getFragment());
            if (items.size() > 1) {
                t.hide(item.getFragment());
            }
        }
        t.commitAllowingStateLoss();
        current = 0;
        if (items.get(0).getTabSelectedIcon() == 0) {
            removeView(tabLayout);
            addView(tabLayout, 0);
        }
        tabLayout.setTabData(entities);
        if (listener != null) {
            notifyItems();
        }
    }

    public List<MQTabBarItem> getTabItems() {
        return items;
    }

    public void setCurrentItem(int index) {
        select(index);
    }

    /** The listener hears onSetItems at once when the items are already set. */
    public void setTabBarLayoutListener(MQTabBarLayoutListener listener) {
        this.listener = listener;
        if (items != null) {
            notifyItems();
        }
    }

    void notifyItems() {
        listener.onSetItems(items);
        listener.onSetItemsFinish(tabLayout);
    }

    void select(int index) {
        if (index == current) {
            return;
        }
        MQTabBarItem item = items.get(index);
        if (listener != null && !listener.onSelectItem(index, item)) {
            tabLayout.setCurrentTab(current);
            return;
        }
        FragmentTransaction t = fragmentManager().beginTransaction();
        t.hide(items.get(current).getFragment()).show(item.getFragment()).commitAllowingStateLoss();
        current = index;
        tabLayout.setCurrentTab(index);
        if (listener != null) {
            listener.onSelectedItem(index, item);
        }
    }

    FragmentManager fragmentManager() {
        return new MQElement(this).supportFragmentManager();
    }
}
