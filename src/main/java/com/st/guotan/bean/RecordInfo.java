/*
 * Search history list, where each entry carries only the searched name.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 搜索历史
 */
public class RecordInfo {
    private List<SearchHistorysBean> searchHistorys;

    public List<SearchHistorysBean> getSearchHistorys() {
        return searchHistorys;
    }

    /**
     * 一条搜索记录
     */
    public static class SearchHistorysBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
