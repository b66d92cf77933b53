/*
 * JSON field names and header names shared by the result parsers, plus a paging end marker;
 * ApiResultFunc reads code, data and msg through these constants.
 */
package com.dalnoza.rxhttp.config;

/**
 * Json返回结果中数据字段名定义
 */
public class BaseConstants {

    public static final String SHIMING_CONTENT = "shimingcontent";
    // xitong nicheng
    public static final String XITONG_NICHENG = "xitongnicheng";
    // xiaoxi nicheng
    public static final String XIAOXI_NICHENG = "xiaoxinicheng";
    // xiaoxi zhanghao
    public static final String XIAOXI_ZHANGHAO = "xiaoxizhanghao";
    // xiaoxi touxiang
    public static final String XIAOXI_TOUXIANG = "xiaoxitouxiang";
    // xitong touxiang
    public static final String XITONG_TOUXIANG = "xitongtouxiang";
    // xitong zhanghao
    public static final String XITONG_ZHANGHAO = "xitongzhanghao";

    /** 列表分页结束标记 */
    public static final int PAGE_NO_MORE = -1;

    /** Json公共结果数据 */
    public static final String NAME_CODE = "code";
    /**
     * ApiResultFunc checks key presence with the literals "code", "data" and "msg" but reads the
     * values through these constants, so renaming one here breaks that parser.
     */
    public static final String NAME_MSG = "msg";
    public static final String NAME_ERROR = "error";
    public static final String NAME_DATA = "data";

    /** Json列表数据相关 */
    public static final String NAME_LIST = "list";
    public static final String NAME_COUNT = "count";
    public static final String NAME_NEXT = "next";

    /** header*/
    public static final String HEADER_Token = "Token";
    public static final String HEADER_PhoneCode = "PhoneCode";


}
