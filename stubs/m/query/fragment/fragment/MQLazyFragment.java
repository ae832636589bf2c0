// Stand-in for MQuery's MQLazyFragment: a support Fragment whose layout is built when it is first shown,
// with first-visible / visible / invisible callbacks for tabs and ViewPager pages.
package m.query.fragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import m.query.main.MQElement;
import m.query.main.MQManager;

public abstract class MQLazyFragment extends Fragment {

    protected MQManager $;

    FrameLayout holder;
    int layoutResId;
    MQLazyFragmentSetElementListener elementListener;
    boolean userVisible;
    boolean firstVisibleDone;

    public interface MQLazyFragmentSetElementListener {
        void onFinish(MQElement rootElement);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        $ = new MQManager(getActivity());
    }

    /** The hook where subclasses call setMainElement. */
    protected void onCreateElement() {
    }

    /** The fragment's layout, built when the fragment is first shown (no caller preloads). */
    protected void setMainElement(int layoutResId, boolean preloaded, MQLazyFragmentSetElementListener listener) {
        this.layoutResId = layoutResId;
        this.elementListener = listener;
    }

    void buildElement() {
        View root = LayoutInflater.from(getActivity()).inflate(layoutResId, holder, false);
        holder.addView(root);
        elementListener.onFinish(new MQElement(root));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (holder == null) {
            holder = new FrameLayout(getActivity());
            onCreateElement();
        } else if (holder.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.getParent()).removeView(holder);
        }
        return holder;
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    /** Shown = resumed, not hidden, the current ViewPager page, inside a shown parent fragment. */
    boolean isShown() {
        Fragment parent = getParentFragment();
        return isResumed() && !isHidden() && getUserVisibleHint() && holder != null
                && (!(parent instanceof MQLazyFragment) || ((MQLazyFragment) parent).userVisible);
    }

    void updateVisibility() {
        boolean shown = isShown();
        if (shown == userVisible) {
            return;
        }
        userVisible = shown;
        if (!shown) {
            onUserInvisible();
        } else if (!firstVisibleDone) {
            firstVisibleDone = true;
            buildElement();
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }
}
