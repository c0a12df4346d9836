// Stand-in for QQ Connect (com.tencent.tauth): result listener of QQ login and user-info calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
