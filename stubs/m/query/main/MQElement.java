// Stand-in for MQuery's MQElement: wraps one View (and is a manager bound to that view's activity).
package m.query.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class MQElement extends MQManager {

    protected View view;

    public interface MQOnClickListener {
        void onClick(MQElement element);
    }

    public MQElement(View view) {
        super(view.getContext());
        this.view = view;
    }

    @Override
    protected Object binderFrom() {
        return view;
    }

    public View toView() {
        return view;
    }

    public <T> T toView(Class<T> cls) {
        return cls.cast(view);
    }

    public RecyclerView toRecycleView() {
        return (RecyclerView) view;
    }

    public RecyclerView toMQRecycleView() {
        return (RecyclerView) view;
    }

    public ImageView toImageView() {
        return (ImageView) view;
    }

    public TextView toTextView() {
        return (TextView) view;
    }

    public String text() {
        return ((TextView) view).getText().toString();
    }

    public void text(CharSequence text) {
        ((TextView) view).setText(text);
    }

    public void textColor(int color) {
        ((TextView) view).setTextColor(color);
    }

    public void textColorResId(int colorResId) {
        textColor(context.getResources().getColor(colorResId));
    }

    public void click(final MQOnClickListener listener) {
        view.setOnClickListener(v -> listener.onClick(MQElement.this));
    }

    public void visible(int visibility) {
        view.setVisibility(visibility);
    }

    public void image(int resId) {
        toImageView().setImageResource(resId);
    }

    public void image(Bitmap bitmap) {
        toImageView().setImageBitmap(bitmap);
    }

    public void height(int px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = px;
        view.setLayoutParams(lp);
    }

    public void marginTop(int px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = px;
            view.setLayoutParams(lp);
        }
    }

    /** Loads the url into the wrapped ImageView with Glide, cross-fading it in. */
    public void loadImageFadeIn(String url) {
        imageRequestManager().load(url).transition(DrawableTransitionOptions.withCrossFade()).into(toImageView());
    }

    /** Inflates the layout into the parent element's view (a ViewGroup). */
    public void layoutInflateResId(int layoutResId, MQElement parent) {
        LayoutInflater.from(context).inflate(layoutResId, (ViewGroup) parent.toView(), true);
    }

    /** Sets the WebView up for app pages: JavaScript and DOM storage on, laid out to the screen width. */
    @SuppressLint("SetJavaScriptEnabled")
    public void webResponsive() {
        WebView web = toView(WebView.class);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebViewClient(new WebViewClient());
    }

    public void webLoadHtml(String html) {
        toView(WebView.class).loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @SuppressLint("JavascriptInterface")
    public void webJSInterface(Object bridge, String name) {
        toView(WebView.class).addJavascriptInterface(bridge, name);
    }
}
