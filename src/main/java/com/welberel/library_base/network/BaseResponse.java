package com.welberel.library_base.network;

/**
 * What BaseViewModel.launchResult hands to its callback: the reply of one request (data) when it
 * succeeded, or the error code and message HttpExceptionHandle made of its exception. Java, so
 * isSuccess reads both as a property and as isSuccess().
 */
public class BaseResponse<T> {
    private boolean success;
    private T data;
    private String msg;
    private int code;
    /** Set by ViewModels on pages after the first, so observers append instead of replacing. */
    public boolean loadMore;

    public BaseResponse() {
    }

    public BaseResponse(boolean success, T data, int code, String msg) {
        this.success = success;
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public static <T> BaseResponse<T> success(T data) {
        return new BaseResponse<>(true, data, HttpExceptionHandle.SUCCESS, "");
    }

    public static <T> BaseResponse<T> error(int code, String msg) {
        return new BaseResponse<>(false, null, code, msg);
    }

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public boolean isLoadMore() { return loadMore; }
    public void setLoadMore(boolean loadMore) { this.loadMore = loadMore; }

    @Override
    public String toString() {
        return "BaseResponse{success=" + success + ", code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
