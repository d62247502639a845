/*
 * Gives MVP screens a fixed startup order and a presenter held by a Loader, plus a shared, lazily
 * built loading dialog. Subclasses build their views and listeners in the four abstract hooks. The
 * presenter arrives later through onLoadFinished and is cleared in onLoaderReset.
 */
package com.example.tripggroup.base.view;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.tripggroup.base.contract.BaseContract;

/**
 * MVP 页面基类：onCreate 依次调用 createView、init、initEvent、initData，
 * presenter 由 Loader 保存，在 onResume 之前送到。
 */
public abstract class BaseActivity<V extends BaseContract.BaseViewInter, P extends BaseContract.BasePresenterInter<V>>
        extends Activity implements LoaderManager.LoaderCallbacks<P> {

    protected P presenter;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(savedInstanceState);
        init();
        initEvent();
        initData();
        // This runs after the four hooks, so presenter is still null inside them. This abstract
        // class does not implement onCreateLoader, so each concrete subclass must supply the
        // loader that produces P.
        getLoaderManager().initLoader(0, null, this);
    }

    protected abstract void createView(@Nullable Bundle savedInstanceState);

    protected abstract void init();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        presenter = data;
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        presenter = null;
    }

    /**
     * 标题栏返回
     */
    public void onLeft(View view) {
    }

    public void showProgressDialog() {
        // The dialog is created on the first call and reused afterwards, so repeated show calls
        // never stack several dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
