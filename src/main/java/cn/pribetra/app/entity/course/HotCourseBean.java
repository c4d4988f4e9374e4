/*
 * A page of hot-course records as parsed by Gson; the records feed HotCourseAdapter rows.
 */
package cn.pribetra.app.entity.course;

import java.util.List;

public class HotCourseBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        /**
         * 1 is a learning course (LearnDetailsActivity); any other type opens CourseDetailsActivity.
         */
        private int type;
        /**
         * LearnDetailsActivity.Start takes the display type as a String, so this int has to be
         * converted when passed there.
         */
        private int displayType;
        private String courseName;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getDisplayType() {
            return displayType;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
