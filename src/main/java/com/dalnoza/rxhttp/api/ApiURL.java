/*
 * Picks the server base URL for the current runtime environment and holds the relative endpoint
 * paths and shop page routes used with it. ENV starts as the release environment and is replaced
 * only when refreshENVApi copies the environment from KRuntime. getBaseURL and getBaseShopURL read
 * ENV again on every call, so no URL is cached and a refresh takes effect on the next call. An
 * environment with its own non-empty base URL wins. Otherwise the release environment maps to the
 * built-in production address and every other environment maps to the built-in beta address. Every
 * path constant is a plain string beginning with a slash, so it can be appended directly to a base
 * that has no trailing slash.
 */
package com.dalnoza.rxhttp.api;

import com.dalnoza.kommon.app.KRuntime;
import com.dalnoza.kommon.env.Environment;

/**
 * All members are static, so the base URL getters and the path strings are used without creating
 * an instance; the class keeps no per-instance state.
 */
public class ApiURL {
    //测试环境
    private static final String BASE_URL_BETA = "http://192.168.1.44:8080";
    //正式环境
    private static final String BASE_URL = "https://api.example";

    /**
     * Private and assigned only in refreshENVApi, so until that method runs every URL lookup
     * behaves as the release environment. This initial value is what lets getBaseURL work even
     * when called before the runtime environment is known.
     */
    private static Environment ENV = Environment.ENV_RELEASE;

    /**
     * Copies the environment currently reported by KRuntime into ENV. Call it after the runtime
     * environment has been set and again whenever it changes, because nothing else updates ENV.
     * The value stored must not be null, since both URL getters call getBaseUrl on it.
     */
    public static void refreshENVApi() {
        // Only the Environment reference is stored, not a computed URL. A later call to getBaseURL
        // therefore picks up whatever base URL that environment reports at the time of the call.
        ENV = KRuntime.getEnv();
    }

    /**
     * Resolves the base URL in two steps: an explicit base URL carried by the environment takes
     * priority, and only an empty one falls back to the two built-in addresses. getBaseShopURL
     * repeats the same choice before adding the shop suffix.
     */
    public static String getBaseURL() {
        // ENV.getBaseUrl() must return a non-null string, because isEmpty is called on it
        // directly. An empty result is treated as no override and sends the lookup to the built-in
        // addresses.
        if (ENV.getBaseUrl().isEmpty()) {
            // Only ENV_RELEASE selects BASE_URL; any other Environment value with an empty base
            // URL gets BASE_URL_BETA. For example, the default ENV with an empty override yields
            // the production address, while a non-release environment with an empty override
            // yields the beta address.
            return ENV == Environment.ENV_RELEASE ? BASE_URL : BASE_URL_BETA;
        }
        // A non-empty override is returned unchanged, with no trimming or validation. Because
        // every path constant below starts with "/", an override that itself ends in "/" would
        // give a double slash once a path is appended.
        return ENV.getBaseUrl();
    }
    /**
     * Returns the same base that getBaseURL would choose, followed by APP_shop_h5. The selection
     * is written inline rather than delegated to getBaseURL, so any change to how the base is
     * picked must be made in both methods to keep them in step.
     */
    public static String getBaseShopURL() {
        // Worked example: with the default release environment and an empty override, the result
        // is BASE_URL concatenated with "/shop/index.html#". Because the suffix ends in "#", a
        // page route appended afterwards becomes the URL fragment rather than part of the server
        // path.
        return (ENV.getBaseUrl().isEmpty() ? (ENV == Environment.ENV_RELEASE ? BASE_URL : BASE_URL_BETA) : ENV.getBaseUrl()).concat(APP_shop_h5);
    }

    /**
     * 获取图片 验证码
     * /applogin/kaptcha
     */
    public static final String GET_IMG_CODE = "/applogin/kaptcha";

    /** 用户登录
     * post /applogin/login */
    public static final String APP_Login = "/applogin/login";

    /**
     * 注册
     */
    public static final String APP_Register = "/appregister/register";

    /**
     * 注册验证码
     * <p>
     * post /appregister/sendRegisterSMS
     */
    public static final String APP_Register_SMS = "/appregister/sendRegisterSMS";
    /**
     * 登录验证码
     * <p>
     * /applogin/sendLoginSMS
     */
    public static final String APP_First_Login_SMS = "/applogin/sendLoginSMS";

    /**
     * 登陆页面 验证码
     * <p>
     * post /applogin/loginYzm
     */
    public static final String APP_First_Login_verify = "/applogin/loginYzm";

    /**
     * 二次登录短信验证码
     * <p>
     * post /applogin/scsendLoginSMS
     */
    public static final String APP_Login_send_SMS = "/applogin/scsendLoginSMS";

    /**
     * 二次登陆
     * <p>
     * post /applogin/scloginYzm
     */
    public static final String APP_Login_SMS = "/applogin/scloginYzm";
    /**
     * 获取登录设备信息
     * <p>
     * post /applogin/getLoginDeviceInformation
     */
    public static final String APP_check_login_device = "/applogin/getLoginDeviceInformation";

    /**
     * 登出其他设备
     * <p>
     * post /applogin/dengChuSheBei
     */
    public static final String APP_login_out_other = "/applogin/dengChuSheBei";

    /**
     * 登出本设备短信验证码
     * <p>
     * post /applogin/dcsendYDYZMSMS
     */
    public static final String APP_login_out_SMS = "/applogin/dcsendYDYZMSMS";
    /**
     * 用户个人信息
     * <p>
     * post /appuser/info
     */
    public static final String APP_user_info = "/appuser/info";

    /**
     * 修改登录密码
     *
     * @Mapping /appuserpass/byYuanZhaoHuiPass
     */
    public static final String APP_UpdateLoginPass = "/appuserpass/byYuanZhaoHuiPass";
    /**
     * 版本信息
     * post /appversion/list
     */
    public static final String APP_appversion = "/appversion/list";

    /**
     * 实名认证回调
     * <p>
     * post /appuser/shiminghuidiao
     */
    public static final String APP_update_info = "/appuser/shiminghuidiao";

    /**
     * 获取实名认证页面链接
     * @Mapping /appuser/updateShiMing
     */
    public static final String APP_identity_url = "/appuser/updateShiMing";

    /**
     * 获取标签列表
     */
    public static final String APP_label_list = "/appuser/getLabels";
    /**
     * 修改用户标签
     *
     * @Mapping /appuser/updateLabels
     */
    public static final String APP_user_labels ="/appuser/updateLabels";
    /**
     * 修改用户昵称、个性签名
     *
     * @Mapping /appuser/updateMessage
     */
    public static final String APP_nick_sign = "/appuser/updateMessage";

    /**
     * 修改头像 /appuser/updatetouxiang
     */
    public static final String APP_upload_avatar = "/appuser/updatetouxiang";
/**
 * 获取省市信息
 */
public static final String APP_address_list="/appuser/getProvinceCityInfo";
    /**
     * 修改用户地址
     *
     * @Mapping /appuser/updateProvinceAndCity
     */
    public static final String APP_user_address = "/appuser/updateProvinceAndCity";
    /**
     * 修改用户生日信息
     *
     * @Mapping /appuser/updateBirthday
     */
    public static final String APP_user_birthday = "/appuser/updateBirthday";
    /**
     * 获取职业列表
     *
     * @Mapping /appuser/getZhiYe
     */
    public static final String APP_job_list = "/appuser/getZhiYe";
    /**
     * 修改用户职业
     *
     * @Mapping /appuser/updateZhiYe
     */
    public static final String APP_user_job = "/appuser/updateZhiYe";
    /**
     * 申请提现
     *
     * @Mapping /apptixian/shenQing
     */
    public static final String APP_withdrawal= "/apptixian/shenQing";
    /**
     * 银行卡列表
     */
    public static final String APP_card_list = "/appyinhangka/list";
    /**
     * 查询银行卡绑定信息
     * <p>
     * /appyinhangka/yingHangKaListInfo
     */
    public static final String YINHANGKA_LISINFO = "/appyinhangka/yingHangKaListInfo";
    /**
     * 修改用户性别
     *
     * @Mapping /appuser/updateSex
     */
    public static final String APP_user_sex = "/appuser/updateSex";

    /**
     * 意见反馈
     * /appbangzhufankui/list
     */
    public static final String APP_feedback = "/appbangzhufankui/list";

    /**
     * 银行卡信息
     * /appyinhangka/get
     */
    public static final String APP_card_info = "/appyinhangka/get";

    /**
     * 第一步绑定卡
     */
    public static final String APP_bind_card_step1 = "/appyinhangka/bangDingYinHang";

    /**
     * 第二步绑定卡
     */
    public static final String APP_bind_card_step2 = "/appyinhangka/queRenBangDing";
    /**
     * Uses the same /appyinhangka/ prefix as the card list, card info and the two-step bind paths
     * above. Unlike binding, it is a single constant with no separate second-step path.
     */
    public static final String APP_unbind_card = "/appyinhangka/del";
    /**
     * 检测当前检测状态
     */
    public static final String APP_check_group = "/appqun/jianCe";

    /** 创建群聊
     * post /appqun/chuangjian */
    public static final String APP_create_group = "/appqun/chuangjian";

    /** 选择好友
     * post /apphaoyou/list */
    public static final String APP_lookup_friends = "/apphaoyou/list";

    /** 查看群聊
     * post /appqun/qunlist */
    public static final String APP_lookup_groups = "/appqun/qunlist";

    /** 群成员列表
     * post /appqunchengyuan/list */
    public static final String APP_group_member_list = "/appqunchengyuan/list";

    /** 修改群聊名称
     * post /appqun/updateMessage */
    public static final String APP_update_group_name = "/appqun/updateMessage";

    /**
     * 修改群聊头像 /appqun/updatePic
     */
    public static final String APP_update_group_portrait = "/appqun/updatePic";

    /**
     * 修改群聊头像 /appqun/updateQunPic
     */
    public static final String APP_upload_group_avatar = "/appqun/updateQunPic";

    /** 邀请好友入群
     * post /appqunchengyuan/tianjia */
    public static final String App_group_add_member = "/appqunchengyuan/tianjia";

    /** 更改群成员名片
     * post /appqunchengyuan/updateQunMingPian */
    public static final String APP_group_nick = "/appqunchengyuan/updateQunMingPian";

    /** 禁言解禁群
     * post /appqun/jinyan */
    public static final String APP_group_mute = "/appqun/jinyan";
    /** 单独禁言群成员
     * post /appqun/onlyjinyan */
    public static final String APP_group_mute_member = "/appqun/onlyjinyan";
    /**
     * 检测入群邀请审核
     * <p>
     * post /appqun/updateYaoQingState
     */
    public static final String APP_invite_state = "/appqun/updateYaoQingState";
    /**
     * 设置群管理员
     * <p>
     * post /appqun/updateshenfen
     */
    public static final String APP_group_setting_admin = "/appqun/updateshenfen";
    /**
     * 解散群聊
     * <p>
     * post /appqun/jieSanQun
     */
    public static final String APP_group_dissolve = "/appqun/jieSanQun";
    /** 退群列表
     * post /appqunchengyuan/dellist */
    public static final String APP_group_quit_list = "/appqunchengyuan/dellist";

    /**
     * 退群 /appqun/tuiqun
     */
    public static final String APP_quit_group = "/appqun/tuiqun";

    /** 转让群主
     * post /appqun/zhuanrang */
    public static final String APP_group_transfer = "/appqun/zhuanrang";

    /** 群聊踢人
     * post /appqun/quntiren */
    public static final String App_group_kick_member = "/appqun/quntiren";

    /**
     * 申请入群
     * <p>
     * post /appqunshenqing/tijiao
     */
    public static final String APP_group_apply = "/appqunshenqing/tijiao";

    /**
     * 入群申请列表
     * <p>
     * post /appqunshenqing/shengqinglist
     */
    public static final String APP_group_apply_list = "/appqunshenqing/shengqinglist";

    /**
     * 处理入群申请
     * <p>
     * post /appqunshenqing/chuli
     */
    public static final String APP_group_apply_dealing = "/appqunshenqing/chuli";

    /**
     * 红包禁抢设置
     * <p>
     * post /appqun/jinqiang
     */
    public static final String APP_packet_whitelist = "/appqun/jinqiang";

    /**
     * 群聊二维码
     */
    public static final String APP_group_qr_code = "/appqun/qunerweima";

    /**
     * 修改群聊红包开启状态
     */
    public static final String APP_packet_enabled = "/appqunchengyuan/updateHongBaoState";

    /**
     * 查看群聊红包开启状态
     */
    public static final String APP_packet_state = "/apphongbao/hongBaoState";

    /**
     * 举报图片上传
     * <p>
     * post /appjubao/uploadImgDuo
     */
    public static final String APP_report_upload = "/appjubao/uploadImgDuo";
    /**
     * 举报提交
     * <p>
     * post /appjubao/tijiao
     */
    public static final String APP_report_submit = "/appjubao/tijiao";


    /**
     * 举报 /appreport/saveReport
     */
    public static final String APP_report_group = "/appreport/saveReport";

    /**
     * 给好友发红包
     */
    public static final String APP_sendPack_friend = "/apphongbao/faGeRenHongBao";

    /** 发群聊红包
     * post /apphongbao/fahongbaoQun */
    public static final String APP_sendPack_group = "/apphongbao/fahongbaoQun";
    /** 群发专属红包
     * post /apphongbao/qunfazhuanshuHongBao
     */
    public static final String APP_sendPack_exclusive = "/apphongbao/qunfazhuanshuHongBao";
    /**
     * 系统消息列表
     */
    public static final String APP_sys_messages = "/appxitongxiaoxi/list";
    /**
     * 消息详情
     * post /appxitongxiaoxi/get
     */
    public static final String APP_sys_message_info = "/appxitongxiaoxi/get";
    /** 充值
     * post /appchongzhi/chongzhione */
    public static final String APP_recharge_step1 ="/appchongzhi/chongzhione";
    /** post /appchongzhi/chongzhitwo */
    public static final String APP_recharge_step2 ="/appchongzhi/chongzhitwo";
    /**
     * Holds exactly the same path as APP_recharge_step1, so both names reach the same endpoint.
     * The two are independent literals, though, so moving that endpoint means editing both
     * constants or the two names will diverge.
     */
    public static final String CHONGZHI_ONE = "/appchongzhi/chongzhione";
    /**
     * Starts the /appzhuanzhang/ group of three paths; this one and APP_transfer_third differ only
     * by the SanFang suffix on the last segment.
     */
    public static final String APP_transfer_cash = "/appzhuanzhang/zhuanzhang";
    /**
     * Follows the same "/get" ending used by other single-record paths in this class, such as the
     * card info and message detail constants.
     */
    public static final String APP_transfer_info = "/appzhuanzhang/get";
    /**
     * SanFang form of APP_transfer_cash. The same plain-plus-SanFang pairing appears for the
     * packet paths and for recharge, so a maintainer adding one form of an endpoint should check
     * whether its counterpart also needs a constant.
     */
    public static final String APP_transfer_third = "/appzhuanzhang/zhuanzhangSanFang";
    /**
     * 金额明细List
     */
    public static final String APP_bill_list = "/appshourumingxi/byTypeList";
    /**
     * 金额明细类型List
     */
    public static final String APP_bill_type_list = "/appshourumingxi/mingXiTypeList";

    /**
     * SanFang counterpart of APP_sendPack_friend. Its path is that constant's path with "SanFang"
     * appended, in the same way the group and exclusive packet paths below pair with
     * APP_sendPack_group and APP_sendPack_exclusive.
     */
    public static final String APP_send_packet_third = "/apphongbao/faGeRenHongBaoSanFang";
    /**
     * 群聊专属红包第三方
     */
    public static final String APP_send_exclusive_packet_third = "/apphongbao/qunfazhuanshuHongBaoSanFang";
    /**
     * 发群聊红包第三方
     */
    public static final String APP_send_group_packet_third = "/apphongbao/fahongbaoQunSanFang";
    /**
     * 领取个人红包
     */
    public static final String APP_receivePack_friend = "/apphongbao/lingQuGeRen";
    /**
     * 红包领取明细
     * post /apphongbao/lingqulist
     */
    public static final String APP_packet_details = "/apphongbao/lingqulist";
    /**
     * 领取群聊普通红包
     */
    public static final String APP_receivePack_group = "/apphongbao/lingquQun";
    /**
     * 领取群聊专属红包
     */
    public static final String APP_receivePack_exclusive = "/apphongbao/lingQuqunZhuanShuRen";
    /**
     * 钱包配置
     * post /apppeizhi/info
     */
    public static final String APP_configs = "/apppeizhi/info";
    /** 消息助手
     * post /apppeizhi/xiaoxizhushou*/
    public static final String APP_messageAssistant ="/apppeizhi/xiaoxizhushou";

    /** 系统公告
     * post /apppeizhi/xitongguanfang*/
    public static final String APP_systemBulletin ="/apppeizhi/xitongguanfang";
    /** 联系客服账号
     * post /apppeizhi/kefuzhanghao*/
    public static final String APP_services ="/apppeizhi/kefuzhanghao";

    /**
     * 异地登录短信验证码
     */
    public static final String APP_allopatry_SMS = "/appjiaoyipass/sendYDYZMSMS";

    /** 好友信息
     * post /apphaoyou/get */
    public static final String APP_friend_info ="/apphaoyou/get";
    /** 加好友
     * post /apphaoyoushengqing/tianjia */
    public static final String APP_friend_apply ="/apphaoyoushengqing/tianjia";
    /** 好友申请列表
     * post /apphaoyoushengqing/list */
    public static final String APP_friend_apply_list = "/apphaoyoushengqing/list";
    /** 处理好友申请
     * post /apphaoyoushengqing/chuli */
    public static final String APP_friend_apply_dealing = "/apphaoyoushengqing/chuli";
    /**
     * Shares the /apphaoyou/ prefix with the friend info, list, remark and business card paths,
     * and ends in "/del" like APP_unbind_card and APP_delete_dynamic.
     */
    public static final String APP_delete_friend = "/apphaoyou/del";
    /** 设置好友备注
     * post /apphaoyou/updatebeizhu */
    public static final String APP_friend_remark = "/apphaoyou/updatebeizhu";
    /**
     * 找回密码短信验证码
     */
    public static final String APP_pwd_SMS = "/appuserpass/zhaoHuiSendSMS";

    /**
     * 找回密码
     */
    public static final String APP_pwd_retrieve = "/appuserpass/zhaoHuiPass";

    //获取 IM 用户签名
    public static final String APP_getUserSig = "/appuser/getUserSig";
    /** 选择好友客户端
     * post /apphaoyou/haoyoulist */
    public static final String APP_friend_list = "/apphaoyou/haoyoulist";

    /** 发送名片
     * post /apphaoyou/faSongMingPian */
    public static final String APP_send_business_card = "/apphaoyou/faSongMingPian";

    /**
     * 手势密码开启关闭修改
     */
    public static final String APP_gesture_state = "/appuser/updateShouShiKaiQi";
    /**
     * 手势密码修改
     */
    public static final String APP_gesture_setting = "/appuser/updateShouShiPass";

    /**
     * 交易密码开启状态
     */
    public static final String APP_paypass_state = "/appuser/jiaoyistate";

    /**
     * 交易密码设置启用
     */
    public static final String APP_paypass_modify = "/appjiaoyipass/updateJiaoYiPass";
    /**
     * 交易密码设置启用短信
     */
    public static final String APP_paypass_SMS = "/appjiaoyipass/sheZhiJiaoPassSendSMS";
    /**
     * 交易密码设置启用验证
     */
    public static final String APP_paypass_verify = "/appjiaoyipass/jiaoYiPassJiaoYan";

    /**
     * 用户注销 /appuser/zhuxiaouser
     */
    public static final String App_deactivate = "/appuser/zhuxiaouser";
    /**
     * 商城地址
     */
    public static final String APP_shop_h5 = "/shop/index.html#";
    /**
     * Unlike the API paths, the APP_shop_H5 constants are page routes meant to follow the "#" at
     * the end of APP_shop_h5. Appending this one to getBaseShopURL() on the release base gives
     * BASE_URL + "/shop/index.html#/pages/tabbar/fenlei/fenlei". It is the only route here under
     * /pages/tabbar/; the others sit under /pages/my/.
     */
    public static final String APP_shop_H5_classify ="/pages/tabbar/fenlei/fenlei";
    /**
     * Same /pages/my/ layout as the routes below, with the final segment repeating the folder
     * name.
     */
    public static final String APP_shop_H5_classify_info ="/pages/my/type/type";
    /**
     * A page route, not a server endpoint, so appending it to getBaseURL() instead of
     * getBaseShopURL() would skip the index page and the "#" fragment.
     */
    public static final String APP_shop_H5_goods_detail ="/pages/my/spxiangqing/spxiangqing";
    /**
     * Follows the same folder-then-file pattern as the neighbouring routes, with "dizhi" used for
     * both parts.
     */
    public static final String APP_shop_H5_addresses ="/pages/my/dizhi/dizhi";
    /**
     * Page route within the shop app. It is separate from SHOP_ORDER_LIST, which is the server
     * path "/shop/apporder/list".
     */
    public static final String APP_shop_H5_orders ="/pages/my/dingdan/dingdan";
    /**
     * The last of the shop page routes, following the same /pages/my/ layout as the preceding
     * ones.
     */
    public static final String APP_shop_H5_search ="/pages/my/sousuo/sousuo";
    /**
     * 加入黑名单
     */
    public static final String APP_group_blocking_contacts = "/appqun/updateTianJiaState";

    /**
     * 发表动态
     */
    public static final String APP_release_dynamic = "/appdongtai/saveDongTai";

    /**
     * 图片上传_发表动态使用
     */
    public static final String APP_uploadImage = "/appdongtai/uploadImgDuo";
    /**
     * 动态列表
     */
    public static final String APP_dynamic_list = "/appdongtai/list";
    /**
     * 推荐动态
     */
    public static final String APP_recommend_dynamics = "/appdongtai/getPushUserDongTai";
    /**
     * 推荐人列表
     */
    public static final String APP_recommend_users = "/appuser/getPushUserList";

    /**
     * 删除动态
     */
    public static final String APP_delete_dynamic = "/appdongtai/del";
    /**
     * 动态详情
     */
    public static final String APP_dynamic_detail = "/appdongtai/getDongtaiDetail";
    /**
     * 动态评论
     */
    public static final String APP_dynamic_comments = "/appdongtai/getDongtaiPingLun";
    /**
     * 评论回复
     */
    public static final String APP_comment_replies = "/appdongtai/getDongtaiPingLunHuiFu";
    /**
     * 动态点赞
     */
    public static final String APP_like_dynamic = "/appdongtai/UpdateDongTaiDianZan";
    /**
     * 评论点赞
     */
    public static final String APP_like_comment = "/appdongtai/UpdateDongTaiPingLunDianZan";
    /**
     * 动态评论
     */
    public static final String APP_replyToDynamic = "/appdongtai/UpdateDongTaiPingLun";

    /**
     * 动态评论回复
     */
    public static final String APP_replyToComment = "/appdongtai/pingLunHuiFu";

    /**
     *Im 商品分类接口
     */
    public static final String APP_shop_classifications="/shop/appshangpin/leixinglist";

    /**
     *Im 商品数据接口
     */
    public static final String APP_shop_goods_list="/shop/appshangpin/list";

    /**Im 查看他人相册
     * post　/appdongtai/getPhotoList
     */
    public static final String APP_user_albums="/appdongtai/getPhotoList";

    /** Im 修改相册背景
     * post	/appuser/updateDongTaiBeiJing
     */
    public static final String APP_postDynamicBg="/appuser/updateDongTaiBeiJing";

    /** Im获取好友动态
     * post /appdongtai/taList
     */
    public static final String app_dynamic_others = "/appdongtai/taList";
    /**
     * Im商圈banner列表
     */
    public static final String APP_shop_banner_list="/shop/applunbotu/list";
    /**
     * im 选择语言
     */
    public static final String APP_change_language="/appuser/updateyuyan";
    /**
     * im 下单
     */
    public static final String xiadan = "/shop/apporder/xiadan";
    /**
     * im 预订单
     */
    public static final String yudingdan = "/shop/apporder/yudingdan";
    /**
     * im 下单状态修改
     */
    public static final String xiadanstate = "/shop/apporder/xiadanstate";

    /**
     * im 商城下单
     */
    public static final String SHOP_ORDER = "/shop/apporder/xiadan";

    /**
     * im 订单列表
     */
    public static final String SHOP_ORDER_LIST = "/shop/apporder/list";

    /**
     * im 订单信息接口
     */
    public static final String SHOP_ORDER_DETAILS = "/shop/apporder/get";

    /**
     * Im 商品列表接口
     */
    public static final String SHOP_SHOP_LIST = "/shop/appshangpin/list";

    /**
     * Im 商品详情接口
     */
    public static final String SHOP_SHOP_DETAILS = "/shop/appshangpin/get";
    /**
     * Im 确认收货
     */
    public static final String SHOP_ADDRESS_QRSH = "/shop/apporder/queRenShouHuo";

    /**
     * Im 商品地址列表
     */
    public static final String SHOP_ADDRESS_LIST = "/shop/appuseraddress/list";

    /**
     * Im 商品地址设为默认
     */
    public static final String SHOP_ADDRESS_MR = "/shop/appuseraddress/updateMoRen";
    /**
     * Im 商品地址删除地址
     */
    public static final String SHOP_ADDRESS_DEL = "/shop/appuseraddress/del";
    /**
     * Im 商品地址保存
     */
    public static final String SHOP_ADDRESS_SAVE = "/shop/appuseraddress/save";
    /**
     * Im 商城首页banner
     */
    public static final String SHOP_HOME_BANNER = "/shop/applunbotu/list";

    /**
     * Im 商城轮播图详情
     */
    public static final String SHOP_BANNER_DETAILS = "/shop/applunbotu/get";

    /**
     * Im 商城用户信息
     */
    public static final String SHOP_USER_INFO = "/shop/appjiaoyipass/info";

    /**
     * Im 商城订单状态
     */
    public static final String SHOP_ORDER_STATE = "/shop/apporder/xiadanstate";

    /**
     * Im 商城首页banner类型
     */
    public static final String SHOP_TYPE_BANNER = "/shop/applunbotu/leixing";

    /**
     * Im 群邀请信息
     */
    public static final String App_group_inviter_info = "/appqunchengyuan/qunYaoQingInFo";

    /**
     *未入群的好友列表
     */
    public static final String APP_group_invite_friends = "/appqunchengyuan/haoyounotqun";
    /**
     *红包记录
     */
    public static final String APP_red_packet_records="/apphongbaojiLu/list";
    /**
     *商城短信
     */
    public static final String SHOP_SEND_YDYZM = "/shop/appjiaoyipass/sendYDYZMSMS";
    /**
     *商城发送订单预定
     */
    public static final String SHOP_ORDER_YDD = "/shop/apporder/yudingdan";

    /**
     * 会员/vip信息
     */
    public static final String APP_vip_sets = "/apphuiyuan/list";
    /**
     * SanFang form within the /appchongzhi/ group, alongside the step1 and step2 recharge paths
     * and APP_recharge_config.
     */
    public static final String APP_recharge_by_third = "/appchongzhi/chongzhiSanFang";
    /**
     * 充值参数
     */
    public static final String APP_recharge_config="/appchongzhi/canshu";
    /**
     * Shares the /apphuiyuan/ prefix with APP_vip_sets, which lists entries under the same group.
     */
    public static final String APP_vip_buy = "/apphuiyuan/buyHuiYuan";
}
