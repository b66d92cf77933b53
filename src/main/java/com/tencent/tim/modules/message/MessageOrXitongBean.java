/*
 * Serializable holder for two parallel sets of string fields, each set having an id, a name and
 * one more string, so the whole object can be written with Java serialization. Setters store
 * values as given with no checks, and every field stays null until it is set.
 */
package com.tencent.tim.modules.message;

import java.io.Serializable;

public class MessageOrXitongBean implements Serializable {
    private String xitongName;
    private String xitongId;
    private String xitongTouxiang;
    /**
     * The message fields mirror the Xitong fields above one to one; nothing in this class ties the
     * two sets together.
     */
    private String messageId;
    private String messageName;
    private String messageTouxiang;

    public String getXitongName() {
        return xitongName;
    }

    public void setXitongName(String name) {
        this.xitongName = name;
    }

    public String getXitongId() {
        return xitongId;
    }

    public void setXitongId(String id) {
        this.xitongId = id;
    }

    public String getXitongTouxiang() {
        return xitongTouxiang;
    }

    public void setXitongTouxiang(String touxiang) {
        this.xitongTouxiang = touxiang;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageid) {
        this.messageId = messageid;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messagename) {
        this.messageName = messagename;
    }

    public String getMessageTouxiang() {
        return messageTouxiang;
    }

    public void setMessageTouxiang(String messagetouxiang) {
        this.messageTouxiang = messagetouxiang;
    }

}
