// Stand-in for MQuery's MQFragmentScrollable: a ViewPager paging a list of fragments, with page titles.
package m.query.widget.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class MQFragmentScrollable extends ViewPager {

    public MQFragmentScrollable(Context context) {
        super(context);
    }

    public MQFragmentScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pages the fragments (titles for a tab strip) and shows page index. */
    public void setFragments(final List<Fragment> fragments, final List<String> titles, int index) {
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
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

    /** The child manager of the fragment whose view holds this pager, else the activity's manager. */
    FragmentManager fragmentManager() {
        Context c = getContext();
        while (!(c instanceof FragmentActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        FragmentManager fm = ((FragmentActivity) c).getSupportFragmentManager();
        Fragment owner = owner(fm);
        return owner != null ? owner.getChildFragmentManager() : fm;
    }

    Fragment owner(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f.getView() != null && isDescendant(f.getView())) {
                Fragment inner = owner(f.getChildFragmentManager());
                return inner != null ? inner : f;
            }
        }
        return null;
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
