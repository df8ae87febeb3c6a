/*
 * Draws the page switcher above the itinerary. It shows a single label when there is at most one
 * entry; otherwise it shows a bar with left and right arrows and a centre title that opens a popup
 * list of all pages. Each page change, whether from the arrows, the popup or the parent's addView,
 * runs refreshBtns to set arrow visibility. It then runs refreshFragment to update the title and
 * tell the travel fragment, reached through the host activity, which zero-based entry to show.
 */
package cn.fenritor.android.approval.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyItemFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_applydetail_single_tv)
    TextView single_tv;
    @ViewInject(R.id.travelandapproval_applydetail_multi_layout)
    RelativeLayout multi_layout;
    @ViewInject(R.id.travelandapproval_applydetail_multi_left_img)
    ImageView multi_left_img;
    @ViewInject(R.id.travelandapproval_applydetail_multi_centre_layout)
    LinearLayout multi_centre_layout;
    @ViewInject(R.id.travelandapproval_applydetail_multi_centre_tv)
    TextView multi_centre_tv;
    @ViewInject(R.id.travelandapproval_applydetail_multi_right_img)
    ImageView multi_right_img;
    /**
     * Page count; refreshItem and refreshBtns compare against it, and showPopwindow lists that
     * many pages.
     */
    int number;
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    /**
     * 1-based current page, read by the parent in isEdit.
     */
    int currentpager = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travelandapproval_applyitem_fragment, container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here; the parent sets both keys before committing the
        // transaction.
        number = getArguments().getInt("NUM");
        xcjh = (List<TravelAndApprovalAddApplyTravelinfos>) getArguments().getSerializable("LIST");

        refreshItem(number);
    }

    public void refreshItem(int number) {
        this.number = number;
        // The bar needs a non-empty list and more than one page; the other two cases fall back to
        // the single label.
        if (xcjh != null && !xcjh.isEmpty()) {
            if (number > 1) {
                single_tv.setVisibility(View.GONE);
                multi_layout.setVisibility(View.VISIBLE);
                SetViewUtils.setView(multi_centre_tv, "行程事项" + currentpager);
                refreshBtns(currentpager);
                // Listeners are attached only in the multi-page branch, and are set again on each
                // refresh, replacing the earlier ones.
                multi_left_img.setOnClickListener(this);
                multi_centre_layout.setOnClickListener(this);
                multi_right_img.setOnClickListener(this);
            } else {

                single_tv.setVisibility(View.VISIBLE);
                multi_layout.setVisibility(View.GONE);
            }
        } else {

            single_tv.setVisibility(View.VISIBLE);
            multi_layout.setVisibility(View.GONE);
        }
    }

    public void refreshBtns(int currentpager) {
        this.currentpager = currentpager;
        // Page 1 is tested first, so a single page would show only the right arrow. For three
        // pages, page 1 shows only the right arrow, page 3 only the left, and page 2 both.
        if (currentpager == 1) {
            multi_left_img.setVisibility(View.GONE);
            multi_right_img.setVisibility(View.VISIBLE);
        } else if (currentpager == number) {
            multi_left_img.setVisibility(View.VISIBLE);
            multi_right_img.setVisibility(View.GONE);
        } else {
            multi_left_img.setVisibility(View.VISIBLE);
            multi_right_img.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Passes currentpager - 1 on, so page 1 maps to entry 0; the host must be
     * TravelAndApprovalApplyDeatilActivity with its travelFragment set.
     */
    public void refreshFragment(int currentpager){
        SetViewUtils.setView(multi_centre_tv, "行程事项" + currentpager);
        ((TravelAndApprovalApplyDeatilActivity)getActivity()).travelFragment.applyTravelFragment.refreshView(currentpager-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_applydetail_multi_left_img:
                // There is no bound check here: the left arrow is hidden on page 1 and the right
                // arrow on the last page, which keeps the page within 1..number.
                currentpager--;
                refreshBtns(currentpager);
                refreshFragment(currentpager);
                break;
            case R.id.travelandapproval_applydetail_multi_centre_layout:
                showPopwindow();
                break;
            case R.id.travelandapproval_applydetail_multi_right_img:
                currentpager++;
                refreshBtns(currentpager);
                refreshFragment(currentpager);
                break;
        }
    }

    private void showPopwindow() {
        //设置contentView
        View popwindowview = View.inflate(getActivity(), R.layout.travelandapproval_apply_popwindow_layout, null);
        // Width is 100 dp converted to pixels; height wraps the list.
        final PopupWindow popupWindow = new PopupWindow(popwindowview, ScreenUtils.dip2px(getActivity(), 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // The background is set together with outside-touchable so outside taps are delivered to
        // the popup, where the interceptor below turns ACTION_OUTSIDE into a dismissal and
        // consumes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);


        popupWindow.setTouchInterceptor(new View.OnTouchListener() {


            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        ListView listview = (ListView) popwindowview.findViewById(R.id.apply_popwindow_listview);
        List<String> list = new ArrayList<>();
        // One item per page, labelled with its 1-based number, e.g. number 3 gives items ending in
        // 1, 2 and 3.
        for (int i = 0; i < number; i++) {
            list.add("行程事项" + (i + 1));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.travelandapproval_titlepopwindow_item, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are 0-based, so position 0 selects page 1; the popup closes after
                // the switch.
                currentpager = position + 1;
                refreshBtns(currentpager);
                refreshFragment(currentpager);
                popupWindow.dismiss();
            }
        });
        // The popup opens below the centre title that triggered it.
        popupWindow.showAsDropDown(multi_centre_layout);
    }

}
