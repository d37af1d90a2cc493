// Stand-in for com.google.android.gms.tasks.OnSuccessListener (play-services-tasks is not served).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
