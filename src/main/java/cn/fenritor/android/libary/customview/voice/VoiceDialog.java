package cn.fenritor.android.libary.customview.voice;

import android.app.Dialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.train.activity.TrainQueryActivity;

public class VoiceDialog extends Dialog {
    public VoiceDialog(TrainQueryActivity p0, int p1, VoiceDialog.VoiceResultListener<VoiceResult> p2) {
        super(p0);
    }

    public void showVoiceDialog() {
        // GEN-STUB
    }

    public interface VoiceResultListener<T> {
        void onSuccess(VoiceResult p0);
    }
}
