/*
 * Eagerly created singleton that holds one shared template list reference. setTemplates replaces
 * it. getTemplates logs its size and returns the same reference. Before any set it returns null,
 * and the failed size call is caught and printed.
 */
package com.ixdelin.util;

import com.evdanor.ixdelin.entity.BaseTemplateBean;

import java.util.List;

public class TemplateHolder {
    private  static TemplateHolder instance = new TemplateHolder();

    public List<BaseTemplateBean> getTemplates() {
        try {
            AppLogger.debug("Lw,size:" + templates.size());
        }catch (Exception e){
            e.printStackTrace();
        }
        return templates;
    }

    public void setTemplates(List<BaseTemplateBean> templates) {

        this.templates = templates;
    }

    public static TemplateHolder getInstance() {
        return instance;
    }



    public List<BaseTemplateBean> templates;




}
