// Stand-in for MQuery's MQActivity: sets the layout from onLayout(), binds @MQBindElement fields, then calls onInit().
package m.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import m.query.main.MQManager;

public abstract class MQActivity extends FragmentActivity {

    protected MQManager $;

    protected abstract int onLayout();

    protected abstract void onInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        $ = new MQManager(this);
        setContentView(onLayout());
        $.binder(this);
        onInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        $.onActivityResult(requestCode, resultCode, data);
    }
}
