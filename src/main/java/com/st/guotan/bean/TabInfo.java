/*
 * Holds one tab's label text and whether it is selected; only the selected flag can change after
 * construction, through setSelected.
 */
package com.st.guotan.bean;

/**
 * 订单页的标签
 */
public class TabInfo {
    private String content;
    private boolean selected;

    public TabInfo(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
