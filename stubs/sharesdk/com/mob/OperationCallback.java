// Stand-in for MobSDK (com.mob): callback of an SDK operation.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
