// Stand-in for the V5 customer-chat SDK: a message of article cards.
package com.v5kf.client.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class V5ArticlesMessage extends V5Message {
    private List<V5ArticleBean> articles = new ArrayList<>();

    public void setArticles(List<V5ArticleBean> articles) {
        this.articles = articles;
    }

    public List<V5ArticleBean> getArticles() {
        return articles;
    }

    @Override
    public String getDefaultContent() {
        StringBuilder text = new StringBuilder();
        for (V5ArticleBean article : articles) {
            text.append(text.length() == 0 ? "" : "\n").append(article.getTitle());
        }
        return text.toString();
    }
}
