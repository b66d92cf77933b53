/*
 * Reads the JSON held in a MessageInfo extra and answers questions about it: whether it carries
 * the message type key, whether it is the system event type "1", and what title to show. Parsing
 * failures are printed and turned into false or null rather than thrown, so callers can probe any
 * message. The usual path is a check method first, then fromSystemEvent or extractCustomData, then
 * getCustomMessageTitle on the parsed bean.
 */
package com.tencent.tim.modules.message;

import android.text.TextUtils;

import com.dalnoza.rxhttp.utils.GsonUtil;
import com.tencent.tim.R;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动业务特定的自定义消息类型，包括红包、转账、好友添加等系统消息。
 * 约定“xiaoxileixing”名字的字段作为消息类型。
 */

public class CustomMessageHelper {

    public static final String TAG_MSG_TYPE = "xiaoxileixing";

    /**
     * 判断是否含有消息类型字段 “xiaoxileixing”
     */
    public static boolean isCustomMessage(MessageInfo info) {
        Object object = info.getExtra();
        if (object != null) {
            String data = object.toString().trim();
            // Only a string wrapped in braces is handed to JSONObject, so a plain-text extra
            // returns false without raising an exception.
            if (data.startsWith("{") && data.endsWith("}")) { //Json对象
                try {
                    JSONObject body = new JSONObject(data);
                    return body.has("xiaoxileixing");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public static boolean isSystemEvent(MessageInfo info) {

        //第一步，取出字段
        Object object = info.getExtra();
        //第二步，判断是否为Json
        if (object instanceof String && StringUtil.isJSONObject((String)object)) {
            try {
                JSONObject body = new JSONObject((String) object);
                //第三步，判断是否有xiaoxileixing字段；
                if (body.has(TAG_MSG_TYPE)) {
                    String msgType = body.getString(TAG_MSG_TYPE);
                    // getString coerces a numeric value to text, so both "1" and 1 in the JSON
                    // match.
                    return "1".equals(msgType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static ApplyMessage fromSystemEvent(MessageInfo info) {
        // Expects a non-null extra, for example one already accepted by isSystemEvent; unlike
        // extractCustomData, this method catches nothing.
        String jsonStr = info.getExtra().toString();
        return GsonUtil.jsonToBean(jsonStr, ApplyMessage.class);
    }

    @Deprecated
    public static boolean hasCustomData(MessageInfo info) {
        Object object = info.getExtra();
        if (object != null) {
            String data = object.toString().trim();
            if (data.startsWith("{") && data.endsWith("}")) { //Json对象
                try {
                    JSONObject body = new JSONObject(data);
                    return body.has("name") || body.has("msg") || body.has("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static CustomMessageBean extractCustomData(MessageInfo info) {
        if (info.getExtra() != null) {
            String jsonData = info.getExtra().toString();
            try {
                return GsonUtil.jsonToBean(jsonData, CustomMessageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getCustomMessageTitle(CustomMessageBean bean) {
        String txCode = AccountManager.instance().getTXCode();
        // Order matters: types 1 and 8 return the name even for this account's own messages, and
        // only after that check does a matching sender code return the raw content. For example, a
        // type "2" message from another account gives the red packet string, but the same message
        // from this account gives its content.
        if ("1".equals(bean.getMsgType()) || "8".equals(bean.getMsgType())) { //系统消息
            return bean.getName();
        } else if (TextUtils.equals(bean.getTXCode(), txCode)) { //主动消息去掉前缀
            return bean.getContent();
        } else if ("2".equals(bean.getMsgType()) || "7".equals(bean.getMsgType())) {
            return TXApplication.getAppContext().getString(R.string.msg_type_red_pack);
        } else if ("4".equals(bean.getMsgType())) {
            return bean.getContent();
        } else if ("6".equals(bean.getMsgType())) {
            return TXApplication.getAppContext().getString(R.string.msg_type_transfer);
        } else if ("10".equals(bean.getMsgType()) || "12".equals(bean.getMsgType())) {
            return TXApplication.getAppContext().getString(R.string.msg_personal_card);
        }

        // Any other type from another account, including a null type, gets an empty title.
        return "";
    }

}
