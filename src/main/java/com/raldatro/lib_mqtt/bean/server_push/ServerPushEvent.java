/*
 * Holds a message pushed by the server as a ResponseEvent, with status, from_id and from_type for
 * the result and sender, and push_mes for the body. push_mes is kept as a raw string, while the
 * nested PushMes type describes a message with title, content, type and user_id. Nothing in this
 * class turns one into the other.
 */
package com.raldatro.lib_mqtt.bean.server_push;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * Server push to the app (from_type "server").
 */
public class ServerPushEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int status;
    private String from_id;
    private String from_type;
    /**
     * Raw text exactly as received; it is null if never set, so check it before parsing.
     */
    private String push_mes;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getPush_mes() {
        return push_mes;
    }

    public void setPush_mes(String push_mes) {
        this.push_mes = push_mes;
    }

    /** Pushed message. */
    public static class PushMes {

        /**
         * PushMes is a static nested class, so it needs no enclosing ServerPushEvent and can be
         * created on its own; its fields start null.
         */
        private String title;
        private String content;
        private String type;
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
