/*
 * Plain bean holding one navigation label string, with a getter and a setter and no JSON mapping
 * annotation.
 */
package com.evdanor.ixdelin.entity;

public class HelpCenterNavigationItemBean {
    private String helpCenterNavigationName;

    public String getHelpCenterNavigationName() {
        return helpCenterNavigationName;
    }

    public void setHelpCenterNavigationName(String helpCenterNavigationName) {
        this.helpCenterNavigationName = helpCenterNavigationName;
    }
}
