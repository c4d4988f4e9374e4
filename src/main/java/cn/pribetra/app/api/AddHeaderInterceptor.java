/*
 * Adds device, source, timestamp, signature, user and app-tag headers to every outgoing request,
 * then checks successful replies for the server's own status code. Codes 400 and 401 in the JSON
 * body turn the call into an IOException. Codes 40000 and 40009 clear the stored user id and post
 * an event but still return the response.
 */
package cn.pribetra.app.api;

import android.text.TextUtils;

import cn.pribetra.app.entity.base.Data;
import cn.pribetra.app.entity.evenbus.FreezeUser;
import cn.pribetra.app.entity.evenbus.LoginHint;
import cn.pribetra.app.uilts.CommonUtil;
import cn.pribetra.app.uilts.JsonUtils;
import cn.pribetra.app.uilts.LogFactory;
import cn.pribetra.app.uilts.MD5util;
import cn.pribetra.app.uilts.SPUtils;

import com.google.gson.JsonSyntaxException;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加Header
 */
public class AddHeaderInterceptor implements Interceptor {
    /**
     * Sent as a header and also included in the signed string, so both must use the same value.
     */
    private static final String SOURCE = "4";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request()
                .newBuilder();
        // The same timestamp goes into the header and into the signature, so the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String deviceToken = SPUtils.getIntance().getString(Constant.DEVICE_TOKEN);
        String userId = SPUtils.getIntance().getString(Constant.USER_ID, "");
        // The MD5 covers the device token, timestamp, source and a fixed suffix, joined by colons;
        // changing the order or the separator changes every signature.
        String sign = MD5util.encrypt(deviceToken + ":" + timestamp + ":" + SOURCE + ":YOUR_SIGN_SALT");
        builder.addHeader(Constant.DEVICE_TOKEN, deviceToken)
                .addHeader(Constant.SOURCE, SOURCE)
                .addHeader(Constant.TIMESTAMP, timestamp)
                .addHeader(Constant.SIGN, sign)
                .addHeader(Constant.USERID, userId)
                .addHeader(Constant.APP_TAG, Constant.FLAG_TRUE);

        LogFactory.test("请求头部信息:  </p>DEVICE_TOKEN : " + deviceToken +
                " </p>SOURCE : " + SOURCE + " </p>APP_TAG : " + Constant.FLAG_TRUE + " </p>TIMESTAMP : " + timestamp);

        Response response = chain.proceed(builder.build());
        // Replies other than HTTP 200 are returned without any body check.
        if (response.code() == 200) {
            // peekBody copies at most 1 MiB without consuming the body, so the caller can still
            // read the full response.
            String message = response.peekBody(1024 * 1024).string();
            try {
                Data data = JsonUtils.fromJson(message, Data.class);
                if (data.getCode() == 400) {
                    String backMessage = data.getMsg();
                    if (!TextUtils.isEmpty(backMessage)) {
                        CommonUtil.showSingleToast(backMessage);
                    }
                    // Closed before throwing because the caller never receives this response.
                    response.close();
                    throw new IOException(backMessage);
                } else if (data.getCode() == 401) {
                    String backMessage = data.getMsg();
                    response.close();
                    throw new IOException(backMessage);
                } else if (data.getCode() == 40000) {
                    //冻结用户
                    SPUtils.getIntance().setString(Constant.USER_ID, "");
                    // The message must be a numeric string; otherwise Long.parseLong throws
                    // NumberFormatException instead of IOException.
                    EventBus.getDefault().post(new FreezeUser(Long.parseLong(data.getMsg().toString())));
                } else if (data.getCode() == 40009) {
                    //登录失效(被踢下线)
                    SPUtils.getIntance().setString(Constant.USER_ID, "");
                    EventBus.getDefault().post(new LoginHint());
                }
            } catch (JsonSyntaxException e) {
                // Turns a body that is not valid JSON into an IOException, so OkHttp reports it as
                // a failed call.
                throw new IOException(e.getMessage().toString());
            }
        }
        return response;
    }
}
