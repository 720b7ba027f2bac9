/*
 * Holds up to two question and answer pairs as four independent strings. Nothing ties a question
 * to its answer, so a pair may be only partly filled or null. The class has only getters and
 * setters.
 */
package com.evdanor.ixdelin.entity;

/**
 * 帮助中心的问答条目(每条最多两组问答)
 */
public class HelpCenterItemBaseBean {
    private String question1;
    private String answer1;
    private String question2;
    private String answer2;

    public String getQuestion1() {
        return question1;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }
}
