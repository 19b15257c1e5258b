/*
 * Wraps an RxJava Observer for requests whose items are Result objects. onSubscribe may show a
 * progress dialog. Every later callback first runs finish(), which closes that dialog and ends the
 * refresh and load-more of the optional SmartRefreshLayout. An item then goes to the subclass's
 * onSuccess when its errcode is 0, and otherwise to onFail, which by default shows errmsg as a
 * short message. A transport error never reaches onFail; it shows a fixed network-error message
 * instead.
 */
package com.fentano.frame.okhttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.ProgressDialogUtil;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果处理：进度框、刷新控件收尾，errcode为0时onSuccess，否则onFail
 */
public abstract class ObserverWrapper<T extends Result> implements Observer<T> {

    /**
     * Used only to build the progress dialog; the activity below decides whether UI may still be
     * shown.
     */
    private Context context;
    private Activity activity;
    private boolean showProgress;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stays null when showProgress is false or the activity was finishing at subscribe time, and
     * finish() checks for null.
     */
    private Dialog progressDialog;

    public ObserverWrapper(Context context, Activity activity, boolean showProgress) {
        this(context, activity, showProgress, null);
    }

    public ObserverWrapper(Context context, Activity activity, boolean showProgress, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.activity = activity;
        this.showProgress = showProgress;
        this.refreshLayout = refreshLayout;
    }

    public abstract void onSuccess(T response);

    public void onFail(Result result) {
        showMessage(result.getErrmsg());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // While the activity is finishing no dialog is created, so progressDialog keeps its null
        // value.
        if (showProgress && !activity.isFinishing()) {
            progressDialog = ProgressDialogUtil.getProgressDialog(context, R.layout.dialog_progress, R.style.ProgressDialog);
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Clears the dialog and refresh state before the subclass callback runs. onComplete calls
        // finish() again afterwards, which only dismisses a dialog that is still showing.
        finish();
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            onFail(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        finish();
        showMessage("网络错误，请稍后重试");
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void finish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Both are ended on every call, whether a refresh, a load-more or neither was running.
            refreshLayout.finishLoadmore();
        }
    }

    private void showMessage(String message) {
        // A message for a finishing activity is dropped rather than shown.
        if (!activity.isFinishing()) {
            SnackBarUtil.shortSnackbar(activity.getWindow().getDecorView(), message,
                    activity.getResources().getColor(R.color.darkgray)).show();
        }
    }
}
