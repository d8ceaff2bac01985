/*
 * One page of system messages, listed by MessageAdapter.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 系统消息的一页
 */
public class SystemMsg {
    private List<MessageDetails> messageDetails;

    public List<MessageDetails> getMessageDetails() {
        return messageDetails;
    }

    /**
     * 一条消息
     */
    public static class MessageDetails {
        /**
         * id becomes the id form parameter when MessageAdapter deletes the message.
         */
        private int id;
        private String title;
        private String content;
        /**
         * A String that MessageAdapter passes to TimeUtil.stampToDate for display.
         */
        private String dateAdded;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDateAdded() {
            return dateAdded;
        }
    }
}
