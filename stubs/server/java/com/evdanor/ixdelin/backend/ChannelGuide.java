package com.evdanor.ixdelin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the backend's channel files (the files dms/GetChaneelIsUpDate points at):
 * the channel lists (List&lt;ChannelBean&gt;) and a day's programmes (ChanelShowListReqBean's
 * List&lt;ChanelShowTodayReqBean&gt;), computed from the data file's classes, channels and weekly schedules.
 */
class ChannelGuide {
    private final JsonObject data;

    ChannelGuide(JsonObject data) {
        this.data = data;
    }

    /** The channel list of the public channels (district null) or of a district's channels: one ChannelBean per class
     *  (a class marked "all" holds every public channel: the app takes its first class for channel up/down). */
    JsonArray channelList(String district) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("classes")) {
            JsonObject cls = c.getAsJsonObject();
            JsonArray channels = new JsonArray();
            for (JsonObject ch : channels(district)) {
                if (str(ch, "class").equals(str(cls, "id")) || cls.has("all") && district == null) {
                    channels.add(channelItem(ch));
                }
            }
            if (channels.size() > 0) {
                list.add(channelClass(cls, channels));
            }
        }
        return list;
    }

    /** The programmes of the given day for the public channels (district null) or a district's channels. */
    JsonArray programmes(String district, LocalDate day) {
        JsonArray list = new JsonArray();
        for (JsonObject ch : channels(district)) {
            JsonObject item = new JsonObject();
            item.addProperty("channelId", str(ch, "id"));
            item.add("toDay", dayOf(ch, day));
            list.add(item);
        }
        return list;
    }

    /** The channels whose district is the given one (null: the public channels). */
    java.util.List<JsonObject> channels(String district) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            if (district == null ? !ch.has("district") : district.equals(str(ch, "district"))) {
                result.add(ch);
            }
        }
        return result;
    }

    JsonObject channel(String id) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The programme of the code (the channel id, the day yyyyMMdd and the start HHmm, as dayOf makes it), or null. */
    JsonObject programme(String code) {
        JsonObject ch = code.length() > 12 ? channel(code.substring(0, code.length() - 12)) : null;
        if (ch == null) {
            return null;
        }
        LocalDate day = LocalDate.parse(code.substring(code.length() - 12, code.length() - 4), DateTimeFormatter.BASIC_ISO_DATE);
        for (JsonElement p : dayOf(ch, day)) {
            if (str(p.getAsJsonObject(), "programcode").equals(code)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray dayOf(JsonObject ch, LocalDate day) {
        JsonObject week = data.getAsJsonObject("schedules").getAsJsonObject(str(ch, "schedule"));
        String weekday = day.getDayOfWeek().name();
        JsonArray slots = week.has(weekday) ? week.getAsJsonArray(weekday) : week.getAsJsonArray("daily");
        JsonArray programmes = new JsonArray();
        for (int i = 0; i < slots.size(); i++) {
            String slot = slots.get(i).getAsString();
            LocalTime start = LocalTime.parse(slot.substring(0, 8));
            int end = i + 1 < slots.size() ? LocalTime.parse(slots.get(i + 1).getAsString().substring(0, 8)).toSecondOfDay() : 24 * 3600;
            String code = str(ch, "id") + day.format(DateTimeFormatter.BASIC_ISO_DATE) + slot.substring(0, 2) + slot.substring(3, 5);
            JsonObject p = new JsonObject();
            p.addProperty("channelId", str(ch, "id"));
            p.addProperty("programcode", code);
            p.addProperty("programname", slot.substring(9));
            p.addProperty("startdate", day.toString());
            p.addProperty("starttime", slot.substring(0, 8));
            p.addProperty("duration", end - start.toSecondOfDay());
            p.addProperty("scheduleid", "s" + code);
            programmes.add(p);
        }
        return programmes;
    }

    private JsonObject channelClass(JsonObject cls, JsonArray channels) {
        JsonObject bean = new JsonObject();
        bean.addProperty("ClassId", str(cls, "id"));
        bean.addProperty("ClassName", str(cls, "name"));
        bean.addProperty("ClassType", cls.get("type").getAsInt());
        bean.add("ChannelList", channels);
        return bean;
    }

    /** A channel as the channel lists carry it (ChannellistBean). */
    JsonObject channelItem(JsonObject ch) {
        JsonObject item = new JsonObject();
        item.addProperty("ChannelId", str(ch, "id"));
        item.addProperty("Number", str(ch, "number"));
        item.addProperty("Name", str(ch, "name"));
        item.addProperty("Caption", str(ch, "name"));
        item.addProperty("ChannelLogo", str(ch, "logo"));
        item.addProperty("ChannelIcon", str(ch, "icon"));
        item.addProperty("LiveUrl", str(ch, "liveUrl"));
        item.addProperty("multicastUrl", str(ch, "multicastUrl"));
        item.addProperty("LockUrl", "");
        item.addProperty("ActivityId", str(ch, "activityId"));   // an interactive channel: barrage and gifts over MQTT
        item.addProperty("IsInteract", ch.has("activityId"));
        item.addProperty("isPay", ch.has("pay") && ch.get("pay").getAsBoolean());
        item.addProperty("isColType", false);
        return item;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
