/*
 * Shows a booking-notice text with an optional tappable phrase, plus a check image the user can
 * toggle. The host calls refreshYdxzTvViewShow after the view is injected, which sets the initial
 * check state, renders the text and installs the toggle listener. The check state lives in one
 * field, which the host reads back through isCheckImg.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonOrderEditYdxzFragment extends BaseFragment{
    @ViewInject(R.id.commonordereditydxzfragment_layout_tv)
    TextView editydxzfragment_layout_tv;
    @ViewInject(R.id.commonordereditydxzfragment_layout_checkimg)
    ImageView layout_checkimg;
    /**
     * Current check state; starts true, is overwritten by each refresh call and flipped by each
     * tap on the image.
     */
    private boolean ischeckimg=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.commonordereditydxzfragment_layout,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    /**
     * Must run after onCreateView, since both views are injected there. The listener passed in
     * receives taps on the notice phrase only, not on the check image.
     */
    public void refreshYdxzTvViewShow(String ydxz, final String ydxznotice, final int noticecolor, boolean ischeck, final View.OnClickListener listerer){
        if(ischeck){
            layout_checkimg.setImageResource(R.mipmap.checktwo);
            ischeckimg=true;
        }else{
            layout_checkimg.setImageResource(R.mipmap.uncheck_two);
            ischeckimg=false;
        }
        if(TextUtils.isEmpty(ydxz)){
            editydxzfragment_layout_tv.setVisibility(View.GONE);
        }else{
            editydxzfragment_layout_tv.setVisibility(View.VISIBLE);
            // indexOf finds only the first occurrence; e.g. ydxz "Read the terms" with ydxznotice
            // "terms" gives i=9 and last=14, so characters 9 to 13 become clickable.
            int i=ydxz.indexOf(ydxznotice);
            if(i!=-1){
                SpannableStringBuilder style=new SpannableStringBuilder(ydxz);
                int last=i+ydxznotice.length();
                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan, so the phrase would not respond.
                editydxzfragment_layout_tv.setMovementMethod(LinkMovementMethod.getInstance());
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listerer.onClick(widget);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        // noticecolor is passed to getResources().getColor, so it must be a colour
                        // resource id, not an ARGB value.
                        ds.setColor(getResources().getColor(noticecolor));
                    }
                },i,last,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                editydxzfragment_layout_tv.setText(style);
            }else{
                // When the notice is not found in ydxz, ydxz is shown as plain text with no
                // clickable span.
                SetViewUtils.setView(editydxzfragment_layout_tv,ydxz);
            }
        }
        // Each refresh replaces the previous listener. Each tap flips the state and swaps the
        // image to match.
        layout_checkimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ischeckimg=!ischeckimg;
                layout_checkimg.setImageResource(ischeckimg?R.mipmap.checktwo:R.mipmap.uncheck_two);
            }
        });
    }
    /**
     * Reflects the last refresh plus any taps since then.
     */
    public boolean isCheckImg(){
        return ischeckimg;
    }
}
