/*
 * Hosts HomeFragment in fl_content and, while the activity lives, listens on the default EventBus,
 * turning FreezeUser and LoginHint events into toasts through CommonUtil.
 */
package cn.pribetra.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.pribetra.app.entity.evenbus.FreezeUser;
import cn.pribetra.app.entity.evenbus.LoginHint;
import cn.pribetra.app.system.fragment.one.HomeFragment;
import cn.pribetra.app.uilts.CommonUtil;

import de.greenrobot.event.EventBus;

/**
 * The launcher: shows the home tab and tells the user when the backend froze or logged out
 * this user.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Added only on first creation; after recreation the fragment manager restores the earlier
        // HomeFragment, so adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new HomeFragment()).commit();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this handler by its name and parameter type and runs it on the main thread.
     */
    public void onEventMainThread(FreezeUser event) {
        CommonUtil.showSingleToast("账号" + event.getUserId() + "已被冻结");
    }

    public void onEventMainThread(LoginHint event) {
        CommonUtil.showSingleToast("登录已失效，请重新登录");
    }
}
