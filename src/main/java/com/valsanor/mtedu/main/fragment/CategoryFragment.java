/*
 * Shows one tab per course category. onInit creates the user service and then calls
 * loadCategories, which fetches the category list and builds one CategoryListFragment per
 * category. It hands those fragments and the category names to the pager and then ties the tab
 * strip to that pager. The toolbar title and shadowless nav bar are set up in onInit and set again
 * in onUserVisible.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.Category;
import com.valsanor.mtedu.base.core.interfaces.UserService;

import java.util.ArrayList;
import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.widget.base.MQFragmentScrollable;

public class CategoryFragment extends BaseTabFragment {

    /**
     * Filled from the response through a raw List.class request, so the element type depends on
     * what getData returns.
     */
    private List<Category> categories;
    /**
     * Only added to, never cleared, so each call to loadCategories appends another set of tab
     * fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @MQBindElement(R.id.tl_main)
    ProElement tabLayout;

    @MQBindElement(R.id.vp_main)
    ProElement viewPager;

    UserService categoryRepo;

    @Override
    public int onLayout() {
        return R.layout.fragment_category;
    }

    @Override
    public void onInit(MQElement element) {
        // Must be assigned before loadCategories runs, because that method calls this service
        // straight away.
        categoryRepo = ServiceFactory.create($).createUserService();
        loadCategories();
        setupToolbar();
    }

    void setupToolbar() {
        getBaseActivity().showNavBar("PS做图教程", false);
        getBaseActivity().getNavBar().hideShadow();
    }

    void loadCategories() {
        $.openLoading();
        // Passes a fixed string argument; the callback runs when the request completes.
        categoryRepo.getCategories("27", new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                // The loading dialog is closed before the success check, so it is dismissed on
                // both outcomes.
                $.closeLoading();
                if (response.isSuccess()) {
                    categories = response.getData(List.class);
                    List<String> names = new ArrayList<String>();
                    // Builds names and fragments in the response order, so tab i always matches
                    // category i. For example, three categories give three titles and three list
                    // fragments.
                    for (Category category : categories) {
                        names.add(category.getName());
                        fragments.add(CategoryListFragment.newInstance(category.getId()));
                    }
                    // Selects the first tab, at index 0.
                    viewPager.toView(MQFragmentScrollable.class).setFragments(fragments, names, 0);
                    // Attached only after the pager has its fragments, because the tab strip
                    // builds its tabs from the pager's current adapter.
                    tabLayout.toView(SlidingTabLayout.class).setViewPager(viewPager.toView(ViewPager.class));
                } else {
                    // On failure only a toast is shown, and the pager stays empty.
                    $.toast(response.getMessage());
                }
            }
        });
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Sets the shared nav bar title and shadow again every time this tab becomes visible.
        setupToolbar();
    }
}
