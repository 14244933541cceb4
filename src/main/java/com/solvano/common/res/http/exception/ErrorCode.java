package com.solvano.common.res.http.exception;

/**
 * 错误码
 */
public interface ErrorCode {

    /****************************************** 系统内部状态 **********************************************/
    /**
     * 请求成功状态
     */
    int SERVER_OK = 0;

    /**
     * 逻辑冲突
     */
    int SERVER_TIME_CONFLIC = 10003;

    /**
     * session过期
     */
    int SERVER_SESSION_INVALID = -10;

    /**
     * session签名错误
     */
    int SERVER_SIGN_INVALID = -14;

    /**
     * 时间戳错误
     */
    int SERVER_TIMESTAMP_INVALID = -16;

    /**
     * session被其他设备挤下线
     */
    int SERVER_OTHER_DEVICE = -15;



    /****************************************** 网络状态 *************************************************/
    /**
     * http请求错误
     */
    int BADREQUEST = 400;
    /**
     * 未授权
     */
    int UNAUTHORIZED = 401;
    /**
     * 禁止访问
     */
    int FORBIDDEN = 403;
    /**
     * 无法找到指定位置的资源
     */
    int NOT_FOUND = 404;
    /**
     * 请求方法不允许
     */
    int METHOD_NOT_ALLOWED = 405;
    /**
     * 服务的请求超时
     */
    int REQUEST_TIMEOUT = 408;
    /**
     * 内部服务器错误
     */
    int INTERNAL_SERVER_ERROR = 500;
    /**
     * 网关错误
     */
    int BAD_GATEWAY = 502;
    /**
     * 服务器暂时处于超负载或正在停机维护，无法处理请求
     */
    int SERVICE_UNAVAILABLE = 503;
    /**
     * 网关超时
     */
    int GATEWAY_TIMEOUT = 504;




    /************************************** 系统异常 **********************************************/

    /**
     * 未知错误
     */
    int ERROR_UNKNOWN = 1000;
    /**
     * 解析错误
     */
    int ERROR_PARSE = ERROR_UNKNOWN + 1;

    /**
     * 网络错误
     */
    int ERROR_NETWORK = ERROR_UNKNOWN + 2;
    /**
     * 协议出错
     */
    int ERROR_HTTP = ERROR_UNKNOWN + 3;
    /**
     * 证书出错
     */
    int ERROR_SSL = ERROR_UNKNOWN + 4;
    /**
     * 连接超时
     */
    int ERROR_TIMEOUT = ERROR_UNKNOWN + 5;
    /**
     * 调用错误
     */
    int ERROR_INVOKE = ERROR_UNKNOWN + 6;
    /**
     * 类型转换错误
     */
    int ERROR_CAST = ERROR_UNKNOWN + 7;
    /**
     * 域名解析错误
     */
    int ERROR_HOST = ERROR_UNKNOWN + 8;
    /**
     * 数据为空
     */
    int ERROR_NULL = ERROR_UNKNOWN + 9;
}
