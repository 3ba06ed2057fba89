package com.selrono.app.dating.network.model;

/**
 * api/user/face/auth result. The app reads nothing from it: success alone means submitted.
 */
public class FaceAuthResult {
}
