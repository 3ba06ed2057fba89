/*
 * Read-only message payload with no setters, so its fields are filled only by deserialization.
 * content is declared as Object because it may hold plain text or a nested JSON structure. A
 * reader must check its runtime type, or parse it again, before using it.
 */
package com.selrono.app.dating.model;

/**
 * Payload of a chat IM message. content is text, or the JSON of a VoiceChat, WechatChat or
 * command (SocketType / UpdateChatInformModel).
 */
public class ChatModel {
    private int messageType;
    private int contentType;
    /**
     * Typed Object so one field can carry either text or the JSON of a voice, WeChat or command
     * message.
     */
    private Object content;
    private long messageId;
    private ChatUserVo chatUser;
    private ChatUserVo toUser;

    public int getMessageType() {
        return messageType;
    }

    public int getContentType() {
        return contentType;
    }

    public Object getContent() {
        return content;
    }

    public long getMessageId() {
        return messageId;
    }

    public ChatUserVo getChatUser() {
        return chatUser;
    }

    public ChatUserVo getToUser() {
        return toUser;
    }

    /**
     * Two user entries of this type ride along with each message: getChatUser and getToUser.
     */
    public static class ChatUserVo {
        private long userId;
        private String userName;
        private String face;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getFace() {
            return face;
        }
    }
}
