/*
 * Converts an IM SDK V2TIMMessage into the chat list's MessageInfo, or returns null for messages
 * the chat hides. createMessageInfo first copies the fields every kind shares, then switches on
 * the element type to fill the message type, preview text and media path. The custom branch reads
 * the payload bytes as JSON through custom, which isTyping and isOnlineIgnoredDialing both use to
 * drop signals. Payloads that CustomMessageHelper recognises become CustomMessageBean objects and
 * get a view type from customViewType; other payloads fall back to their description as plain
 * text. Preview labels are read from the application context's string resources.
 */
package com.tencent.tim.modules.message;

import android.text.TextUtils;

import com.dalnoza.rxhttp.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.tim.R;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.bean.CustomMessageBean;

import java.nio.charset.StandardCharsets;

/**
 * Turns SDK messages into the kit's MessageInfo.
 */
public class MessageInfoUtil {
    // businessID of the "typing…" signal, which is never shown.
    private static final String BUSINESS_ID_TYPING = "user_typing_status";

    /**
     * Null for messages the chat never shows: typing signals and call signalling.
     */
    public static MessageInfo createMessageInfo(V2TIMMessage timMessage) {
        // A missing message, or one with no element, has nothing to show, so it is dropped before
        // any field is copied.
        if (timMessage == null || timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setFromUser(timMessage.getSender());
        info.setGroupId(timMessage.getGroupID());
        // A message counts as a group message exactly when it carries a non-empty group ID.
        info.setGroup(!TextUtils.isEmpty(timMessage.getGroupID()));
        info.setSelf(timMessage.isSelf());
        info.setPeerRead(timMessage.isPeerRead());
        info.setMsgTime(timMessage.getTimestamp());
        info.setStatus(timMessage.getStatus());
        info.setFaceUrl(timMessage.getFaceUrl());
        // The shown name falls back from friend remark to group name card to nickname: with an
        // empty remark, card "Ann" and nickname "ann88", the name is "Ann".
        String name = timMessage.getFriendRemark();
        if (TextUtils.isEmpty(name)) name = timMessage.getNameCard();
        if (TextUtils.isEmpty(name)) name = timMessage.getNickName();
        info.setAliasOrName(name);

        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(timMessage.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                V2TIMImageElem elem = timMessage.getImageElem();
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                // Media messages keep a localised label as their preview text, not the media
                // itself.
                info.setExtra(label(R.string.msg_type_image));
                // With no image list there is no URL or size to take, so only the element's path
                // is kept and width and height stay unset.
                if (elem.getImageList() == null || elem.getImageList().isEmpty()) {
                    info.setDataPath(elem.getPath());
                    break;
                }
                // Prefers the local file path when that file still exists on this device, else the
                // URL of the image entry taken from the list; width and height come from the
                // list's first entry.
                info.setDataPath(local(elem.getPath(), elem.getImageList().get(V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN).getUrl()));
                info.setImgWidth(elem.getImageList().get(0).getWidth());
                info.setImgHeight(elem.getImageList().get(0).getHeight());
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND: {
                V2TIMSoundElem elem = timMessage.getSoundElem();
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra(label(R.string.msg_type_audio));
                info.setDataPath(elem.getPath());
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: {
                V2TIMVideoElem elem = timMessage.getVideoElem();
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra(label(R.string.msg_type_video));
                info.setDataPath(elem.getVideoPath());
                info.setSnapshotPath(elem.getSnapshotPath());
                info.setImgWidth(elem.getSnapshotWidth());
                info.setImgHeight(elem.getSnapshotHeight());
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                info.setMsgType(MessageInfo.MSG_TYPE_FILE);
                info.setExtra(label(R.string.msg_type_file));
                info.setDataPath(timMessage.getFileElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER: {
                V2TIMMergerElem elem = timMessage.getMergerElem();
                // A merged forward is shown as a custom message: its title, plus its abstract
                // lines joined with line breaks, so two abstracts give two preview lines.
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setCustomMsgType(MessageInfo.MSG_TYPE_FORWARD);
                info.setTitle(elem.getTitle());
                info.setExtra(TextUtils.join("\n", elem.getAbstractList()));
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                V2TIMCustomElem elem = timMessage.getCustomElem();
                byte[] data = elem.getData();
                // Typing signals and call signalling without call data are dropped here, so the
                // whole message yields null instead of an empty bubble.
                if (data == null || isTyping(data) || isOnlineIgnoredDialing(data)) {
                    return null;
                }
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                // The raw payload is stored as UTF-8 text before CustomMessageHelper is asked,
                // which receives the info with this text already set.
                info.setExtra(new String(data, StandardCharsets.UTF_8));
                if (CustomMessageHelper.isCustomMessage(info)) {
                    CustomMessageBean bean = CustomMessageHelper.extractCustomData(info);
                    info.setCustomMessage(bean);
                    info.setCustomMsgType(customViewType(bean));
                } else if (!TextUtils.isEmpty(elem.getDescription())) {
                    info.setExtra(elem.getDescription());
                    info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                }
                break;
            }
            default:
                // Element types not handled above yield null and are not shown.
                return null;
        }
        return info;
    }

    /** The holder's view type for a custom message of the app's kinds (CustomMessageBean types). */
    private static int customViewType(CustomMessageBean bean) {
        // A missing bean or type maps to 0, as does any type not listed below.
        if (bean == null || bean.getMsgType() == null) {
            return 0;
        }
        // Several bean types share a view type: received packs, group notifications and claimed
        // packs all map to 130, and both card types map to 133.
        switch (bean.getMsgType()) {
            case CustomMessageBean.TYPE_PACK_SENT:
                return 129;
            case CustomMessageBean.TYPE_PACK_RECEIVED:
            case CustomMessageBean.TYPE_GROUP_NOTIFICATION:
            case CustomMessageBean.TYPE_PACK_CLAIMED:
                return 130;
            case CustomMessageBean.TYPE_TRANSFER_CASH:
                return 131;
            case CustomMessageBean.TYPE_SEND_CARD:
            case CustomMessageBean.TYPE_SEND_CARD_GROUP:
                return 133;
            case CustomMessageBean.TYPE_EXCLUSIVE_PACK:
                return 134;
            default:
                return 0;
        }
    }

    /** The sender's own file when it is still there, else the file on the service. */
    private static String local(String path, String url) {
        // An empty path, or a path whose file is gone, falls back to the URL.
        return !TextUtils.isEmpty(path) && new java.io.File(path).exists() ? path : url;
    }

    private static String label(int resId) {
        return TXApplication.getAppContext().getString(resId);
    }

    /**
     * Any exception from the JSON parse is swallowed and reported as null, so callers treat
     * non-JSON bytes as an ordinary payload.
     */
    private static MessageCustom custom(byte[] data) {
        try {
            return GsonUtil.jsonToBean(new String(data, StandardCharsets.UTF_8), MessageCustom.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** A "typing…" signal of the peer. */
    public static boolean isTyping(byte[] data) {
        MessageCustom custom = custom(data);
        // A parse failure makes custom return null, so a payload that is not JSON never counts as
        // a typing signal.
        return custom != null && BUSINESS_ID_TYPING.equals(custom.businessID);
    }

    /** Call signalling without call data: nothing to answer, so it is never shown. */
    public static boolean isOnlineIgnoredDialing(byte[] data) {
        MessageCustom custom = custom(data);
        // Only the call-signalling businessID with an empty data field counts; a call message that
        // carries data is kept.
        return custom != null && MessageCustom.BUSINESS_ID_AV_CALL.equals(custom.businessID) && TextUtils.isEmpty(custom.data);
    }
}
