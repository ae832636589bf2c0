// Stand-in for MQuery's MQFragmentScrollable: a ViewPager paging a list of fragments, with page titles.
package m.query.widget.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import m.query.main.MQElement;

public class MQFragmentScrollable extends ViewPager {

    public MQFragmentScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pages the fragments (titles for a tab strip) and shows page index. */
    public void setFragments(final List<Fragment> fragments, final List<String> titles, int index) {
        setAdapter(new FragmentPagerAdapter(fragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        setCurrentItem(index);
    }

    /** The child manager of the activity's fragment whose view holds this pager, else the activity's manager. */
    FragmentManager fragmentManager() {
        FragmentManager fm = new MQElement(this).supportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f.getView() != null && isDescendant(f.getView())) {
                return f.getChildFragmentManager();
            }
        }
        return fm;
    }

    boolean isDescendant(View ancestor) {
        for (Object v = getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }
}
