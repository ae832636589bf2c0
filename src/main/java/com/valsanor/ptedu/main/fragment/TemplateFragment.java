/*
 * Shows templates in a two-column staggered grid with paging. initViews sets the title and creates
 * a refresh manager with a page size of 20, whose refresh and load-more hooks call loadPage. It
 * then sets the grid layout and loads the first page. loadPage requests filtered list "66" with -1
 * as the second argument at the manager's current page, and reports success or failure back to the
 * manager.
 */
package com.valsanor.ptedu.main.fragment;

import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.TemplateItem;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.base.ApiResponse;
import com.valsanor.ptedu.service.base.callback.ResponseCallback;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class TemplateFragment extends BaseFragment {

    MQRefreshManager<TemplateItem> refreshManager;
    @MQBindElement(R.id.rv_main)
    ElementView mainList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_muban;
    }

    @Override
    public void initViews(MQElement target) {
        updateTitle();

        refreshManager = $.createRefreshManager(TemplateItem.class, mainList, 20, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onLoadMore(MQRefreshManager mqRefreshManager) {
                loadPage(false);
            }

            @Override
            public void onRefresh(MQRefreshManager mqRefreshManager) {
                loadPage(true);
            }
        });

        // Two spans laid out vertically, so items fill two columns that scroll downward.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mainList.toMQRecycleView().setLayoutManager(staggeredGridLayoutManager);

        loadPage(true);
    }

    /**
     * refresh is final because the anonymous callback reads it. It is passed on so the manager can
     * tell a first page from a later one.
     */
    void loadPage(final boolean refresh) {
        AppServices.with($).dataService().loadFilteredList("66", -1, refreshManager.getPage(), refreshManager.getPageSize(), new ResponseCallback() {
            @Override
            public void onResult(ApiResponse serviceResponse) {
                if (serviceResponse.isSuccess()) {
                    refreshManager.loadData(refresh, serviceResponse.getData(List.class));
                } else {
                    refreshManager.error(refresh);
                }
            }
        });
    }

    void updateTitle() {
        getBaseActivity().showNavBar("PPT模板", false);
        getBaseActivity().getNavBar().showShadow();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateTitle();
    }
}
