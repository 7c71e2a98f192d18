/*
 * Checks microphone access by actually recording: it builds an AudioRecord at 44.1 kHz, mono,
 * 16-bit PCM, starts it and reads one buffer. The probe returns 1 when data arrives, 0 when
 * recording cannot start, and -1 on a bad configuration, an exception or an empty read.
 * hasRecordPermission is true only for 1.
 */
package com.meltatix.permission;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.jd.jm.util.LogUtil;

public class RecordPermission {

    private static String tag = "RecordPermissionUtil";

    /**
     * @return if has permission, will return true
     * else return false.
     */
    public static boolean hasRecordPermission() {
        return probeRecordingPermission() == 1;
    }

    /**
     * 尝试录音来检测录音权限
     *
     * @return 1 有录音权限，0 无法启动录音，-1 无录音权限或参数错误
     */
    public static int probeRecordingPermission() {
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // Negative values are the AudioRecord error codes for an unsupported configuration or a
        // failed query.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        if (minBufferSize < 0) { // check parameters
            return -1;
        }
        AudioRecord audioRecord = null;
        // minBufferSize counts bytes, so a short array of that length holds twice as many bytes.
        short[] audioRecordBuffer = new short[minBufferSize];
        try {
            // The internal buffer is 100 times the minimum size.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRateInHz,
                    channelConfig, audioFormat, minBufferSize * 100);
            // startRecording throws IllegalStateException if the AudioRecord did not initialize;
            // that case falls into the catch below.
            audioRecord.startRecording();
        } catch (Exception e) {
            LogUtil.logInfoWithTag(tag, "catch, 捕捉到异常, 无录音权限, e = " + e.getMessage());
            if (audioRecord != null) {
                audioRecord.release();
                LogUtil.logErrorWithTag(tag, "catch, 返回对象非空,释放资源");
            } else {
                LogUtil.logErrorWithTag(tag, "catch, 返回对象非空");
            }
            return -1;
        }
        // 未能进入录音状态
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            LogUtil.logInfoWithTag(tag, "无法启动录音, 无法录音");
            return 0;
        }
        // read data
        if (audioRecord.read(audioRecordBuffer, 0, audioRecordBuffer.length) <= 0) {
            audioRecord.stop();
            audioRecord.release();
            LogUtil.logInfoWithTag(tag, "没有获取到录音数据，无录音权限");
            return -1;
        }
        // Stopped and released on every path after a successful start, so the microphone is freed
        // before returning.
        audioRecord.stop();
        audioRecord.release();
        LogUtil.logErrorWithTag(tag, "获取到录音数据, 有录音权限");
        return 1;
    }
}
