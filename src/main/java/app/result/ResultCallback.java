/*
 * Hooks that let converters attach an ErrorCode and a request status to parsed results without
 * knowing their concrete class.
 */
package app.result;

import cn.braretro.http.ErrorCode;

public abstract class ResultCallback<ResultType> {

    /**
     * 接口返回信息
     */
    abstract public void onError(ErrorCode error);


    /**
     * 设置请求状态码
     */
    abstract  public  void onStatusCode(int status);
}
