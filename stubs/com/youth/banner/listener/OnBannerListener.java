// Stand-in for youth Banner (1.4.9/1.4.10): told which banner page (0-based) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
