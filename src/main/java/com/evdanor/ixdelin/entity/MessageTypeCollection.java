/*
 * Holds one message entry: free text, a string, a numeric id and a nested MessageBean describing
 * its type. MessageBean carries a type name, a type id and a JSON filter. Both classes expose only
 * public fields and report them through toString.
 */
package com.evdanor.ixdelin.entity;

import org.json.JSONObject;

public class MessageTypeCollection {

    public String MessageCustom;
    public String messageStr;
    public int messageId;
    /**
     * Stays null until set; toString then prints "null" for it.
     */
    public MessageBean messageBean;

    @Override
    public String toString() {
        return "MessageTypeCollection{" +
                "MessageCustom='" + MessageCustom + '\'' +
                ", messageStr='" + messageStr + '\'' +
                ", messageId=" + messageId +
                ", messageBean=" + messageBean +
                '}';
    }

    public static class MessageBean {

        public String typeName;
        public String typeId;
        public JSONObject filterJson;

        /**
         * filterJson is printed through JSONObject's own toString inside quotes, so the output
         * shows JSON text wrapped in single quotes, or 'null' when unset.
         */
        @Override
        public String toString() {
            return "MessageBean{" +
                    "typeName='" + typeName + '\'' +
                    ", typeId='" + typeId + '\'' +
                    ", filterJson='" + filterJson + '\'' +
                    '}';
        }
    }
}
