/*
 * Lazily creates the Retrofit ApiService and caches it with the address it was built for, so
 * getInstance rebuilds it only when Constant.SERVER_URL changes.
 */
package cn.pribetra.app.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend service; every request goes through AddHeaderInterceptor.
 */
public class ApiFactory {
    private static ApiService service;
    /**
     * Address the cached service was built with; compared with Constant.SERVER_URL on each call.
     */
    private static String serviceUrl;

    /**
     * The service for Constant.SERVER_URL; a changed address gives a new one.
     */
    public static synchronized ApiService getInstance() {
        // Being synchronized, a rebuild finishes before another thread can read service and
        // serviceUrl.
        if (service == null || !Constant.SERVER_URL.equals(serviceUrl)) {
            serviceUrl = Constant.SERVER_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AddHeaderInterceptor())
                    .build();
            // Retrofit rejects a base URL without a trailing slash, so one is appended when
            // missing, letting relative paths such as app/home/index resolve under the full
            // address.
            service = new Retrofit.Builder()
                    .baseUrl(serviceUrl.endsWith("/") ? serviceUrl : serviceUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
