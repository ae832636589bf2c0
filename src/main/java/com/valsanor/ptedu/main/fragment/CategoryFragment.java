package com.valsanor.ptedu.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valsanor.ptedu.R;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.response.listener.ResponseCallback;
import com.valsanor.ptedu.presenter.response.ApiResponse;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.entity.Category;
import com.valsanor.ptedu.presenter.contract.VideoApi;

import java.util.ArrayList;
import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.widget.base.MQFragmentScrollable;

public class CategoryFragment extends BaseVisibleFragment {

    private List<Category> categories;
    private List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();

    @MQBindElement(R.id.tl_main)
    ElementView tabLayout;

    @MQBindElement(R.id.vp_main)
    ElementView viewPager;

    VideoApi categoryRepo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onElementLoaded(MQElement element) {
        categoryRepo = AppServices.instance($).videoApi();
        loadCategories();
        setupToolbar();
    }

    void setupToolbar() {
        getMainActivity().setNavigationTitle("PS做图教程", false);
        getMainActivity().getNavBar().hideShadow();
    }

    void loadCategories() {
        $.openLoading();
        categoryRepo.loadChapter(Integer.parseInt("27"), new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                $.closeLoading();
                if (response.isSuccess()) {
                    categories = response.getData(List.class);
                    List<String> names = new ArrayList<String>();
                    for (Category category : categories) {
                        names.add(category.getName());
                        fragments.add(CategoryListFragment.newInstance(category.getId()));
                    }
                    viewPager.toView(MQFragmentScrollable.class).setFragments(fragments, names, 0);
                    tabLayout.toView(SlidingTabLayout.class).setViewPager(viewPager.toView(ViewPager.class));
                } else {
                    $.toast(response.getMessage());
                }
            }
        });
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        setupToolbar();
    }
}
