/*
 * Home page payload filled by Gson: banners, the current course type and a page of hot courses,
 * exposed through getters only.
 */
package cn.pribetra.app.entity.course;

import java.util.List;

public class HomeCourse {
    private List<BannersBean> banners;
    private String courseTypeId;
    private String courseTypeName;
    private HotCourseBean hotCourse;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public String getCourseTypeId() {
        return courseTypeId;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public HotCourseBean getHotCourse() {
        return hotCourse;
    }

    /**
     * One banner entry; only its title is mapped.
     */
    public static class BannersBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
