/*
 * Fetches banner items and shows them in a carousel, routing each tap by the banner's url string.
 * The constructor inflates the layout, binds bannerView and starts loading at once; loadBanners
 * can be called again to refresh. A failed request changes nothing, so the carousel keeps its
 * previous state. The carousel gets the banner models themselves as its images, and the image
 * loader casts each one back to read its picture url.
 */
package com.valsanor.mtedu.main.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.CoinChangeActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.LessonListActivity;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.main.activity.ArticleDetailActivity;
import com.valsanor.mtedu.main.activity.CoinTaskActivity;

import java.util.List;

import m.query.annotation.MQBindElement;

public class HomeBannerView extends LinearLayout {
    @MQBindElement(R.id.slider)
    ProElement bannerView;
    ProElement rootElement;

    /**
     * Only the XML-attribute constructor is defined. Loading starts here, right after the layout
     * is inflated and bound.
     */
    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rootElement = new ProElement(this);
        this.rootElement.layoutInflateResId(R.layout.view_home_banner, this.rootElement);
        this.rootElement.binder(this);

        loadBanners();
    }

    public void loadBanners() {
        ServiceFactory.create(this.rootElement).createUserService()
                .getBanners("1", new ResultCallback() {
                    @Override
                    public void onResult(ApiResult res) {
                        if (!res.isSuccess()) return; // 不显示Banner

                        // Read as a raw List; the loader and the click handler both treat each
                        // element as a response Banner.
                        final List<com.valsanor.mtedu.model.response.Banner> banners = res.getData(List.class);

                        // 设置banner高度
                        HomeBannerView.this.bannerView.height((int) (rootElement.displaySize().getWidth() / 2.5f));

                        HomeBannerView.this.bannerView
                                .toView(Banner.class)
                                .setImages(banners)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        // path is one element of the list passed to setImages, so
                                        // it is cast back to the model.
                                        com.valsanor.mtedu.model.response.Banner item = (com.valsanor.mtedu.model.response.Banner) path;

                                        HomeBannerView.this.rootElement
                                                .element(imageView)
                                                .loadImageFadeIn(item.getImage());
                                    }
                                })
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Logged on every tap, before any routing.
                                        ServiceFactory.create(HomeBannerView.this.rootElement).createFileService().logEvent("7", "点击首页BANNER");

                                        // 获取到当前点击的Banner信息
                                        com.valsanor.mtedu.model.response.Banner item = banners.get(position);

                                        // The checks run top-down, so the exact match lessonlist
                                        // is caught here before the later lesson prefix test could
                                        // take it.
                                        if (item.getUrl().equals("lessonlist")) { // 点击了课程列表, 不需要指定任何其他参数
                                            LessonListActivity.open(HomeBannerView.this.rootElement.getActivity(BaseActivity.class));
                                        } else if (item.getUrl().indexOf("post") == 0) { // 点击了自定义帖子

                                            // Prefixed urls carry an id after the first
                                            // underscore, e.g. post_42 splits into post and 42 and
                                            // opens post 42. A url without an underscore has one
                                            // part, so the tap does nothing.
                                            String[] parts = item.getUrl().split("_");
                                            if (parts != null && parts.length >= 2) {
                                                String postId = parts[1];

                                                ArticleDetailActivity.open(HomeBannerView.this.rootElement.getActivity(BaseActivity.class), postId);
                                            }

                                        } else if (item.getUrl().indexOf("file") == 0) { // 点击了自定义文件

                                            String[] parts = item.getUrl().split("_");
                                            if (parts != null && parts.length >= 2) {
                                                String fileId = parts[1];
                                                ResourceActivity.open(HomeBannerView.this.rootElement.getActivity(BaseActivity.class), fileId);
                                            }
                                        } else if (item.getUrl().indexOf("lesson") == 0) { // 点击了课程

                                            String[] parts = item.getUrl().split("_");
                                            if (parts != null && parts.length >= 2) {
                                                String lessonId = parts[1];
                                                LessonPlayerActivity.open(HomeBannerView.this.rootElement.getActivity(BaseActivity.class), lessonId);
                                            }
                                        } else if (item.getUrl().equals("vip")) { // 点击了VIP兑换
                                            // The VIP and task pages open only for a logged-in
                                            // user. Otherwise the tap does nothing beyond the
                                            // logged event.
                                            if(ServiceFactory.create(HomeBannerView.this.rootElement).createUserAuthManager().isLogin()) {
                                                CoinChangeActivity.open(HomeBannerView.this.rootElement.getActivity(BaseActivity.class));
                                            }
                                        } else if (item.getUrl().equals("task")) { // 点击了任务
                                            if(ServiceFactory.create(HomeBannerView.this.rootElement).createUserAuthManager().isLogin()) {
                                                CoinTaskActivity.open(HomeBannerView.this.rootElement.getActivity(BaseActivity.class));
                                            }
                                        } else if (HomeBannerView.this.rootElement.util().str().isNotBlank(item.getUrl())) {
                                            // 其他链接用浏览器打开
                                            HomeBannerView.this.rootElement.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));

                                        }
                                    }
                                })
                                .start();
                    }
                });

    }
}
