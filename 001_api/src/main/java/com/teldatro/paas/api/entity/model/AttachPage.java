/*
 * Wraps a MyBatis-Plus Page together with a free-form string-keyed map, so that one paged result
 * can carry extra values alongside its records.
 */
package com.teldatro.paas.api.entity.model;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Map;

public class AttachPage<T> {
    private Page<T> page;
    private Map<String, Object> attach;

    public Page<T> getPage() {
        return page;
    }

    /**
     * Both setters return this, so a caller can chain setPage and setAttach in one expression;
     * neither setter checks for null.
     */
    public AttachPage<T> setPage(Page<T> page) {
        this.page = page;
        return this;
    }

    public Map<String, Object> getAttach() {
        return attach;
    }

    public AttachPage<T> setAttach(Map<String, Object> attach) {
        this.attach = attach;
        return this;
    }
}
