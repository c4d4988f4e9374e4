/*
 * Declares the backend's GET endpoints for Retrofit; each turns its parameters into a query string
 * and emits the parsed Data envelope through an RxJava Observable.
 */
package cn.pribetra.app.api;

import cn.pribetra.app.entity.CheckVersion;
import cn.pribetra.app.entity.base.Data;
import cn.pribetra.app.entity.course.HomeCourse;
import cn.pribetra.app.entity.learn.CollectExercisesMany;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Retrofit leaves a null String query value, such as a missing userId, out of the URL.
     */
    @GET("app/home/index")
    Observable<Data<HomeCourse>> homeIndex(@Query("courseTypeId") String courseTypeId, @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("app/version/check")
    Observable<Data<CheckVersion>> checkVersion(@Query("version") String version, @Query("channel") String channel);

    @GET("app/exercise/wrong")
    Observable<Data<List<CollectExercisesMany>>> collectExercisesMany(@Query("type") int type);
}
