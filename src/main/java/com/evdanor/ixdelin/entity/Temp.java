/*
 * Plain holder of public fields, neither Serializable nor annotated for Gson. It nests a
 * template's values, a DisneySet list and, two levels down, lists of BaseTemplateBean, with
 * toString methods that print the nested contents.
 */
package com.evdanor.ixdelin.entity;

import java.util.List;

public class Temp {

    public int TempletID;
    public String BackPicUrl;
    public int Action;
    public int CategroyID;
    public List<DisneySetBean> DisneySet;

    @Override
    public String toString() {
        return "Temp{" +
                "TempletID=" + TempletID +
                ", BackPicUrl='" + BackPicUrl + '\'' +
                ", Action=" + Action +
                ", CategroyID=" + CategroyID +
                ", DisneySet=" + DisneySet +
                '}';
    }

    public static class DisneySetBean {

        public int ContentID;
        /**
         * data holds DataBeanX items, and each of those carries its own list of BaseTemplateBean,
         * giving three list levels under Temp.
         */
        public List<DataBeanX> data;

        @Override
        public String toString() {
            return "DisneySetBean{" +
                    "ContentType=" + ContentType +
                    ", data=" + data +
                    '}';
        }

        public int ContentType;
        public static class DataBeanX {
            public int ContentID;
            @Override
            public String toString() {
                return "DataBeanX{" +
                        "ContentID=" + ContentID +
                        ", data=" + data +
                        '}';
            }

            public List<BaseTemplateBean> data;
        }
    }
}
