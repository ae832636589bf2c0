// Stand-in for MQuery's MQLinearLayout: a LinearLayout that inflates onLayout() into itself, then calls onInit().
package m.query.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import m.query.main.MQElement;
import m.query.main.MQManager;

public abstract class MQLinearLayout extends LinearLayout {

    /** An element wrapping this view, so $.binder(this) finds this view's own children. */
    protected MQManager $;

    public MQLinearLayout(Context context) {
        super(context);
        init();
    }

    public MQLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MQLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        $ = new MQElement(this);
        LayoutInflater.from(getContext()).inflate(onLayout(), this, true);
        onInit();
    }

    public abstract int onLayout();

    public abstract void onInit();
}
