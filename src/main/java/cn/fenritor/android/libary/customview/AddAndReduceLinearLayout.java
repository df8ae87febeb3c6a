/*
 * Implements a quantity stepper made of a reduce button, a number field and an add button, with
 * the count held in the int field number. Each button click changes number by one. Then
 * refreshShowNumber recomputes which buttons are clickable and which icons they show by comparing
 * number with minNumber and maxNumber, and refreshNumberData writes number back into the field.
 * When typing is enabled through setBooleanEditNumber, a text watcher parses the field, clamps it
 * into the bounds and reports it. Callers observe changes through the three single-method
 * interfaces at the end.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 * 数量加减控件
 */
public class AddAndReduceLinearLayout extends LinearLayout {

    public Context context;
    public ImageView reduce_btn;
    public ClearEditText number_tv;
    public ImageView add_btn;
    public OnAfterTextChanged onAfterTextChanged;
    public DoAddbutton doAddbutton;
    public DoReducebutton doReducebutton;
    /**
     * Current count, from which refreshNumberData derives the field text, except while the user
     * types, when the watcher reads it back from the text. The defaults give a range of 1 to 99
     * starting at 1.
     */
    public int number = 1;
    public int maxNumber = 99;
    public int minNumber = 1;
    private boolean isAddClickable = true;
    private boolean isReduceClickable = true;
    private boolean isCanInputNumber = false;
    /**
     * Field initializers have already run when initView is called, so it sees number 1, bounds 1
     * and 99 and typing disabled, and the field starts disabled until setBooleanEditNumber(true).
     */
    public AddAndReduceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setDoAddbutton(DoAddbutton doAddbutton) {
        this.doAddbutton = doAddbutton;
    }

    public void setDoReducebutton(DoReducebutton doReducebutton) {
        this.doReducebutton = doReducebutton;
    }

    public void setOnAfterTextChanged(OnAfterTextChanged onAfterTextChanged){
        this.onAfterTextChanged = onAfterTextChanged;
    }
    /**
     * The cursor starts hidden and is shown by the watcher once the text changes; only a true
     * argument installs the watcher.
     */
    public void setBooleanEditNumber(boolean isCanInputNumber){
        this.isCanInputNumber = isCanInputNumber;
        this.number_tv.setEnabled(isCanInputNumber);
        this.number_tv.setCursorVisible(false);
        if(isCanInputNumber){
            number_tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    number_tv.setCursorVisible(true);
                    number_tv.setSelection(number_tv.getText().length());
                    number_tv.setFocusable(true);
                    number_tv.setFocusableInTouchMode(true);
                    // Blank text is skipped, so clearing the field leaves number unchanged and
                    // sends no callback. Text that is not a plain integer makes Integer.parseInt
                    // in getCurrentNumber throw NumberFormatException.
                    if(StringUtils.isNotBlank(s.toString())){
                        number = getCurrentNumber();
                        // Example with bounds 1 and 99: typing 150 sets number to 99 and rewrites
                        // the field as 99, while typing 0 sets it to 1. The callback then receives
                        // the clamped value.
                        if(number > maxNumber){
                            number = maxNumber;
                            setCurrentNumber(number);
                        }else if(number < minNumber){
                            number = minNumber;
                            setCurrentNumber(number);
                        }
                        refreshShowNumber();
                        if(onAfterTextChanged!=null){
                            onAfterTextChanged.execute(number);
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.add_and_reduce_linearlayout, this);
        reduce_btn = (ImageView) view
                .findViewById(R.id.add_and_reduce_layout_reduce_btn);
        number_tv = (ClearEditText) view
                .findViewById(R.id.add_and_reduce_layout_number_tv);
        number_tv.setEnabled(isCanInputNumber);
        number_tv.setShowClean(false);
        add_btn = (ImageView) view
                .findViewById(R.id.add_and_reduce_layout_add_btn);
        refreshShowNumber();
        refreshNumberData();
        add_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bound check is made here; add stops at maxNumber only because
                // refreshShowNumber makes the button unclickable once number equals it. Example
                // with bounds 1 and 3: from 2 a click gives 3, which disables add and enables
                // reduce.
                number++;
                refreshShowNumber();
                refreshNumberData();
                if(doAddbutton != null){
                    doAddbutton.execute(number);
                }
            }
        });
        reduce_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the add handler, the callback runs before the button states and field
                // text are refreshed, so it receives the new number while the old text is still
                // shown.
                number--;
                if(doReducebutton != null){
                    doReducebutton.execute(number);
                }
                refreshShowNumber();
                refreshNumberData();
            }
        });
    }

    public void setDefultShowNumber(int number){
        this.number = number;
        refreshShowNumber();
        refreshNumberData();
    }
    /**
     * Only the button states are recomputed against the new bound; number itself is not clamped,
     * so a value already beyond it stays.
     */
    public void setMaxNumber(int maxNumber){
        this.maxNumber = maxNumber;
        refreshShowNumber();
        refreshNumberData();
    }
    public void setMinNumber(int minNumber){
        this.minNumber = minNumber;
        refreshShowNumber();
        refreshNumberData();
    }
    /**
     * Reads the typed value without changing number; blank text gives 0.
     */
    public int getCurrentNumber(){
         return StringUtils.isNotBlank(number_tv.getText().toString())?Integer.parseInt(number_tv.getText().toString()):0;
    }
    public void setCurrentNumber(int number){
        SetViewUtils.setView(number_tv,String.valueOf(number));
    }
    /**
     * Disables add regardless of the bounds; the next refreshShowNumber, run by any click or
     * setter, recomputes the state and can enable it again.
     */
    public void setAddCanNotClick(){
        add_btn.setClickable(false);
        add_btn.setImageResource(R.mipmap.travel_not_add);
        isAddClickable = false;
    }
    /**
     * Acts only when isAddClickable records that add was disabled.
     */
    public void setAddCanClick(){
        if(!isAddClickable){
            add_btn.setClickable(true);
            add_btn.setImageResource(R.mipmap.travel_can_add);
            isAddClickable = true;
        }
    }
    private void refreshShowNumber(){
        // Equal bounds leave nothing to step, so both buttons are disabled. Otherwise only an
        // exact match with a bound disables one button, and any other value enables both.
        if(minNumber==maxNumber){
            reduce_btn.setClickable(false);
            reduce_btn.setImageResource(R.mipmap.travel_not_reduce);
            isReduceClickable = false;
            add_btn.setClickable(false);
            add_btn.setImageResource(R.mipmap.travel_not_add);
            isAddClickable = false;
        }else{
            if(minNumber==number){
                reduce_btn.setClickable(false);
                reduce_btn.setImageResource(R.mipmap.travel_not_reduce);
                isReduceClickable = false;
                add_btn.setClickable(true);
                add_btn.setImageResource(R.mipmap.travel_can_add);
                isAddClickable = true;
            }else{
                if(maxNumber==number){
                    add_btn.setClickable(false);
                    add_btn.setImageResource(R.mipmap.travel_not_add);
                    isAddClickable = false;
                    reduce_btn.setClickable(true);
                    reduce_btn.setImageResource(R.mipmap.travel_can_reduce);
                    isReduceClickable = true;
                }else{
                    reduce_btn.setClickable(true);
                    reduce_btn.setImageResource(R.mipmap.travel_can_reduce);
                    isReduceClickable = true;
                    add_btn.setClickable(true);
                    add_btn.setImageResource(R.mipmap.travel_can_add);
                    isAddClickable = true;
                }
            }
        }
    }
    public void refreshNumberData(){
        SetViewUtils.setView(number_tv, String.valueOf(number));
    }

    public interface DoAddbutton{
        void execute(int number);
    }
    public interface DoReducebutton{
        void execute(int number);
    }
    public interface OnAfterTextChanged{
        void execute(int number);
    }
}
