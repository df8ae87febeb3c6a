package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;
import java.util.List;

public class VoiceResult implements Serializable {
    private List<VoiceData> voiceDatas;

    public List<VoiceData> getVoiceDatas() {
        return voiceDatas;
    }
}
