package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list, which no registry here serves: only the
 * platforms that Constant.SHARE_LIST names.
 */
public enum SHARE_MEDIA {
    QZONE, SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
