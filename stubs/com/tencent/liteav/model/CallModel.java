// Stands in for the TRTC calling module's CallModel (com.tencent.liteav.model, in no artifact): the call
// signalling an IM custom message carries. Its data is MessageCustom JSON with businessID "av_call" whose
// "data" holds this model's JSON, e.g. {"action":1,"callType":2,"invitedList":["u2"]}; the sender is the message's.
package com.tencent.liteav.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.tim.modules.message.MessageCustom;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CallModel implements Serializable {
    public String sender;
    /** The other users invited to a group call; empty for a one-to-one call. */
    public List<String> invitedList;
    /** 1 audio, 2 video. */
    public int callType;
    /** 1 dialing; any other value ends the call. */
    public int action;

    /**
     * Null for messages that carry no call.
     */
    public static CallModel convert2VideoCallData(V2TIMMessage msg) {
        V2TIMCustomElem elem = msg.getCustomElem();
        if (elem == null || elem.getData() == null) {
            return null;
        }
        Gson gson = new Gson();
        try {
            MessageCustom custom = gson.fromJson(new String(elem.getData(), StandardCharsets.UTF_8), MessageCustom.class);
            if (custom == null || !MessageCustom.BUSINESS_ID_AV_CALL.equals(custom.businessID) || TextUtils.isEmpty(custom.data)) {
                return null;
            }
            CallModel model = gson.fromJson(custom.data, CallModel.class);
            model.sender = msg.getSender();
            return model;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
