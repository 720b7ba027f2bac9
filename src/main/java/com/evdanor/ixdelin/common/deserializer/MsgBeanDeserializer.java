/*
 * Converts a Gson JSON element into a MsgBean. parseMsg reads the top-level MsgType and MsgId,
 * then parseData hands each entry of the data array back to the Gson context with a detail class
 * chosen by the message type. deserialize only forwards to parseMsg, and no state is kept between
 * calls.
 */
package com.evdanor.ixdelin.common.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evdanor.ixdelin.entity.MsgBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgBeanDeserializer implements JsonDeserializer {

    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return parseMsg(json, type, context);
    }

    /**
     * Returns null when the element is not a JSON object, such as an array or primitive; keys that
     * are missing or JSON null leave the matching bean fields unset.
     */
    public MsgBean parseMsg(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        MsgBean msgBean = null;
        if (json.isJsonObject()) {
            msgBean = new MsgBean();
            JsonObject jsonObj = json.getAsJsonObject();
            // Stays -1 when MsgType is absent or null; -1 matches no case below, and
            // msgBean.msgType is not assigned then.
            int msgType = -1;
            JsonElement msgTypeObj = jsonObj.get("MsgType");
            if (msgTypeObj != null && !msgTypeObj.isJsonNull()) {
                // getAsInt throws for a value that is not numeric, such as the string "abc", and
                // the exception leaves deserialize.
                msgType = msgTypeObj.getAsInt();
                msgBean.msgType = msgType;
            }
            JsonElement msgIdObj = jsonObj.get("MsgId");
            if (msgIdObj != null && !msgIdObj.isJsonNull()) {
                // getAsString also accepts numbers, so MsgId 42 is stored as "42".
                msgBean.msgId = msgIdObj.getAsString();
            }

            parseData(context, jsonObj, msgBean, msgType);
        }
        return msgBean;
    }

    /**
     * Fills msgBean.data only when the data key holds a JSON array with at least one entry; a
     * missing, null, non-array or empty value leaves data unset.
     */
    private void parseData(JsonDeserializationContext context, JsonObject jsonObj, MsgBean msgBean, int msgType) {
        JsonElement dataObj = jsonObj.get("data");
        if (dataObj != null && !dataObj.isJsonNull() && dataObj.isJsonArray()) {
            JsonArray jsonArr = dataObj.getAsJsonArray();
            if (!jsonArr.isJsonNull() && jsonArr.size() > 0) {
                // The list is created before dispatch, so unmatched types still leave an empty
                // list: MsgType 2 with three entries gives data of size 0.
                msgBean.data = new ArrayList<>();
                for (int i = 0; i < jsonArr.size(); i++) {
                    // Entries are added in array order.
                    JsonElement data = jsonArr.get(i);
                    // The message type picks the concrete detail class of each entry
                    switch (msgType) {
                        case 1:
                            // Handing the entry back to the context applies Gson's normal field
                            // mapping and any adapters registered with it.
                            MsgBean.BarrageMsgDetail barrageDetail = context.deserialize(data, MsgBean.BarrageMsgDetail.class);
                            msgBean.data.add(barrageDetail);
                            break;
                        case 3:
                            MsgBean.GiftMsgDetail giftDetail = context.deserialize(data, MsgBean.GiftMsgDetail.class);
                            msgBean.data.add(giftDetail);
                            break;
                        case 4:
                            MsgBean.CloudListPlayMsgDetail playDetail = context.deserialize(data, MsgBean.CloudListPlayMsgDetail.class);
                            msgBean.data.add(playDetail);
                            break;
                        case 5:
                            MsgBean.CloudListInviteMsgDetail inviteDetail = context.deserialize(data, MsgBean.CloudListInviteMsgDetail.class);
                            msgBean.data.add(inviteDetail);
                            break;
                        case 6:
                            MsgBean.CloudListAddMsgDetail addDetail = context.deserialize(data, MsgBean.CloudListAddMsgDetail.class);
                            msgBean.data.add(addDetail);
                            break;
                        case 7:
                            MsgBean.CloudListNotifyMsgDetail notifyDetail = context.deserialize(data, MsgBean.CloudListNotifyMsgDetail.class);
                            msgBean.data.add(notifyDetail);
                            break;
                        case 8:
                            MsgBean.CloudListDeleteMsgDetail deleteDetail = context.deserialize(data, MsgBean.CloudListDeleteMsgDetail.class);
                            msgBean.data.add(deleteDetail);
                            break;
                        case 9:
                            MsgBean.CloudListDeleteALLMsgDetail deleteAllDetail = context.deserialize(data, MsgBean.CloudListDeleteALLMsgDetail.class);
                            msgBean.data.add(deleteAllDetail);
                            break;
                    }
                }

            }
        }
    }
}
