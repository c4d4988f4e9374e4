/*
 * Holds the app's shared literals: server and download locations, header and field names, storage
 * keys, folder paths, display titles and the share platform list. Callers look the values up by
 * constant name. Renaming a constant changes only code, but changing a value changes what is
 * stored, sent or shown. In this document only the request interceptor shows which constants are
 * header names and which are stored keys.
 */
package cn.pribetra.app.api;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @描述 常量类，如果出现跟服务器的交互，最好所有的字段都写在这里，以免服务器字段改变时容易查找
 */

public class Constant {
    //发布版本是否为测试环境
    public static final boolean ISDEBUG = false;

    /**
     * Not final, so it can be reassigned at runtime; any code that reads it afterwards sees the
     * new value.
     */
    public static String SERVER_URL = "https://cg.app.example";

    /**
     * Final, unlike SERVER_URL, so it always points to the same fixed location.
     */
    public static final String APK_DOWNLOAD_PATH = "https://downloads.app.example/jkyxt.apk";

    /**
     * "userId" is the header name the interceptor sends; it is separate from USER_ID ("user_id"),
     * the stored key the user id is read from.
     */
    public static final String USERID = "userId";

    /**
     * "device" is both the stored preference key and the header name that AddHeaderInterceptor
     * writes.
     */
    public static final String DEVICE_TOKEN = "device";
    public static final String CONTEXT = "context";
    public static final String IMGURL = "imgUrl";
    public static final String THUMBNAIL = "thumbnail";
    public static final String HOME_TAG = "homeTag";
    public static final String LOCK_TIME = "lockTime";
    public static final String IMAGES = "images";
    public static final String FILE = "file";
    public static final String PHOTO = "photo";
    public static final String PHOTO_NO_NUM = "photo_no_num";

    public static final String AGENT = "agent";
    public static final String CIRCLE = "circle";

    public static final String USER = "user";//保存用户信息
    public static final String ID = "id";
    public static final String USER_STATUS = "status";
    public static final String QUERY = "query";
    public static final String USER_PD = "user_pd";
    public static final String USER_REMEMBER_PD = "user_remember_pd";
    public static final String USER_NICKNAME = "user_nickname";
    public static final String USER_AVATAR = "user_avatar";//头像
    /**
     * Header name for the MD5 signature built in AddHeaderInterceptor.
     */
    public static final String SIGN = "sign";
    /**
     * Header name only; the value sent with it is the interceptor's own SOURCE constant.
     */
    public static final String SOURCE = "source";
    public static final String TOKEN = "token";
    /**
     * Header name for the millisecond timestamp that is also part of the signature.
     */
    public static final String TIMESTAMP = "timestamp";
    /**
     * Stored key the interceptor reads for the user header and clears when the server replies with
     * code 40000 or 40009.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_PHONE = "user_phone";
    public static final String COURSEID = "courseId";
    public static final String DISPLAYTYPE = "displayType";
    //问答
    public static final String KEYWORDS = "keywords";
    public static final String CATEGORY_ID = "categoryId";

    public static final String IS_FIRST = "is_first";
    public static final String USER_BIND_PWD = "user_bind_pwd";
    public static final String USER_BIND_QQ = "user_bind_qq";
    public static final String USER_BIND_WX = "user_bind_wx";
    //课程类型
    public static final String COURSE_TYPE = "is_try";
    public static final String COURSE_IS_AUTO_FINISH = "course_auto_finish";
    public static final String COURSE_IS_LOOK = "is_look";
    public static final String COURSE_DISPLAY_TAG = "is_display";

    public static final String COURSE_ID = "course_id";
    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_SPEC = "course_spec";
    public static final String COURSE_MODEL_ID = "course_model_id";
    public static final String COURSE_MULTY_TYPE = "course_multy_type";//课程见面类型
    public static final String COURSE_CHAPTER_TYPE = "course_chapter_type";
    public static final String COURSE_CHAPTER_ID = "course_chapter_id";
    public static final String COURSE_CHAPTER_NAME = "course_chapter_name";
    public static final String COURSE_CATEGORY_ID = "course_category_id";
    public static final String COURSE_TYPE_ID = "course_type_id";
    public static final String COURSE_SIZE = "course_size";
    public static final String COURSE_IS_DELIVERY = "course_is_delivery";//是否指定配送（多规格）
    public static final String COURSE_ORDER_INFOS = "course_order_infos";//推荐课程


    public static final String COURSE_SUB_ID = "course_sub_id";//科目id

    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    //视频
    public static final String CHOOSE_CHAPTER_NAME = "choose_chapter_name";
    public static final String VIDEO_TITLE = "video_title";
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_TYPE = "video_type";
    public static final String CHOOSE_LEARN_INDEX = "choose_learn_index";
    public static final String COURSE_IS_ONLY_SHOW_CARD = "course_only_show_card";//是否只有看牌

    public static final String CHOOSE_TYPE = "choose_type";

    public static final String CHOOSE_DISPLAY_TYPE = "choose_display_type";
    public static final String COURSE_IS_ALL_DO = "course_is_all_do";//是否学完自动进入
    //分享返回code
    public static final String CODE = "code";
    public static final String COURSEMODEL = "courseModelId";
    public static final String USER_CHOOSE_COURSE = "user_choose_course";
    public static final String USER_CHOOSE_TYPE = "user_choose_type";
    public static final String USER_IS_SIGN = "user_is_sign";
    public static final String SIGN_STATE = "sign_state";
    public static final String USER_CHOOSE_COURSE_Code = "user_choose_course_code";
    public static final String COMMENT = "comment";
    public static final String ARTICLE_ID = "articleId";
    public static final String COURSENAME = "courseName";

    public static final String USER_ORDER_NO = "user_order_no";
    //分享（科目入口）
    public static final String TITLE = "share_title";//标题
    public static final String URL = "share_url";//公用链接
    public static final String LINK = "share_link";//分享点击链接
    public static final String SUMMARY = "share_summary";//描述
    public static final String TAB_ID = "tab_id";
    //评论
    public static final String MESSAGE = "message";
    public static final String COMMENT_ID = "comment_id";
    public static final String TEXT = "text";
    public static final String USER_NAME = "user_name";
    public static final String COUSER_TITLE = "couser_title";//课程标题
    public static final String USE_ADDRESS_STATUS = "use_address_status";//删除使用地址标识
    /**
     * The only int among the field values here, so it must be compared as a number, not as a
     * string.
     */
    public static final int SUCCESS_ADDRESS = 1008611;
    //修改时传递地址id
    public static final String EXPRESS_ID = "express_id";
    public static final String EXPRESS_ADDRESS = "express_address";
    //地址先关
    public static final String USER_ADD_ADDRESS = "user_add_address";
    public static final String USER_ADDRESS = "user_address";
    //是否为登录页面跳转
    public static final String LOGIN_TAG = "login_tag";
    public static final String USER_CODE = "user_code";
    //视频下载
    public static final String VIDEO_LIST_DATA = "VIDEO_LIST_DATA";
    public static final String VIDEO_DOWNLOAD_COUNT = "VIDEO_DOWNLOAD_COUNT";
    public static final String VIDEO_DOWNLOAD_BEAN = "video_download_bean";
    //微信登录
    public static final String OPEN_ID = "open_id";
    public static final String MESSAGE_LIST = "message_list";
    public static final String MESSAGE_ALERT = "message_alert";

    //用户信息
    public static final String USER_NAME_OLD = "user_name_old";
    public static final String USER_COURSE = "user_course";

    public static final String SHARE_ID = "share_id";//分享id
    //我的资料（保存图片）
    public static final String USER_SHARE_IMG = "user_share_img";
    //修改密码
    public static final String USER_MODIFY_TYPE = "user_modify_type";
    public static final String MODIFY_USER_NAME = "modify_user_name";
    //课程完成率跳转到试卷
    public static final String USER_LOOK = "user_look";
    public static final String USER_COURSE_REPORT = "user_course_report";
    public static final String USER_COURSE_REPORT_ID = "user_course_report_id";
    public static final String USER_DO_EXAM_ANSWER = "user_do_exam_answer";//答案，跳转到做过的试卷
    public static final String USER_DO_EXAM_COMMIT = "user_do_exam_commit";//交卷
    public static final String USER_EXAM_COMMIT_BEAN = "user_exam_commit_bean";
    public static final String USER_WRONG_EXAM = "user_wrong_exam";
    public static final String USER_KNOWLEDGE_ID = "user_knowledge_id";
    public static final String USER_ANSWER_REPORT = "answer_report";
    public static final String USER_DO_EXAM_AUTO_COMMIT = "user_do_exam_auto_commit";//自动交卷
    public static final String USER_DO_EXAM_INDEX = "user_do_exam_index";
    public static final String USER_JUMP_INDEX = "user_jump_index";
    public static final String LAST_WAIT_VIDEO = "last_wait_video";
    /**
     * Its value does not match its name, so search by value when tracing stored data.
     */
    public static final String SHAREDPREFERENCES_NAME = "my_wait_video";
    //专项训练
    public static final String POSITION_TAB = "position_tab";
    public static final String USER_EXAM_ID = "user_exam_id";
    public static final String EXAM_ID = "exam_id";
    //交卷时的时间
    public static final String EXAM_TIME = "exam_time";
    public static final String EXPRESS_NO = "express_no";
    //专项训练标题
    public static final String SUB_TITLE_EXERCISE = "习题";
    public static final String SUB_TITLE_POINT = "知识点";
    public static final String SUB_TITLE_VIDEO = "视频";
    public static final String EXAM_TITLE = "exam_title";
    public static final String EXAM_INFO = "exam_info";
    /**
     * These three folder paths share one prefix and have no leading or trailing slash.
     */
    public static final String OSS_FILENAME = "yhzj_cg/feedback";
    public static final String OSS_COMMETN_NAME = "yhzj_cg/comment";
    public static final String OSS_USER_AVATAR = "yhzj_cg/avatar";
    /**
     * Ends with a slash, unlike the folder paths above.
     */
    public static final String OSS_CALL_BACK2 = "https://cdn.app.example/";
    /**
     * The yuan currency sign.
     */
    public static final String RMB = "¥";
    /**
     * AddHeaderInterceptor sends this header with FLAG_TRUE.
     */
    public static final String APP_TAG = "tag";
    /**
     * The flag is the string "1", not a boolean.
     */
    public static final String FLAG_TRUE = "1";
    public static final String USER_SIGN_DAYS = "user_sign_days";
    /**
     * Spelled "singn" in both the name and the value; changing it changes the key.
     */
    public static final String USER_SINGN_TIME = "user_singn_time";

    /**
     * Only a key name; whether a test server is used is not decided here.
     */
    public static final String TEST_SERVER_TAG = "test_server_tag";

    public static final String EXPRESS_NAME = "express_name";
    public static final String EXPRESS_PSOT_ID = "express_psot_id";
    public static final String EXPRESS_URL = "express_url";//查看物流是传递url
    public static final String OPERATE_ADDRESS = "operate_address";
    public static final String APP_SERVICE_PHONE = "app_service_phone";
    public static final String APP_SERVICE_WX = "app_service_wx";
    public static final String LEVEL = "level";
    //全部开始或暂停下载
    public static final String ALL_START_OR_STOP = "all_start_or_stop";
    /**
     * Lists five share platforms in this fixed order; code that iterates over it gets them in this
     * order.
     */
    public static final SHARE_MEDIA[] SHARE_LIST = new SHARE_MEDIA[]{
            SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
}
