package com.fenrolia.yeguan.audio;

/*
录音状态枚举类
 */
public enum AudioRecordStatus {

    // 闲置状态
    AUDIO_RECORD_IDLE,
    // 准备就绪状态
    AUDIO_RECORD_PREPARE,
    // 开始录制状态
    AUDIO_RECORD_START,
    // 暂停录制状态
    AUDIO_RECORD_PAUSE,
    // 结束录制状态
    AUDIO_RECORD_STOP,
    //完成状态
    AUDIO_RECORD_FINISH,
    // 取消状态
    AUDIO_RECORD_CANCEL,
    // 释放状态
    AUDIO_RECORD_RELEASE
}
