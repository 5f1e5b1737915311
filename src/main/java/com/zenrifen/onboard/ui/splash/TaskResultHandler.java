/*
 * Adapts one host object to two callbacks: a finished task goes with the host, cast to
 * EntryActivity, to onTokenComplete, and a success result, cast to SysIntegrityResp, goes with the
 * host, cast to HuaweiIntegrityListener, to handleSuccess.
 */
package com.zenrifen.onboard.ui.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;

import callbacks.list.InstallmentListAdapter;
import tasks.OnSuccessListener2;

/**
 * Forwards task completion and Huawei integrity results to the wrapped host.
 */
public final class TaskResultHandler
implements OnSuccessListener2,
OnCompleteListener,
InstallmentListAdapter {
    /**
     * Each callback casts this to a different type, so a host lacking that type throws
     * ClassCastException only when that callback fires.
     */
    public final Object host;

    public TaskResultHandler(Object host) {
        this.host = host;
    }

    @Override
    public final void onComplete(Task task) {
        EntryActivity.onTokenComplete((EntryActivity)this.host, task);
    }

    @Override
    public final void onSuccess(Object result) {
        IntegrityViewModel$huaweiIntegrityRequest$2.handleSuccess((HuaweiIntegrityListener)this.host, (SysIntegrityResp)result);
    }
}
