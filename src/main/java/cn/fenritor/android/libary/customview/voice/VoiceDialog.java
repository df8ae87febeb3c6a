/*
 * Shows a dialog that runs the platform speech recognizer, echoes the partial and final text, and
 * turns each recognized candidate into a route and a date. showVoiceDialog first checks that
 * recognition is supported and that record-audio permission is granted, and only then starts
 * listening. startListening creates a fresh recognizer on each run and dismiss destroys it.
 * Parsing is static and takes today's Calendar as a parameter, so it can be run against a fixed
 * day.
 */
package cn.fenritor.android.libary.customview.voice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 语音查询：用系统的语音识别听一句话（如“明天北京到上海”），从中找出出发地、目的地和日期，
 * 以 {@link VoiceResult} 回调。出发地、目的地的代码即识别出的名称。设备不支持语音识别或没有录音权限时给出提示。
 */
public class VoiceDialog extends Dialog {

    public interface VoiceResultListener<T> {
        void onSuccess(T result);
    }

    /**
     * Request code sent with the permission prompt to the hosting activity. Nothing in this class
     * restarts listening after the permission is granted, so showVoiceDialog has to run again.
     */
    static final int REQUEST_RECORD_AUDIO = 0x7601;
    /**
     * Matches an optional 从, a place of 2 to 10 letters, a connector such as 到, a second place,
     * and then a ticket word or the end of the text. The lazy counts make each place stop at the
     * first connector or ending. Example: 北京到上海的高铁 gives 北京 and 上海.
     */
    private static final Pattern ROUTE = Pattern.compile("(?:从)?([\\u4e00-\\u9fa5A-Za-z]{2,10}?)(?:到|去|至|飞)([\\u4e00-\\u9fa5A-Za-z]{2,10}?)(?:的|火车|高铁|动车|车票|机票|航班|$)");
    private static final Pattern MONTH_DAY = Pattern.compile("(\\d{1,2})月(\\d{1,2})[日号]");
    /**
     * Also matches the day part of a month-day phrase, which is why parseDate tries MONTH_DAY
     * first.
     */
    private static final Pattern DAY_ONLY = Pattern.compile("(\\d{1,2})[日号]");

    private final int businessType;
    private final VoiceResultListener<VoiceResult> listener;
    private final TextView stateTv;
    private final TextView textTv;
    private SpeechRecognizer recognizer;

    /** businessType：查询的业务（3 为火车票），决定识别时使用的关键词。 */
    public VoiceDialog(Context context, int businessType, VoiceResultListener<VoiceResult> listener) {
        super(context, R.style.MyDialog);
        this.businessType = businessType;
        this.listener = listener;
        setContentView(R.layout.voice_dialog_layout);
        stateTv = (TextView) findViewById(R.id.voice_dialog_state);
        textTv = (TextView) findViewById(R.id.voice_dialog_text);
        findViewById(R.id.voice_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 显示并开始听写。 */
    public void showVoiceDialog() {
        show();
        Context context = getContext();
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            stateTv.setText("当前设备不支持语音识别");
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            stateTv.setText("请允许使用麦克风后重试");
            // Only an Activity can show the permission prompt; from any other context, only the
            // message is shown.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
            return;
        }
        startListening();
    }

    private void startListening() {
        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                stateTv.setText("请说话");
            }

            @Override
            public void onBeginningOfSpeech() {
                stateTv.setText("正在听...");
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                stateTv.setText("正在识别...");
            }

            @Override
            public void onError(int error) {
                // After an error the dialog stays open and shows the message; listening does not
                // restart by itself.
                stateTv.setText("没有听清，请重试");
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts == null || texts.isEmpty()) {
                    stateTv.setText("没有听清，请重试");
                    return;
                }
                textTv.setText(texts.get(0));
                VoiceResult result = parse(texts, Calendar.getInstance());
                // The listener runs after dismiss, so by then the recognizer has already been
                // destroyed.
                dismiss();
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts != null && !texts.isEmpty()) {
                    textTv.setText(texts.get(0));
                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Business type 3 selects the train-ticket prompt; every other value gets the generic
        // prompt.
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, businessType == 3 ? "说出火车票的出发地、目的地和日期" : "说出出发地、目的地和日期");
        recognizer.startListening(intent);
    }

    @Override
    public void dismiss() {
        // The null check lets dismiss run when listening never started, for example when the
        // permission was missing.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        super.dismiss();
    }

    /** 把识别出的各个候选句子解析为查询条件（解析不出路线的句子跳过）。 */
    static VoiceResult parse(List<String> texts, Calendar today) {
        // The list may end up empty when no candidate yields a route, and it keeps the
        // recognizer's candidate order.
        List<VoiceData> datas = new ArrayList<VoiceData>();
        for (String text : texts) {
            VoiceData data = parseOne(text, today);
            if (data != null) {
                datas.add(data);
            }
        }
        VoiceResult result = new VoiceResult();
        result.setVoiceDatas(datas);
        return result;
    }

    static VoiceData parseOne(String text, Calendar today) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Whitespace is removed first, so spaced dictation such as 北京 到 上海 still matches.
        String sentence = text.replaceAll("\\s", "");
        String date = parseDate(sentence, today);
        // 去掉日期，剩下的找“甲到乙”
        String route = sentence.replaceAll("大后天|后天|明天|今天", "").replaceAll("\\d{1,2}月\\d{1,2}[日号]", "")
                .replaceAll("\\d{1,2}[日号]", "").replaceAll("[，。,.？?！!]", "");
        // By this point 大后天 has been stripped whole, because it comes before 后天 in the
        // alternation. Example: 明天北京到上海 leaves 北京到上海 for this match.
        Matcher m = ROUTE.matcher(route);
        if (!m.find()) {
            return null;
        }
        VoiceData data = new VoiceData();
        data.setDepName(m.group(1));
        data.setDepCode(m.group(1));
        data.setArrName(m.group(2));
        data.setArrCode(m.group(2));
        data.setDate(date);
        return data;
    }

    /** 句中的日期（今天/明天/后天/大后天、M月D日、D日），没有时为今天；已过去的月日算作明年。 */
    static String parseDate(String sentence, Calendar today) {
        Calendar c = (Calendar) today.clone();
        Matcher md = MONTH_DAY.matcher(sentence);
        Matcher d = DAY_ONLY.matcher(sentence);
        // Relative words win over explicit dates, and 大后天 is tested before 后天 because it contains
        // it. 今天 needs no branch, since the default is today.
        if (sentence.contains("大后天")) {
            c.add(Calendar.DAY_OF_MONTH, 3);
        } else if (sentence.contains("后天")) {
            c.add(Calendar.DAY_OF_MONTH, 2);
        } else if (sentence.contains("明天")) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } else if (md.find()) {
            int month = Integer.parseInt(md.group(1));
            int day = Integer.parseInt(md.group(2));
            Calendar target = (Calendar) today.clone();
            target.set(Calendar.MONTH, month - 1);
            // Calendar is lenient by default, so a day past the end of the month rolls into the
            // next month.
            target.set(Calendar.DAY_OF_MONTH, day);
            // A spoken month and day that fall earlier than today move to next year; today itself
            // stays in this year.
            if (beforeDay(target, today)) {
                target.add(Calendar.YEAR, 1);
            }
            c = target;
        } else if (d.find()) {
            int day = Integer.parseInt(d.group(1));
            Calendar target = (Calendar) today.clone();
            target.set(Calendar.DAY_OF_MONTH, day);
            // Example: on the 20th, 5号 becomes the 5th of next month, while 20号 stays today.
            if (beforeDay(target, today)) {
                target.add(Calendar.MONTH, 1);
            }
            c = target;
        }
        // The date is returned as yyyy-MM-dd, the form VoiceData.date holds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static boolean beforeDay(Calendar a, Calendar b) {
        if (a.get(Calendar.YEAR) != b.get(Calendar.YEAR)) {
            return a.get(Calendar.YEAR) < b.get(Calendar.YEAR);
        }
        // Only the calendar day matters and the time of day is ignored, so a target equal to today
        // does not count as before it.
        return a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR);
    }
}
