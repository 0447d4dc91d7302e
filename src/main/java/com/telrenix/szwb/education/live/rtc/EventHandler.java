/*
 * The engine events a room screen must handle; RtcBaseActivity forwards each one unchanged, with
 * statistics passed as the SDK's nested IRtcEngineEventHandler types. Any class that extends
 * RtcBaseActivity has to implement all ten methods.
 */
package com.telrenix.szwb.education.live.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 直播引擎回调: the engine's events that a room screen (RtcBaseActivity) receives.
 */
public interface EventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onTokenPrivilegeWillExpire(String token);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);
}
