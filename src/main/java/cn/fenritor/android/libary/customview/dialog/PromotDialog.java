/*
 * Shows a full-screen dialog anchored to the bottom, whose middle content can be swapped for a
 * title and text, car-model rules, or a list of service entries. The constructor inflates the
 * shell once through init_widget. Each refresh method inflates its own layout, puts it into
 * content_layout through customContentView, then calls showDialog to set the window's size,
 * gravity and animation and show it. A touch listener on the scroll view dismisses on a tap but
 * not after a drag, using the dis flag and the last point.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class PromotDialog extends Dialog implements View.OnTouchListener {
    private TextView flight_order_edit_services_title, flight_order_edit_services_context;
    private LinearLayout content_layout;
    /**
     * True until a move passes the drag threshold. Every up event resets it to true, so each
     * gesture starts fresh.
     */
    boolean dis = true;
    /**
     * Point of the latest ACTION_DOWN. Moves are measured from this point, not from the previous
     * move event.
     */
    private PointF last = new PointF();
    Context context;

    public PromotDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        init_widget();
    }

    private void init_widget() {
        View rootView = getLayoutInflater().inflate(R.layout.promot_dialog, null);
        content_layout = (LinearLayout) rootView.findViewById(R.id.promoto_dialog_content_layout);
        flight_order_edit_services_title = (TextView) rootView.findViewById(R.id.promoto_title);
        flight_order_edit_services_context = (TextView) rootView.findViewById(R.id.promoto_context);
        rootView.findViewById(R.id.promoto_close_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        rootView.setFocusable(true);
        rootView.setLongClickable(true);
        // Taps on the scrolling content close the dialog through onTouch below.
        rootView.findViewById(R.id.promoto_dialog_scrollview).setOnTouchListener(this);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Removes every existing child, including any from the layout file, so the container holds
     * only the given view. A null view or container leaves the content unchanged.
     */
    public void customContentView(View view) {
        if (content_layout != null && view != null) {
            content_layout.removeAllViews();
            content_layout.addView(view);
        }
    }

    /**
     * Fills the rule texts from the model's getters and builds one item per entry of getFwys in
     * the flow layout through TravelLogic. It then swaps this view in and shows the dialog.
     */
    public void refreshCarModel(CarModelDetails carModelDetails) {
        View view = getLayoutInflater().inflate(R.layout.rentcar_product_description_dialog, null);
        TextView reservation_rule, wait_rule, cancellation_rule;
        FlowLayout flowlayout;
        TextView service_standard;
        reservation_rule = (TextView) view.findViewById(R.id.reservation_rule_tv);
        wait_rule = (TextView) view.findViewById(R.id.wait_rule_tv);
        cancellation_rule = (TextView) view.findViewById(R.id.cancellation_rule_tv);
        flowlayout = (FlowLayout) view.findViewById(R.id.service_advantage_flowlayout);
        service_standard = (TextView) view.findViewById(R.id.service_standard_tv);

        SetViewUtils.setView(reservation_rule, carModelDetails.getYygz());
        SetViewUtils.setView(wait_rule, carModelDetails.getDdgz());
        SetViewUtils.setView(cancellation_rule, carModelDetails.getQxgz());
        SetViewUtils.setView(service_standard, carModelDetails.getFwbz());
        String serviceProject = carModelDetails.getFwys();
        TravelLogic.addFlowLayoutView(flowlayout, R.layout.service_advantage_dialog_item, serviceProject, context);
        customContentView(view);
        showDialog();
    }

    /**
     * Only sets the shell's title and text views; content_layout is not replaced here.
     */
    public void showDialog(String title, String content) {
        SetViewUtils.setView(flight_order_edit_services_title, title);
        SetViewUtils.setView(flight_order_edit_services_context, content);
        showDialog();
    }

    public void refreshServiceInfo(String passagewayName, ArrayList<String> infos) {
        View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        SetViewUtils.setView((TextView) view.findViewById(R.id.service_info_dialog_passageway_name), passagewayName);
        ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.service_info_dialog_listview);
        final ArrayList<String> strings = infos;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.service_info_dialog_adapter, infos) {

            @Override
            public int getCount() {
                // A null list gives a count of 0, so the list shows empty instead of failing.
                return strings == null ? 0 : strings.size();
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row view and inflates only when none is given.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.service_info_dialog_adapter, null);
                }
                SetViewUtils.setView((TextView) convertView.findViewById(R.id.service_info_dialog_adapter_content), strings.get(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        customContentView(view);
        // The service-info view carries its own heading, so the shell's title is cleared.
        SetViewUtils.setView(flight_order_edit_services_title, "");
        showDialog();
    }

    public void showDialog() {
        // Width and height are set to MATCH_PARENT, centred at the bottom, along with the window
        // animation. This runs on every show, so each refresh path opens with the same window
        // setup.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false except on a dismissing tap, so the scroll view still receives the events
        // and can scroll.
        if (isShowing()) {
            PointF curr = new PointF(event.getX(), event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    last.set(curr);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = curr.x - last.x;
                    float deltaY = curr.y - last.y;
                    // Moving more than 10 px on either axis counts as a drag; a purely vertical
                    // scroll, e.g. dx 2 and dy 40, keeps the dialog open on release.
                    if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                        dis = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Example: down at (100, 200), then up with no move beyond 10 px, gives a tap,
                    // which dismisses the dialog and consumes the event. ACTION_POINTER_UP is
                    // handled the same way.
                    if (dis) {
                        dis = true;
                        dismiss();
                        return true;
                    } else {
                        dis = true;
                    }
                    break;
            }
        }

        return false;
    }
}
