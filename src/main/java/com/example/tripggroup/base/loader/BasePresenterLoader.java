/*
 * Keeps one presenter inside a Loader, so LoaderManager can hand the same instance back instead of
 * building a new one. The factory runs only when nothing is cached, every later start redelivers
 * the stored presenter, and reset drops it so the next start creates a fresh one.
 */
package com.example.tripggroup.base.loader;

import android.content.Context;
import android.content.Loader;

/**
 * 保存 presenter 的 Loader：只在没有 presenter 时用工厂创建一次
 */
public class BasePresenterLoader<P> extends Loader<P> {

    private final PresenterFactory<P> factory;
    private P presenter;

    public BasePresenterLoader(Context context, PresenterFactory<P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        if (presenter != null) {
            deliverResult(presenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        presenter = factory.create();
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        presenter = null;
    }
}
