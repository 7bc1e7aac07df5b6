/*
 * Read-only holder with getters only, filled from the reply; a child category carries a title
 * where its parent carries a name, and children stays null when the reply omits it.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * A goods category with its children (GET /goods/cates).
 */
public class CategoryBean {
    private String id;
    private String name;
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
