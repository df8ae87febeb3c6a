/*
 * Shows one reimbursement line at a time out of a multi-line sheet and lets the user edit its
 * amount, note and voucher pictures. The integer tag from the arguments picks the mode: tags 1, 2
 * and 6 work on new rows in selectList through refreshView and refreshEdit, while tags 3, 4 and 5
 * read existing rows into bodyinfos from the host activity's intent and go through
 * refreshDetailData and refreshDetailEdit, with tag 3 read-only. The one-based index field picks
 * the row for every method, text watcher and click handler. Edits are written back onto the row
 * objects, deletions update the host activity's number counter and bottom bar, and urllist gathers
 * picture addresses for the full-screen viewer.
 */
package cn.fenritor.android.approval.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报销单明细的查看与编辑
 */
public class TravelApprovalReimbursementDetailFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travel_approval_createdetail_title_tv)
    TextView tittle_tv;//出行信息标题
    @ViewInject(R.id.travel_approval_createdetail_city_tv)
    TextView city_tv;//出行信息
    @ViewInject(R.id.travel_approval_createdetail_apply_time)
    TextView apply_time;//日期
    @ViewInject(R.id.travel_approval_apply_number_layout)
    RelativeLayout apply_number_layout;//申请单布局
    @ViewInject(R.id.travel_approval_apply_number_content)
    TextView apply_number_content;//申请单号
    @ViewInject(R.id.travel_approval_approval_layout)
    LinearLayout approval_layout;//审批费用布局
    @ViewInject(R.id.travel_approval_approval_price_img)
    ImageView approval_img;//审批金额箭头
    @ViewInject(R.id.travel_approval_approval_price_content)
    ClearEditText approval_price;//审批金额
    @ViewInject(R.id.travel_approval_invoice_price_content)
    TextView invoice_price_conten;//关联费用
    @ViewInject(R.id.travel_approval_reimbursement_price_img)
    ImageView price_arrow_img;//填写箭头
    @ViewInject(R.id.travel_approval_reimbursement_price_content)
    EditText reimbursement_price_content;//报销金额
    @ViewInject(R.id.travel_approval_createdetail_pictrue_img)
    ImageView pictrue_img;//凭证
    @ViewInject(R.id.travel_approval_createdetail_pictrue_layout)
    LinearLayout pictrue_layout;//图片布局
    @ViewInject(R.id.travel_approval_createdetail_delete_img)
    ImageView delete_img;//删除
    @ViewInject(R.id.travel_approval_createdetail_note_tv)
    TextView note_tv;//备注tv
    @ViewInject(R.id.travel_approval_createdetail_note_edit)
    EditText note_edit;//备注edit
    /**
     * Rows of an existing sheet, used in tags 3, 4 and 5; deletes, voucher changes and amount
     * edits are applied straight to these row objects.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;//详情请求体
    /**
     * New rows passed in under "LIST" for tags 1, 2 and 6; the text watchers store editJe and the
     * note onto these rows.
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectList;//传入集合
    /**
     * Mode switch read from the "TAG" argument: 1, 2 and 6 are new rows, 3 is read-only detail,
     * and 4 and 5 are editable detail; in showPic, 3 and 5 load remote pictures.
     */
    int tag;//进入标签
    /**
     * One-based row position; every lookup uses list.get(index - 1), so index 1 means the first
     * row.
     */
    int index = 1;//传入列表位置
    /**
     * Read only in tag 3, where a value of 2 lets isShowSp switch to the approver's input layout.
     */
    int model = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.travel_approval_reimbursement_detail_fragment, container, false);
        // Injection must happen before the view is returned, because onViewCreated reads the
        // injected views right away.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //通过标识初始化赋值
        Bundle bundle = getArguments();
        // With no arguments nothing is set up: tag stays 0, no watchers or click listeners are
        // attached, and the views keep their layout defaults.
        if (bundle != null) {
            tag = bundle.getInt("TAG");
            // When absent, model falls back to 1 and isShowSp to false.
            model = bundle.getInt("model", 1);
            isShowSp = bundle.getBoolean("IS_PEND", false);
            if ((1 == tag || 2 == tag || 6 == tag)) {
                selectList = (List<TravelAndApprovalGetReimburseListinfos>) getArguments().getSerializable("LIST");
                if (selectList != null && !selectList.isEmpty()) {
                    // refreshView runs before the editJe seeding below, so any row still without
                    // editJe has its amount filled in afterwards at the setView call that follows
                    // the loop.
                    refreshView(index);//填充数据

                }
                //通过标注判断是否加号和报销金额是否填写
                SetViewUtils.setVisible(delete_img, true);//加减号
                // Seeds the full price into every row that has no amount yet, so refreshEdit shows
                // that amount until the user edits it; an amount typed on an earlier sheet is kept.
                for (TravelAndApprovalGetReimburseListinfos row : selectList) {
                    if (row.getEditJe() == null) {
                        row.setEditJe(row.getPj());
                    }
                }
                // Puts the current row's seeded amount into the field; with index 1 this is the
                // first row's editJe, which falls back to its pj.
                SetViewUtils.setView(reimbursement_price_content, selectList.get(index - 1).getEditJe());
                // The amount watcher is attached only after the field has been filled, so that
                // first fill does not run the cap check or write back to the row.
                reimbursement_price_content.addTextChangedListener(textWatcher);
                // The note watcher is attached only in the new-row modes, because textWatcher2
                // writes its text to selectList alone.
                note_edit.addTextChangedListener(textWatcher2);
                pictrue_img.setOnClickListener(this);//凭证
                delete_img.setOnClickListener(this);//删除
            } else if (3 == tag) {
                //通过标识判断是否加号和价格是否填写
                int position = getActivity().getIntent().getIntExtra("position", 1);
                index = position +1;
                bodyinfos = (List<TravelAndApprovalReimburseDetailBodyinfos>) getActivity().getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");//传参
                // refreshDetailData calls setVisibleOrGone first, which for tag 3 disables the
                // amount field and hides the delete, voucher and arrow views.
                refreshDetailData(index);
                // Gathers the voucher address of every row, not only the current one, so the
                // picture viewer can page through all pictures on the sheet.
                for (int i = 0; i < bodyinfos.size(); i++) {
                    if (bodyinfos.get(i).getBxfpjh() != null && !bodyinfos.get(i).getBxfpjh().isEmpty()) {
                        for (int j = 0; j < bodyinfos.get(i).getBxfpjh().size(); j++) {
                            SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                            sceneryDetailsPicture.setTpdz(bodyinfos.get(i).getBxfpjh().get(j).getUrl());
                            urllist.add(sceneryDetailsPicture);
                        }

                    }

                }

            } else if (4 == tag || tag == 5) {
                //通过标识判断是否加号和价格是否填写
                int position = getActivity().getIntent().getIntExtra("position", 1);
                index =  position +1;
                bodyinfos = (List<TravelAndApprovalReimburseDetailBodyinfos>) getActivity().getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");//传参
                // The amount watcher is attached only after this first fill, so loading the row
                // does not write bxje back.
                refreshDetailData(index);
                //通过标识判断是否加号和报销金额是否填写
                SetViewUtils.setVisible(delete_img, true);//加减号
                SetViewUtils.setVisible(pictrue_img, true);//凭证
                reimbursement_price_content.addTextChangedListener(textWatcher);//获取价格变化
                pictrue_img.setOnClickListener(this);//凭证
                delete_img.setOnClickListener(this);//删除
                // Same gathering of every row's voucher addresses into urllist as in the tag 3
                // branch.
                for (int i = 0; i < bodyinfos.size(); i++) {
                    if (bodyinfos.get(i).getBxfpjh() != null && !bodyinfos.get(i).getBxfpjh().isEmpty()) {
                        for (int j = 0; j < bodyinfos.get(i).getBxfpjh().size(); j++) {
                            SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                            sceneryDetailsPicture.setTpdz(bodyinfos.get(i).getBxfpjh().get(j).getUrl());
                            urllist.add(sceneryDetailsPicture);
                        }

                    }

                }
            }
        }
    }

    /**
     * 刷新详情数据
     * @param index
     */
    public void refreshDetailData(int index) {
        // Storing index before anything else means the watchers, onClick and onActivityResult all
        // act on the row now being shown.
        this.index = index;
        //获取当前需要展示的数据
        TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = bodyinfos.get(index - 1);
        setVisibleOrGone(reimburseListinfos);
        SetViewUtils.setView(apply_time, reimburseListinfos.getFyfsrq());
        // yelx is compared by calling equals on it, so it must not be null; a code with no match
        // keeps whatever title the previously shown row set.
        if (reimburseListinfos.getYelx().equals("01001")) {
            SetViewUtils.setView(tittle_tv, "交通费-飞机票");
        } else if (reimburseListinfos.getYelx().equals("06001")) {
            SetViewUtils.setView(tittle_tv, "交通费-火车票");
        } else if (reimburseListinfos.getYelx().equals("10001")) {
            SetViewUtils.setView(tittle_tv, "交通费-用车");

        } else if (reimburseListinfos.getYelx().equals("03001")) {
            SetViewUtils.setView(tittle_tv, "住宿费-酒店");

        } else if (reimburseListinfos.getYelx().equals("07001")) {
            SetViewUtils.setView(tittle_tv, "其他-旅游");
        } else if (reimburseListinfos.getYelx().equals("08001")) {
            SetViewUtils.setView(tittle_tv, "其他-门票");
        } else if (reimburseListinfos.getYelx().equals("09001")) {
            SetViewUtils.setView(tittle_tv, "其他-签证");
        } else if (reimburseListinfos.getYelx().equals("05001")) {
            SetViewUtils.setView(tittle_tv, "其他-机场服务");
        } else if (reimburseListinfos.getYelx().equals("99003")) {
            SetViewUtils.setView(tittle_tv, "其他-借支单");
        } else if (reimburseListinfos.getYelx().equals("00001")) {
            SetViewUtils.setView(tittle_tv, "其他-费用补录单");
        }
        SetViewUtils.setView(city_tv, reimburseListinfos.getXcxx());
        // The apply-number row is shown whenever sqdh is non-null, even when it is an empty
        // string.
        if (reimburseListinfos.getSqdh() != null) {
            SetViewUtils.setVisible(apply_number_layout, true);
            SetViewUtils.setView(apply_number_content, reimburseListinfos.getSqdh());
        } else {
            SetViewUtils.setVisible(apply_number_layout, false);
        }
        SetViewUtils.setView(invoice_price_conten, "¥"+reimburseListinfos.getFyje());
        // Once the amount watcher is attached (after onViewCreated, or when paging or deleting),
        // this setView fires it, which checks the cap and writes the same bxje back to the row.
        SetViewUtils.setView(reimbursement_price_content, reimburseListinfos.getBxje());
        // Tags 4 and 5 fill the editable note and clear and redraw the thumbnails through
        // refreshDetailEdit; other tags put bz into note_tv and add thumbnails through showPic
        // directly.
        if (tag == 4 || tag == 5) {
            refreshDetailEdit(index);
        } else {
            SetViewUtils.setView(note_tv, reimburseListinfos.getBz());
            showPic(reimburseListinfos.getBxfpjh());
        }
    }

    /**
     * Set from the "IS_PEND" argument; only setVisibleOrGone reads it, and only when tag is 3 and
     * model is 2.
     */
    boolean isShowSp;//是否展示审批意见

    /**
     * Decides which approval and note views a row shows. Tag 3 locks the amount. With model 2 and
     * isShowSp it opens the approval layout and the note field for the approver's comment. In
     * other cases it shows any stored spfy read-only and puts the note text in note_tv, using "无"
     * when bz is null. Every other tag shows the editable note field with a hint instead.
     */
    private void setVisibleOrGone(TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos) {
        if (tag == 3) {
            SetViewUtils.setVisible(delete_img, false);//加减号
            SetViewUtils.setVisible(pictrue_img, false);//凭证
            SetViewUtils.setVisible(price_arrow_img, false);//箭头
            // Disabling the field in read-only mode also keeps the amount watcher from firing on
            // user input.
            reimbursement_price_content.setEnabled(false);//报销金额
            if (model == 2) {
                if (isShowSp) {//审批
                    SetViewUtils.setVisible(approval_layout, true);
                    SetViewUtils.setVisible(note_edit, true);
                    note_edit.setHint("请输入您的审批意见");
                } else {
                    if (reimburseListinfos.getSpfy() != null) {
                        SetViewUtils.setVisible(approval_layout, true);
                        SetViewUtils.setView(approval_price, reimburseListinfos.getSpfy());
                        SetViewUtils.setVisible(approval_img, false);
                        approval_price.setEnabled(false);
                    }
                    SetViewUtils.setVisible(note_edit, false);
                    SetViewUtils.setVisible(note_tv, true);
                    SetViewUtils.setView(note_tv, reimburseListinfos.getBz() == null ? "无" : reimburseListinfos.getBz());
                }
            } else {
                if (reimburseListinfos.getSpfy() != null) {
                    SetViewUtils.setVisible(approval_layout, true);
                    SetViewUtils.setView(approval_price, reimburseListinfos.getSpfy());
                    SetViewUtils.setVisible(approval_img, false);
                    approval_price.setEnabled(false);
                }

                SetViewUtils.setVisible(note_edit, false);
                SetViewUtils.setVisible(note_tv, true);
                SetViewUtils.setView(note_tv, reimburseListinfos.getBz() == null ? "无" : reimburseListinfos.getBz());
            }
        } else {
            SetViewUtils.setVisible(note_tv, false);
            SetViewUtils.setVisible(note_edit, true);
            note_edit.setHint("可对此项单据进行备注说明，若无可不填");
        }
    }

    /**
     * Picture addresses handed to the viewer. They are shared by every thumbnail's tap handler,
     * added to on detail loads and on each picker result, and trimmed by the thumbnail delete
     * handler.
     */
    ArrayList<SceneryDetailsPicture> urllist = new ArrayList();

    /**
     * 刷新新增数据
     */
    public void refreshView(int id) {
        this.index = id;
        //获取当前需要展示的数据
        TravelAndApprovalGetReimburseListinfos reimburseListinfos = selectList.get(id - 1);
        SetViewUtils.setView(apply_time, reimburseListinfos.getCxrq());
        // ddlx picks both the title and the route text. 01001 and 06001 show cfd-ddd, so cfd "A"
        // and ddd "B" give "A-B". 10001 puts cxms in front ("X A-B"). 08001 shows cfzd, and the
        // other codes show cxms.
        if (reimburseListinfos.getDdlx().equals("01001")) {
            SetViewUtils.setView(tittle_tv, "交通费-飞机票");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCfd() + "-" + reimburseListinfos.getDdd());
        } else if (reimburseListinfos.getDdlx().equals("06001")) {
            SetViewUtils.setView(tittle_tv, "交通费-火车票");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCfd() + "-" + reimburseListinfos.getDdd());
        } else if (reimburseListinfos.getDdlx().equals("10001")) {
            SetViewUtils.setView(tittle_tv, "交通费-用车");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms() + " " + reimburseListinfos.getCfd() + "-" + reimburseListinfos.getDdd());
        } else if (reimburseListinfos.getDdlx().equals("03001")) {
            SetViewUtils.setView(tittle_tv, "住宿费-酒店");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        } else if (reimburseListinfos.getDdlx().equals("07001")) {
            SetViewUtils.setView(tittle_tv, "其他-旅游");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        } else if (reimburseListinfos.getDdlx().equals("08001")) {
            SetViewUtils.setView(tittle_tv, "其他-门票");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCfzd());
        } else if (reimburseListinfos.getDdlx().equals("09001")) {
            SetViewUtils.setView(tittle_tv, "其他-签证");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        } else if (reimburseListinfos.getDdlx().equals("05001")) {
            SetViewUtils.setView(tittle_tv, "其他-机场服务");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        } else if (reimburseListinfos.getDdlx().equals("99003")) {
            SetViewUtils.setView(tittle_tv, "其他-借支单");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        } else if (reimburseListinfos.getDdlx().equals("00001")) {
            SetViewUtils.setView(tittle_tv, "其他-费用补录单");
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        }
        // When ywlx is "99001", ddbh is shown as the apply number and xcxx replaces whatever route
        // text the ddlx branch set.
        if ("99001".equals(reimburseListinfos.getYwlx())) {
            SetViewUtils.setVisible(apply_number_layout, true);
            SetViewUtils.setView(apply_number_content, reimburseListinfos.getDdbh());
            SetViewUtils.setView(city_tv, reimburseListinfos.getXcxx());
        } else {
            SetViewUtils.setVisible(apply_number_layout, false);
        }
        // pj shown here is also the cap that textWatcher applies to the typed amount.
        SetViewUtils.setView(invoice_price_conten, "¥"+reimburseListinfos.getPj());
        // Runs last so the editable note, amount and thumbnails follow the header of the same row.
        refreshEdit(id);//刷新可编辑数据
    }

    /**
     * 刷新可编辑数据
     *
     * @param id
     */
    private void refreshEdit(int id) {
        // Clears the thumbnail area before redrawing, so paging to another row does not leave the
        // previous row's pictures in place.
        TravelAndApprovalGetReimburseListinfos reimburseListinfos = selectList.get(id - 1);
        pictrue_layout.removeAllViews();
        if (reimburseListinfos.getBxfpjh() != null && !reimburseListinfos.getBxfpjh().isEmpty()) {
            showPic(reimburseListinfos.getBxfpjh());
        }
        // When textWatcher2 is attached, filling the note fires it and writes the same note back
        // onto this row.
        SetViewUtils.setView(note_edit, reimburseListinfos.getNote());
        // Only a non-null editJe replaces the field; onViewCreated seeds editJe from pj, so rows
        // normally have one.
        if (reimburseListinfos.getEditJe() != null) {
            SetViewUtils.setView(reimbursement_price_content, reimburseListinfos.getEditJe());
        }

    }

    /**
     * 刷新详情可编辑数据
     */
    private void refreshDetailEdit(int id) {
        // Detail-mode counterpart of refreshEdit: it clears and redraws this row's thumbnails and
        // restores bz and bxje.
        TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = bodyinfos.get(id - 1);
        pictrue_layout.removeAllViews();
        if (reimburseListinfos.getBxfpjh() != null && !reimburseListinfos.getBxfpjh().isEmpty()) {
            showPic(reimburseListinfos.getBxfpjh());
        }
        SetViewUtils.setView(note_edit, reimburseListinfos.getBz());
        if (reimburseListinfos.getBxje() != null) {
            SetViewUtils.setView(reimbursement_price_content, reimburseListinfos.getBxje());
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons whose listeners are set in onViewCreated: row delete and voucher
        // picking.
        switch (v.getId()) {
            case R.id.travel_approval_createdetail_delete_img://删除
                // Rows are removed only in tags 1, 2, 4 and 5; tag 6 removes nothing but still
                // falls through to the bottom-bar refresh.
                if ((1 == tag || 2 == tag)) {
                    // At least one row is always kept; deleting the last one only shows a toast.
                    if (selectList.size() > 1) {
                        // The host must be TravelAndApprovalGenerateDetailActivity, or the cast
                        // throws. After the current row is removed, index steps back one unless it
                        // is already 1. Deleting row 2 of 4 shows old row 1, while deleting row 1
                        // shows what was row 2.
                        selectList.remove(index - 1);
                        ((TravelAndApprovalGenerateDetailActivity) getActivity()).number--;
                        if (index != 1) {
                            index--;
                        }
                        refreshView(index);
                    } else {
                        ToastUtils.Toast_default("至少保留一个行程");
                    }
                } else if (4 == tag || tag == 5) {
                    if (bodyinfos.size() > 1) {
                        bodyinfos.remove(index - 1);
                        ((TravelAndApprovalGenerateDetailActivity) getActivity()).number--;
                        if (index != 1) {
                            index--;
                        }
                        refreshDetailData(index);
                    } else {
                        ToastUtils.Toast_default("至少保留一个行程");
                    }
                }
                ((TravelAndApprovalGenerateDetailActivity) getActivity()).refreshBottom(index, ((TravelAndApprovalGenerateDetailActivity) getActivity()).number);
                break;
            case R.id.travel_approval_createdetail_pictrue_img://凭证
                // selectList is checked first, so the new-row modes preselect from it and the
                // detail modes fall through to bodyinfos.
                ArrayList<String> piclist = new ArrayList<>();
                if (selectList != null && !selectList.isEmpty()) {
                    piclist = changePic(selectList.get(index - 1).getBxfpjh());
                } else if (bodyinfos != null && !bodyinfos.isEmpty()) {
                    piclist = changePic(bodyinfos.get(index - 1).getBxfpjh());
                }
                // Allows up to 4 photos in a 3-column grid with the camera on and GIFs hidden,
                // preselects the current vouchers, and starts with this fragment so the result
                // comes back to onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(4)
                        .setGridColumnCount(3)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setSelected(piclist)
                        .start(getActivity(), this);
                break;
        }
    }

    /**
     * 提取凭证图片地址
     */
    private ArrayList<String> changePic(List<TravelAndApprovalAddFpurlinfos> fpjh) {
        // A null or empty list gives an empty list; each url is copied across as is, nulls
        // included.
        ArrayList<String> urls = new ArrayList<>();
        if (fpjh != null && !fpjh.isEmpty()) {
            for (int i = 0; i < fpjh.size(); i++) {
                TravelAndApprovalAddFpurlinfos fp = fpjh.get(i);
                urls.add(fp.getUrl());
            }
        }
        return urls;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the thumbnails and the row's vouchers untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both request codes are handled the same way.
                case 233:
                    if (data != null) {//更新布局
                        // The picker was started with the old vouchers preselected, so the
                        // returned selection replaces the row's voucher list rather than adding to
                        // it.
                        pictrue_layout.removeAllViews();
                        ArrayList<String> fpurl = data.getStringArrayListExtra("SELECTED_PHOTOS");//接收凭证图片地址
                        if (fpurl != null) {
                            List<TravelAndApprovalAddFpurlinfos> fpjh = new ArrayList<>();
                            for (int i = 0; i < fpurl.size(); i++) {
                                TravelAndApprovalAddFpurlinfos fpdx = new TravelAndApprovalAddFpurlinfos();
                                fpdx.setUrl(fpurl.get(i));
                                fpjh.add(fpdx);
                                SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                                sceneryDetailsPicture.setTpdz(fpurl.get(i));
                                // Each selected address is also appended to urllist for the
                                // viewer.
                                urllist.add(sceneryDetailsPicture);

                            }
                            // Tag 3 stores nothing here; new rows keep the pictures in selectList
                            // and detail rows in bodyinfos.
                            if ((1 == tag || 2 == tag || 6 == tag)) {//新增
                                if (selectList != null) {
                                    selectList.get(index - 1).setBxfpjh(fpjh);
                                    // refreshEdit redraws the thumbnails from the stored list and
                                    // also refills the note and amount, which fires the attached
                                    // watchers with the same values.
                                    refreshEdit(index);
                                }

                            } else if (4 == tag || 5 == tag) {
                                if (bodyinfos != null) {
                                    bodyinfos.get(index - 1).setBxfpjh(fpjh);
                                    refreshDetailEdit(index);
                                }

                            }
                        }

                    }
                    break;
                // Same handling as the case above.
                case 666:
                    if (data != null) {
                        pictrue_layout.removeAllViews();
                        ArrayList<String> fpurl = data.getStringArrayListExtra("SELECTED_PHOTOS");//接收凭证图片地址
                        if (fpurl != null) {
                            List<TravelAndApprovalAddFpurlinfos> fpjh = new ArrayList<>();
                            for (int i = 0; i < fpurl.size(); i++) {
                                TravelAndApprovalAddFpurlinfos fpdx = new TravelAndApprovalAddFpurlinfos();
                                fpdx.setUrl(fpurl.get(i));
                                fpjh.add(fpdx);
                                SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                                sceneryDetailsPicture.setTpdz(fpurl.get(i));
                                urllist.add(sceneryDetailsPicture);
                            }
                            if ((1 == tag || 2 == tag || 6 == tag)) {
                                if (selectList != null) {
                                    selectList.get(index - 1).setBxfpjh(fpjh);
                                    refreshEdit(index);
                                }

                            } else if (4 == tag || 5 == tag) {
                                if (bodyinfos != null) {
                                    bodyinfos.get(index - 1).setBxfpjh(fpjh);
                                    refreshDetailEdit(index);
                                }

                            }
                        }
                    }
                    break;
            }

        }
    }

    //凭证新增后的更新布局
    private void showPic(final List<TravelAndApprovalAddFpurlinfos> fpjh) {
        // Adds thumbnails without clearing pictrue_layout first; refreshEdit, refreshDetailEdit
        // and onActivityResult clear it before calling this.
        if (fpjh != null && !fpjh.isEmpty()) {
            for (int i = 0; i < fpjh.size(); i++) {
                String url = fpjh.get(i).getUrl();
                // Item is this thumbnail's voucher, which its delete handler removes by identity.
                final TravelAndApprovalAddFpurlinfos item = fpjh.get(i);
                View view = View.inflate(getActivity(), R.layout.photo_item, null);
                final ImageView photo_img = (ImageView) view.findViewById(R.id.phote_item_img);
                final ImageView deletepic_img = (ImageView) view.findViewById(R.id.photo_item_delete_img);
                // Tags 5 and 3 treat each url as a remote address loaded through x.image(), and
                // tag 3 also hides the delete button. Other tags treat it as a local file path.
                if (tag == 5 || tag == 3) {//加载网络图片
                    if (url != null) {
                        x.image().bind(photo_img, fpjh.get(i).getUrl());
                        pictrue_layout.addView(view);
                        if (tag == 3) {
                            SetViewUtils.setVisible(deletepic_img, false);
                        }
                    }
                } else {//加载本地图片
                    if (url != null) {
                        // A missing file still adds its thumbnail, just with no image; an existing
                        // one is decoded at full size with BitmapFactory.
                        File file = new File(url);
                        if (file.exists()) {
                            Bitmap bm = BitmapFactory.decodeFile(url);
                            photo_img.setImageBitmap(bm);

                        }
                        pictrue_layout.addView(view);
                    }
                }
                // Any thumbnail opens the viewer with all of urllist under the title "报销凭证", not
                // only the pictures of this row.
                photo_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TicketDetailsPictureInfoActivity.class);//跳转到图片浏览页面
                        intent.putExtra("SceneryDetailsPictures", urllist);
                        intent.putExtra("TOP_VALUE", "报销凭证");
                        startActivity(intent);
                    }
                });
                deletepic_img.setOnClickListener(new View.OnClickListener() {//删除凭证图片
                    @Override
                    public void onClick(View v) {
                        // Removes the thumbnail and drops this picture from both the viewer
                        // list and the row's voucher list.
                        pictrue_layout.removeView(view);
                        // Only the first entry with the same address is removed, so a duplicated
                        // address leaves the other copies in urllist.
                        for (int k = 0; k < urllist.size(); k++) {
                            if (TextUtils.equals(urllist.get(k).getTpdz(), item.getUrl())) {
                                urllist.remove(k);
                                break;
                            }
                        }
                        // Removes by identity from the list passed in, which is the list the row's
                        // getBxfpjh returned, so changePic and later redraws see the shorter list.
                        fpjh.remove(item);
                    }
                });
            }

        }
    }

    /**
     * 校验数据
     */
    public boolean checkEdit() {
        // The local tag hides the mode field. Only an empty amount fails and shows a toast, so "0"
        // or a non-numeric text passes.
        boolean tag = true;
        if (TextUtils.isEmpty(reimbursement_price_content.getText())) {
            ToastUtils.Toast_default("请填写报销金额");
            tag = false;
        }
        return tag;

    }

    /**
     * 输入金额变化监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stays 0 when neither list has rows, so any positive entry would be reset to "0.0".
            double money = 0;
            if (selectList != null && !selectList.isEmpty()) {
                // The cap for new rows is the row's ticket price pj. For detail rows, the cap is
                // the linked amount fyje. Typing "650" against a pj of "500" resets the field to "500.0"
                // and shows "不能超过500.000000元", because %f always prints six decimals.
                money = Double.parseDouble(selectList.get(index - 1).getPj());
            } else if (bodyinfos != null && !bodyinfos.isEmpty()) {
                // fyje goes through String.valueOf before parsing, so its text form must be a
                // number.
                money = Double.parseDouble(String.valueOf(bodyinfos.get(index - 1).getFyje()));
            }
            String msg = String.format("不能超过%f元", money);
            // Empty text skips the check. An unparsable partial entry such as "." returns without
            // capping and is still stored by afterTextChanged.
            if (!TextUtils.isEmpty(s.toString())) {
                double v;
                try {
                    v = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // An amount equal to the cap is allowed. Resetting the field fires this watcher
                // again with "500.0", which equals the cap, so the reset does not repeat.
                if (v > money) {
                    SetViewUtils.setView(reimbursement_price_content, String.valueOf(money));
                    ToastUtils.Toast_default(msg);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the typed amount on the current row so switching rows and coming back keeps
            // it. New rows keep it in editJe and leave pj untouched as the cap. Detail rows
            // overwrite bxje.
            if (selectList != null && !selectList.isEmpty()) {
                selectList.get(index - 1).setEditJe(s.toString());
            } else if (bodyinfos != null && !bodyinfos.isEmpty()) {
                bodyinfos.get(index - 1).setBxje(s.toString());
            }

        }
    };
    /**
     * 备注输入
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        // Stores the note for new rows only; it is attached only in tags 1, 2 and 6.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes to the row picked by index, so paging first updates index and then the refill
            // writes that row's own note back to it.
            selectList.get(index - 1).setNote(s.toString());
        }
    };
}
