/*
 * Wraps any failure from a request in an exception that carries an integer code, a message and an
 * optional display message. handleException classifies a Throwable with an instanceof chain in
 * which the first matching branch wins. HttpException keeps its HTTP status code and
 * ServerException keeps the server's error code. Every other type maps to an ERROR constant
 * between 1000 and 1010 with a fixed message. isOk is the companion check for a parsed BaseResult.
 */
package com.dalnoza.rxhttp.exception;

import android.net.ParseException;

import com.dalnoza.rxhttp.model.BaseResult;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    //for server result parse
    public static final int UNKNOWN = 1000;
    /**
     * Same values as ERROR.UNKNOWN and ERROR.PARSE_ERROR, so a code can be compared against either
     * set of constants.
     */
    public static final int PARSE_ERROR = 1001;


    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1004;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1005;

        /**
         * 调用错误
         */
        public static final int INVOKE_ERROR = 1006;
        /**
         * 类型转换错误
         */
        public static final int CAST_ERROR = 1007;

        /**
         *请求取消
         */
        public static final int REQUEST_CANCEL = 1008;

        /**
         *未知主机错误
         */
        public static final int UNKNOWNHOST_ERROR = 1009;

        /**
         *空指针错误
         */
        public static final int NULLPOINTER_EXCEPTION = 1010;

    }

    //定义请求错误code
    private static final int BADREQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int METHOD_NOT_ALLOWED = 405;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    private final int code;       //error code

    /**
     * Held in a field because handleException replaces it after construction, and getMessage
     * returns this field instead of the cause's text.
     */
    private String message;       //error message.
    private String displayMessage;

    /**
     * @param code error code
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // The initial message is the cause's own message, possibly null; a null throwable fails
        // here with NullPointerException.
        this.message = throwable.getMessage();
    }

    //error code
    public int getCode() {
        return code;
    }

    //Message display
    @Override
    public String getMessage() {
        return message;
    }

    //Message display
    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String msg) {
        // The code is appended, so msg "Timeout" with code 1005 is stored as "Timeout(code:1005)",
        // and a null msg gives "null(code:1005)"; until this is called, getDisplayMessage returns
        // null.
        this.displayMessage = msg + "(code:" + code + ")";
    }

    public static boolean isOk(BaseResult result) {
        // A null result counts as not ok instead of throwing.
        return result != null && result.isSuccess();
    }

    /**
     * 获取异常
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // HTTP errors are checked first and keep their status code, e.g. 404, so getCode can
        // return values below 1000.
        if(e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            ex = new ApiException(httpException, httpException.code());
            ex.message = httpException.getMessage();
            return ex;
        }else if (e instanceof ServerException) {    //服务器返回的错误信息
            ServerException resultException = (ServerException) e;
            // Server-reported errors carry the code from getErrCode and their message unchanged.
            ex = new ApiException(resultException, resultException.getErrCode());
            ex.message = resultException.getMessage();
            return ex;
        }else if (e instanceof JSONException
                || e instanceof JsonParseException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            // Every JSON or parse failure listed above collapses to PARSE_ERROR, so the original
            // type survives only as the cause.
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        }else if(e instanceof ClassCastException) {
            ex = new ApiException(e, ERROR.CAST_ERROR);
            ex.message = "类型转换错误";
            return ex;
        }else if(e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
            return ex;
        }else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        }else if (e instanceof ConnectTimeoutException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        }else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        }else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
            ex.message = "无法解析该域名";
            return ex;
        }else if (e instanceof NullPointerException) {
            ex = new ApiException(e, ERROR.NULLPOINTER_EXCEPTION);
            ex.message = "NullPointerException";
            return ex;
        }else {
            // Any throwable not matched above becomes UNKNOWN; INVOKE_ERROR and REQUEST_CANCEL are
            // never produced by this method.
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

}
