package com.valsanor.gqedu.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.valsanor.gqedu.R;
import com.valsanor.gqedu.service.AppServices;
import com.valsanor.gqedu.service.result.ApiResult;
import com.valsanor.gqedu.service.result.callback.ApiCallback;
import com.valsanor.gqedu.data.model.BannerItem;
import com.valsanor.gqedu.main.UiElement;
import com.valsanor.gqedu.main.activity.ExchangePage;
import com.valsanor.gqedu.main.activity.FilePage;
import com.valsanor.gqedu.main.activity.HomeActivity;
import com.valsanor.gqedu.main.activity.LessonListPage;
import com.valsanor.gqedu.main.activity.LessonPage;
import com.valsanor.gqedu.main.activity.PostPage;
import com.valsanor.gqedu.main.activity.TaskPage;

import java.util.List;

import m.query.annotation.MQBindElement;

public class HomeBannerView extends LinearLayout {
    @MQBindElement(R.id.slider)
    UiElement bannerView;
    UiElement rootElement;

    public HomeBannerView(Context context, AttributeSet set) {
        super(context, set);
        this.rootElement = new UiElement(this);
        this.rootElement.layoutInflateResId(R.layout.view_home_banner, this.rootElement);
        this.rootElement.binder(this);

        loadBanners();
    }

    public void loadBanners() {
        AppServices.from(this.rootElement).bannerService()
                .load(new ApiCallback() {
                    @Override
                    public void onResult(ApiResult res) {
                        if (!res.isSuccess()) return; // 不显示Banner

                        final List<BannerItem> banners = (List) res.getData(List.class);

                        // 设置banner高度
                        HomeBannerView.this.bannerView.height((int) (rootElement.displaySize().getWidth() / 2.5f));

                        HomeBannerView.this.bannerView
                                .toView(Banner.class)
                                .setImages(banners)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        BannerItem item = (BannerItem) path;

                                        HomeBannerView.this.rootElement
                                                .element(imageView)
                                                .loadImageFadeIn(item.imageUrl());
                                    }
                                })
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        AppServices.from(HomeBannerView.this.rootElement).tracker().log("7", "点击首页BANNER");

                                        // 获取到当前点击的Banner信息
                                        BannerItem item = banners.get(position);

                                        if (item.link().equals("lessonlist")) { // 点击了课程列表, 不需要指定任何其他参数
                                            LessonListPage.open(HomeBannerView.this.rootElement.getActivity(HomeActivity.class));
                                        } else if (item.link().indexOf("post") == 0) { // 点击了自定义帖子

                                            String[] spilts = item.link().split("_");
                                            if (spilts != null && spilts.length >= 2) {
                                                String postId = spilts[1];

                                                PostPage.open(HomeBannerView.this.rootElement.getActivity(HomeActivity.class), postId);
                                            }

                                        } else if (item.link().indexOf("file") == 0) { // 点击了自定义文件

                                            String[] spilts = item.link().split("_");
                                            if (spilts != null && spilts.length >= 2) {
                                                String fileId = spilts[1];
                                                FilePage.open(HomeBannerView.this.rootElement.getActivity(HomeActivity.class), fileId);
                                            }
                                        } else if (item.link().indexOf("lesson") == 0) { // 点击了课程

                                            String[] spilts = item.link().split("_");
                                            if (spilts != null && spilts.length >= 2) {
                                                String lessonId = spilts[1];
                                                LessonPage.open(HomeBannerView.this.rootElement.getActivity(HomeActivity.class), lessonId);
                                            }
                                        } else if (item.link().equals("vip")) { // 点击了VIP兑换
                                            if(AppServices.from(HomeBannerView.this.rootElement).userService().isVip()) {
                                                ExchangePage.open(HomeBannerView.this.rootElement.getActivity(HomeActivity.class));
                                            }
                                        } else if (item.link().equals("task")) { // 点击了任务
                                            if(AppServices.from(HomeBannerView.this.rootElement).userService().isVip()) {
                                                TaskPage.open(HomeBannerView.this.rootElement.getActivity(HomeActivity.class));
                                            }
                                        } else if (HomeBannerView.this.rootElement.util().str().isNotBlank(item.link())) {
                                            // 点击了自定义的B类链接还是A类链接
                                            if(item.link().indexOf("B") == 0) {
                                                AppServices.from(HomeBannerView.this.rootElement).navigation().openInternal(item.link());
                                            } else {
                                                AppServices.from(HomeBannerView.this.rootElement).navigation().openExternal(item.link());
                                            }

                                        }
                                    }
                                })
                                .start();
                    }
                });

    }
}
