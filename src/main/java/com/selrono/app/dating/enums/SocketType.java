package com.selrono.app.dating.enums;

/**
 * Content of a command IM message; socketType is a SocketEnum code.
 */
public class SocketType {
    private int socketType;

    public int getSocketType() {
        return socketType;
    }
}
