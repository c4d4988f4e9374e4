/*
 * Checks the app's HTTP layer against the backend server that BackendTest starts. A normal
 * home-index call must succeed. Rejected parameters must fail the observable and show a toast. A
 * bad sign must make execute throw. The codes for users 1002 and 1009 must reach the caller while
 * the stored user id is cleared and a toast is shown. Besides ApiFactory's client, the test builds
 * plain OkHttp clients with AddHeaderInterceptor to send hand-made requests.
 */
package cn.pribetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.pribetra.app.api.AddHeaderInterceptor;
import cn.pribetra.app.api.ApiFactory;
import cn.pribetra.app.api.Constant;
import cn.pribetra.app.entity.base.Data;
import cn.pribetra.app.entity.course.HomeCourse;
import cn.pribetra.app.uilts.SPUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ApiTest extends BackendTest {
    private final SPUtils sp = SPUtils.getIntance();

    @Test
    public void signedCallIsAcceptedByTheBackend() {
        // Empty strings and page 1 with size 10 give answer code 200 and ten hot courses.
        Data<HomeCourse> answer = ApiFactory.getInstance().homeIndex("", 1, 10, "").blockingFirst();
        assertEquals(200, answer.getCode());
        assertEquals(10, answer.data.getHotCourse().getRecords().size());
    }

    private void assertToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void answerCodesFailTheCallOrLogTheUserOut() {
        Robolectric.setupActivity(MainActivity.class);
        // Page 0 makes the call fail with an IOException, and the app shows the toast checked
        // next.
        ApiFactory.getInstance().homeIndex("", 0, 10, "").test().assertError(IOException.class);
        assertToast("参数错误");

        // OkHttp runs network interceptors after application interceptors, so this sign header of
        // "0" replaces any sign that AddHeaderInterceptor set.
        OkHttpClient wrongSign = new OkHttpClient.Builder().addInterceptor(new AddHeaderInterceptor())
                .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("sign", "0").build()))
                .build();
        // The refusal arrives as an IOException thrown by execute, not as a response, and it
        // carries the message asserted next.
        IOException refused = assertThrows(IOException.class, () -> wrongSign.newCall(new Request.Builder()
                .url(backend.url() + "app/home/index?pageNo=1&pageSize=10").build()).execute());
        assertEquals("签名错误", refused.getMessage());

        // With user 1002 stored, the answer code 40000 still reaches the caller. The stored id is
        // then emptied and a toast naming the account appears.
        sp.setString(Constant.USER_ID, "1002");
        assertEquals(40000, ApiFactory.getInstance().homeIndex("", 1, 10, "1002").blockingFirst().getCode());
        assertEquals("", sp.getString(Constant.USER_ID));
        assertToast("账号1002已被冻结");

        // User 1009 gets code 40009. It is logged out the same way, but with a different toast.
        sp.setString(Constant.USER_ID, "1009");
        assertEquals(40009, ApiFactory.getInstance().homeIndex("", 1, 10, "1009").blockingFirst().getCode());
        assertEquals("", sp.getString(Constant.USER_ID));
        assertToast("登录已失效，请重新登录");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AddHeaderInterceptor()).build();
        Request file = new Request.Builder().url(backend.url() + "files/app.apk").build();
        assertThrows(IOException.class, () -> client.newCall(file).execute());
    }
}
