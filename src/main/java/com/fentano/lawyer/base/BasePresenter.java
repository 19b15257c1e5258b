/*
 * Keeps the view set by attach in mView, which is null before attach and after detach.
 */
package com.fentano.lawyer.base;

/**
 * 保存页面引用；不控制请求（有的presenter从未attach）
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }
}
