/*
 * Share content: a title, body text and a link, all Strings read through getters.
 */
package com.st.guotan.bean;

/**
 * 分享内容
 */
public class ShareInfo {
    private String title;
    private String content;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
