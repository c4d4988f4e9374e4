/*
 * One chapter of wrong questions with its units, shaped for a two-level expandable list. Gson
 * fills userExams; ManyExerciseActivity then copies each unit into the expandable sub items and
 * marks the last one, and getItemType tells ManyExerciseAdapter which level each row is.
 */
package cn.pribetra.app.entity.learn;

import cn.pribetra.app.adapter.learn.ManyExerciseAdapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Sub items live in AbstractExpandableItem's own list, not in userExams, so they appear only after
 * addSubItem copies them in.
 */
public class CollectExercisesMany extends AbstractExpandableItem<CollectExercisesMany.UserExamsBean> implements MultiItemEntity {
    private String title;
    private int incorrectQuestionCount;
    private List<UserExamsBean> userExams;

    public String getTitle() {
        return title;
    }

    public int getIncorrectQuestionCount() {
        return incorrectQuestionCount;
    }

    public List<UserExamsBean> getUserExams() {
        return userExams;
    }

    @Override
    public int getItemType() {
        return ManyExerciseAdapter.TYPE_LEVEL_0;
    }

    public static class UserExamsBean implements MultiItemEntity {
        private String title;
        private int incorrectQuestionCount;
        private String courseId;
        private String examId;
        /**
         * Set by ManyExerciseActivity: true only for each chapter's final unit, e.g. the third of
         * three.
         */
        private boolean lastOne;

        public String getTitle() {
            return title;
        }

        public int getIncorrectQuestionCount() {
            return incorrectQuestionCount;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getExamId() {
            return examId;
        }

        public boolean isLastOne() {
            return lastOne;
        }

        public void setLastOne(boolean lastOne) {
            this.lastOne = lastOne;
        }

        @Override
        public int getItemType() {
            return ManyExerciseAdapter.TYPE_LEVEL_1;
        }
    }
}
