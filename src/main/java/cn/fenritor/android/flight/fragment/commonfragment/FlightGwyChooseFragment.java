/*
 * Shows a bar button whose value area holds a check image that toggles a checked flag on each tap.
 * The host can show or hide the fragment with setViewShowOrGone at any time: the wanted state is
 * stored in ishow and applied once onViewCreated sets isViewCreated. getIsCheckGwy reports the
 * checked flag only while the fragment is set to show.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightGwyChooseFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.flight_gwychoose_barbutton)
    BarButton gwychoose_barbutton;
    private View allview;
    private boolean ishow = true;
    private boolean isViewCreated;
    private ImageView check_layout_img;
    private boolean ischeck;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightgwychoosefragment_layout, container, false);
        x.view().inject(this, allview);
        // The check image lives in a separately inflated layout that the BarButton displays
        // through setCustomevalueviewShow, and this fragment handles its clicks itself.
        View checklayoutview = LayoutInflater.from(getActivity()).inflate(R.layout.barbuttongwy_check_layout, null);
        check_layout_img = (ImageView) checklayoutview.findViewById(R.id.barbuttongwy_check_layout_img);
        check_layout_img.setOnClickListener(this);
        gwychoose_barbutton.setCustomevalueviewShow(checklayoutview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated=true;
        setViewShowOrGone(ishow);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.barbuttongwy_check_layout_img:
                // Each tap flips ischeck and swaps the image to match. The flag starts false, so
                // the first tap shows the checked image.
                ischeck = !ischeck;
                if(ischeck){
                    check_layout_img.setImageResource(R.mipmap.checkone);
                }else{
                    check_layout_img.setImageResource(R.mipmap.uncheck_one);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Before the view exists, only ishow is stored; onViewCreated applies it later.
     */
    public void setViewShowOrGone(boolean ishow) {
        this.ishow=ishow;
        if(isViewCreated){
            if(ishow){
                allview.setVisibility(View.VISIBLE);
            }else{
                allview.setVisibility(View.GONE);
            }
        }
    }
    /**
     * A hidden fragment always reports false, even if the box was left checked.
     */
    public boolean getIsCheckGwy() {
        return ishow?ischeck:false;
    }
}
