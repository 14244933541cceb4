/*
 * Mutable holder for a search keyword and a flag for whether the search came from a history entry.
 * It has no checks, so keyWord may be null and history defaults to false.
 */
package com.solvano.common.res.componts.search;

/**
 * 搜索事件载体：关键字，以及是否来自点击历史记录
 */
public class SearchPublicBean {
    private String keyWord;
    private boolean history;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }
}
