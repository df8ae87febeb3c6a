/*
 * Wraps the list of parsed candidates. The list is null until it is set, and it may be empty when
 * no candidate named a route.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 语音识别的结果：每个识别候选对应一条 {@link VoiceData}，第一条可能性最大。
 */
public class VoiceResult implements Serializable {
    private List<VoiceData> voiceDatas;

    public List<VoiceData> getVoiceDatas() {
        return voiceDatas;
    }

    public void setVoiceDatas(List<VoiceData> voiceDatas) {
        this.voiceDatas = voiceDatas;
    }
}
