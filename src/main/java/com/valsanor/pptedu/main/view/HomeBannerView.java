/*
 * Home-page banner carousel. The constructor inflates view_home_banner, binds the slider and
 * immediately fetches banners from the home service. On success the slider is sized to a 2.5:1
 * width-to-height ratio, fed the BannerItem list with a loader that fades each image in, given a
 * click handler and started; a failed fetch leaves it untouched. A click logs a statistics event
 * and routes the item's link string to a lesson list, post, file or lesson screen, to the exchange
 * or task screen, or to the page router.
 */
package com.valsanor.pptedu.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;
import com.valsanor.pptedu.R;
import com.valsanor.pptedu.b.Services;
import com.valsanor.pptedu.b.b.Result;
import com.valsanor.pptedu.b.b.a.ResultCallback;
import com.valsanor.pptedu.c.c.BannerItem;
import com.valsanor.pptedu.main.MainElement;
import com.valsanor.pptedu.main.a.ExchangeActivity;
import com.valsanor.pptedu.main.a.FileLauncher;
import com.valsanor.pptedu.main.a.LessonLauncher;
import com.valsanor.pptedu.main.a.LessonListLauncher;
import com.valsanor.pptedu.main.a.MainActivity;
import com.valsanor.pptedu.main.a.PostLauncher;
import com.valsanor.pptedu.main.a.TaskActivity;

import java.util.List;

import m.query.annotation.MQBindElement;

public class HomeBannerView extends LinearLayout {

    MainElement manager;

    @MQBindElement(R.id.slider)
    MainElement bannerElement;

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = new MainElement(this);
        manager.layoutInflateResId(R.layout.view_home_banner, manager);
        manager.binder(this);
        loadBanners();

    }

    public void loadBanners() {
        Services.get(manager).getHomeService().fetchBanners(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (result.isSuccess()) {
                    // The list is assumed to hold BannerItem objects, since both the loader and
                    // the click handler cast its items to that type.
                    List<BannerItem> banners = result.getData(List.class);
                    // Height is the screen width divided by 2.5; a 1080 px wide screen gives 432
                    // px.
                    bannerElement.height((int) (manager.displaySize().getWidth() / 2.5F));
                    bannerElement.toView(Banner.class)
                            .setImages(banners)
                            .setImageLoader(new com.youth.banner.loader.ImageLoader() {
                                public void loadImage(Context context, Object path, ImageView imageView) {
                                    // The image list holds BannerItem objects, so each path is the
                                    // item itself rather than a URL.
                                    BannerItem bannerItem = (BannerItem) path;
                                    manager.element(imageView).loadImageFadeIn(bannerItem.getImageUrl());
                                }

                                @Override
                                public void displayImage(Context context, Object path, View imageView) {
                                    // Sends the banner's display call to loadImage, which needs an
                                    // ImageView.
                                    loadImage(context, path, (ImageView) imageView);
                                }
                            }).setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Services.get(manager).getStatistics().log("7", "点击首页BANNER");
                            // The link must be non-null, since the first check calls equals on it.
                            BannerItem bannerItem = banners.get(position);
                            // The link is a page keyword, a "type_id" target, or a free key opened by the page router
                            if (bannerItem.getLink().equals("lessonlist")) {
                                LessonListLauncher.start(manager.getActivity(MainActivity.class));
                            } else {
                                if (bannerItem.getLink().indexOf("post") == 0) {
                                    // post_42 splits into post and 42 and opens post 42, post_42_x
                                    // also gives 42, and a bare post has one part and opens
                                    // nothing.
                                    String[] parts = bannerItem.getLink().split("_");
                                    if (parts != null && parts.length >= 2) {
                                        String id = parts[1];
                                        PostLauncher.start(manager.getActivity(MainActivity.class), id);
                                    }
                                } else if (bannerItem.getLink().indexOf("file") == 0) {
                                    String[] parts = bannerItem.getLink().split("_");
                                    if (parts != null && parts.length >= 2) {
                                        String id = parts[1];
                                        FileLauncher.start(manager.getActivity(MainActivity.class), id);
                                    }
                                } else if (bannerItem.getLink().indexOf("lesson") == 0) {
                                    String[] parts = bannerItem.getLink().split("_");
                                    if (parts != null && parts.length >= 2) {
                                        String id = parts[1];
                                        LessonLauncher.start(manager.getActivity(MainActivity.class), id);
                                    }
                                } else if (bannerItem.getLink().equals("vip")) {
                                    // Opens only for VIP users; otherwise the click does nothing
                                    // beyond the log, and the task link below behaves the same
                                    // way.
                                    if (Services.get(manager).getLessonDetail().isVip()) {
                                        ExchangeActivity.start(manager.getActivity(MainActivity.class));
                                    }
                                } else if (bannerItem.getLink().equals("task")) {
                                    if (Services.get(manager).getLessonDetail().isVip()) {
                                        TaskActivity.start(manager.getActivity(MainActivity.class));
                                    }
                                } else {
                                    // Blank links do nothing; a link starting with B goes to
                                    // openBook and every other link goes to openPage, each with
                                    // the full link string.
                                    if (manager.util().str().isNotBlank(bannerItem.getLink())) {
                                        if (bannerItem.getLink().indexOf("B") == 0) {
                                            Services.get(manager).getPageRouter().openBook(bannerItem.getLink());
                                        } else {
                                            Services.get(manager).getPageRouter().openPage(bannerItem.getLink());
                                        }
                                    }
                                }
                            }
                        }
                    }).start();
                }
            }
        });
    }
}
