/*
 * Screen for creating or editing a travel reimbursement claim, driven by the launch intent's
 * "page" extra: 1 edits an existing claim, 2 starts from selected orders, and anything else starts
 * a new claim. initWidget reads that mode, gives the embedded separate fragment matching
 * arguments, and installs a bottom bar with two buttons. Both buttons go through
 * getAddRequestData, which merges the detail rows cached in ApprovalCache, uploads any local
 * invoice photos and writes the returned addresses back into the rows. doAddRequest then posts the
 * claim, and on success either finishes with result 200 or opens the approval submission view. The
 * public refresh and price methods recompute the totals that are shown and sent, sharing zfy,
 * sqbxfy, finalbxfy and the head and body lists.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalReimburseSeperateFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddReimburseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_reimbursement_fragment)
public class TravelAndApprovalNewAddReimActivity extends BaseActivity implements View.OnClickListener {

	// 报销修改传入的报销单号
	String ddbh;

	// 修改报销单传入的bean
	TravelAndApprovalReimbursementResponse editResponse;
	// 请求返回的数据
	TravelAndApprovalAddReimburseResponse response;
	// 创建底部fragment实列
	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
	// 存送审人
	CommonSendApproveInterface chooseapprovepeopleinterface;

	/**
	 * Its arguments are set in initJumpData before initWidget attaches it, so the mode TAG is in
	 * place when the fragment is added.
	 */
	public TravelAndApprovalReimburseSeperateFragment seperateFragment = new TravelAndApprovalReimburseSeperateFragment();
	/**
	 * Read once from the intent in initJumpData, with 0 as the default. 1 means edit, 2 means
	 * selected orders, and every other value means a new claim.
	 */
	int page;
	/**
	 * Sum of the head rows' fpfy values, recomputed by refreshData and sent as zfy. It stays 0 if
	 * refreshData never ran.
	 */
	double zfy;
	/**
	 * Sum of the head rows' sqbxfy values, sent as sqbxzje in doAddRequest.
	 */
	double sqbxfy;

	/**
	 * Total shown in applyallprice_tv. refreshData resets it to sqbxfy, and refreshPrice lowers it
	 * without touching sqbxfy.
	 */
	double finalbxfy;
	// 明细tv
	@ViewInject(R.id.travelandapproval_reimbursement_detail_tv)
	TextView detail_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_applyallprice_tv)
	TextView applyallprice_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_applyprice_layout)
	LinearLayout applyprice_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_borrowprice_tv)
	TextView borrowprice_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_discountprice_tv)
	TextView discountprice_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_seperate_layout)
	LinearLayout seperate_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_state_tv)
	TextView state_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_people_tv)
	TextView people_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_num_layout)
	RelativeLayout num_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_num_tv)
	TextView num_tv;
	@ViewInject(R.id.travelandapproval_reimbursement_topview)
	TopView topview;

	/**
	 * In edit mode this list is replaced by the edited claim's own list in initJumpData.
	 */
	List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<TravelAndApprovalReimburseDeatilHeadinfos>();
	/**
	 * In edit mode this is the claim's detail list. On every save, getAddRequestData empties it
	 * and refills it from the cache.
	 */
	List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();

	// 底部价格bean
	// 添加明细底部
	BottomPriceInfo bottomPriceInfo;
	/**
	 * Created once in initWidget and reused for every save attempt, so fields set by an earlier
	 * attempt carry over to the next one.
	 */
	TravelAndApprovalAddReimburseRequest request;

	/**
	 * Set by whichever bottom button was pressed, and read only after the save succeeds to choose
	 * between finishing and opening the approval view.
	 */
	boolean isApproval = false;
	@Override
	public void initWidget() {
		request = new TravelAndApprovalAddReimburseRequest();
		// Clears the shared singleton's selections so rows picked on an earlier screen don't
		// appear in this claim.
		if (ApprovalCache.getInstance().bodyinfos != null) {
			ApprovalCache.getInstance().bodyinfos.clear();
		}
		if (ApprovalCache.getInstance().getAllSeletlist() != null) {
			ApprovalCache.getInstance().getAllSeletlist().clear();
		}
		// Must run before initTopView and initView, because both read page, and initView also
		// reads editResponse.
		initJumpData();
		initTopView();
		// Default applicant label from the logged-in member. In edit mode, initView overwrites it
		// with the claim's own applicant.
		if (CacheLoginMemberInfo.getVipMember() != null) {
			SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm() + "(" + CacheLoginMemberInfo.getVipMember().getBmmc() + ")");
		}
		detail_tv.setOnClickListener(this);
		initView();
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_seperate_layout, seperateFragment).replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomButtonsFragment).commit();
		// Configures the bottom fragment object directly, which works whether or not the committed
		// transaction has run yet.
		setAddBottom();
	}

	private void initJumpData() {
		page = getIntent().getIntExtra("page", 0);// 页面跳转标示
		if (1 == page) {// 修改
			// In edit mode the intent must carry "listinfos". Otherwise editResponse is null and
			// the next lines throw.
			editResponse = (TravelAndApprovalReimbursementResponse) getIntent().getSerializableExtra("listinfos");
			ddbh = getIntent().getStringExtra("ddbh");
			headinfoses = editResponse.getBxbtjh();
			bodyinfoses = editResponse.getBxmxjh();
			SetViewUtils.setVisible(num_layout, true);
			num_tv.setText(ddbh);
			Bundle bundle = new Bundle();
			// TAG selects the fragment's mode: 5 for edit, 6 for selected orders, 1 for new.
			bundle.putSerializable("TAG", 5);
			bundle.putSerializable("headinfoses", (Serializable) headinfoses);
			bundle.putSerializable("bodyinfoses", (Serializable) bodyinfoses);
			seperateFragment.setArguments(bundle);
		} else if (2 == page) {// 动态添加明细
			List<TravelAndApprovalGetReimburseListinfos> listinfos = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectList");
			// If page is 2 but the list is missing or empty, the fragment gets no arguments at
			// all.
			if (listinfos != null && !listinfos.isEmpty()) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("TAG", 6);
				bundle.putSerializable("listinfos", (Serializable) listinfos);
				seperateFragment.setArguments(bundle);
			}
		} else {// 新增
			Bundle bundle = new Bundle();
			bundle.putSerializable("TAG", 1);
			seperateFragment.setArguments(bundle);
		}
	}

	private void initView() {
		if (1 == page) {
			state_tv.setText("(" + editResponse.getSpztmc() + ")");
			people_tv.setText(editResponse.getCxrxm() + "(" + editResponse.getBmmc() + ")");
			double sqjsje = 0, cdje = 0;
			// Only rows of type 99001 or 99003 count toward the two amounts, and they also reveal
			// the applied-price panel. For example, a 99001 row with fyje "100" and bxje "80" plus
			// a 01001 row with fyje "50" show ¥100 and ¥80. Each row's yelx must be non-null.
			if (editResponse.getBxmxjh() != null && !editResponse.getBxmxjh().isEmpty()) {
				for (int i = 0; i < editResponse.getBxmxjh().size(); i++) {
					if (editResponse.getBxmxjh().get(i).getYelx().equals("99001")
							|| editResponse.getBxmxjh().get(i).getYelx().equals("99003")) {
						applyprice_layout.setVisibility(View.VISIBLE);
						if (editResponse.getBxmxjh().get(i).getFyje() != null) {
							sqjsje += Double.parseDouble(editResponse.getBxmxjh().get(i).getFyje());
						}
						if (editResponse.getBxmxjh().get(i).getBxje() != null) {
							cdje += Double.parseDouble(editResponse.getBxmxjh().get(i).getBxje());
						}					 
					} 
				}
				SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));
				SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));
			}

		} else if (2 == page) {// 动态添加明细
			// In selected-orders mode, ddbh comes from the "sqdh" extra instead of "ddbh".
			ddbh = getIntent().getStringExtra("sqdh");
		}else{
			applyprice_layout.setVisibility(View.GONE);
		}
	}

	private void initTopView() {
		if (page == 1) {
			topview.setTitle("修改报销单");
		} else {
			topview.setTitle("新增报销单");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.travelandapproval_reimbursement_detail_tv:
			intent = new Intent(this, TravelAndApprovalRelateBorrowListActivity.class);
			// The current detail rows are passed to the related-borrow screen only when there are
			// any.
			if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
				intent.putExtra("bodyinfoses", (Serializable) bodyinfoses);
			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Handed to the approval view in goApprvoal. refreshViewRequest ends this screen with result
	 * 200, and the other callback keeps the approver interface so onActivityResult can deliver
	 * chosen approvers to it.
	 */
	OrderDetailInterface orderDetailInterface = new OrderDetailInterface() {

		@Override
		public void refreshViewRequest() {
			Intent intent = new Intent();
			TravelAndApprovalNewAddReimActivity.this.setResult(200, intent);
			finish();
		}

		@Override
		public void refreshCommonSendApproveInterface(
				CommonSendApproveInterface approveinterface) {
			chooseapprovepeopleinterface = approveinterface;
		}
	};

	private void getAddRequestData() {
		// Rebuilds the body list from the three cached category lists in a fixed order. Each row's
		// position here becomes the x index used to place its uploaded photo addresses.
		bodyinfoses.clear();
		if (ApprovalCache.getInstance().jtBodyinfos != null && !ApprovalCache.getInstance().jtBodyinfos.isEmpty()) {
			bodyinfoses.addAll(ApprovalCache.getInstance().jtBodyinfos);
		}
		if (ApprovalCache.getInstance().zsBodyinfos != null && !ApprovalCache.getInstance().zsBodyinfos.isEmpty()) {
			bodyinfoses.addAll(ApprovalCache.getInstance().zsBodyinfos);
		}
		if (ApprovalCache.getInstance().qtBodyinfos != null && !ApprovalCache.getInstance().qtBodyinfos.isEmpty()) {
			bodyinfoses.addAll(ApprovalCache.getInstance().qtBodyinfos);
		}
		if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
			String tpsj;
			UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
			List<UploadPhotoinfos> wjjh = new ArrayList<UploadPhotoinfos>();
			// Each invoice whose url names an existing local file is Base64-encoded and tagged
			// with its row index i and invoice index j. Invoices whose url is not a local file
			// keep their url unchanged.
			for (int i = 0; i < bodyinfoses.size(); i++) {

				if (bodyinfoses.get(i).getBxfpjh() != null && !bodyinfoses.get(i).getBxfpjh().isEmpty()) {

					for (int j = 0; j < bodyinfoses.get(i).getBxfpjh().size(); j++) {
						UploadPhotoinfos photoitem = new UploadPhotoinfos();
						String path = bodyinfoses.get(i).getBxfpjh().get(j).getUrl();
						File file = new File(path);
						if (file.exists()) {
							tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
							photoitem.setTpsj(tpsj);
							photoitem.setTplb("2");
							photoitem.setTphz("png");
							photoitem.setX(i);
							photoitem.setY(j);
							wjjh.add(photoitem);
						}

					}
				}
			}
			// The local photos of every body are collected in wjjh and uploaded in one request.
			if (!wjjh.isEmpty()) {
					request.setWjjh(wjjh);
					CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							UploadPhotoB2GResponse response = PraseUtils.parseJson(json,
									UploadPhotoB2GResponse.class);
							if (response.isSuccess()) {
								List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
								if (tpdzjh != null && !tpdzjh.isEmpty()) {
									for (int i = 0; i < tpdzjh.size(); i++) {
										// Returned addresses are matched to wjjh by position. With
										// photos tagged (0,1) and (2,0), tpdzjh[0] replaces row
										// 0's invoice 1 and tpdzjh[1] replaces row 2's invoice 0.
										bodyinfoses.get(wjjh.get(i).getX()).getBxfpjh().get(wjjh.get(i).getY())
										.setUrl(tpdzjh.get(i).getTpdz());
									}
								}

								// The claim is saved only after a successful upload, so the rows
								// carry the returned addresses instead of local paths.
								doAddRequest();
							} else {
								ToastUtils.Toast_default(response.getRtp()==null?"上传图片失败！":response.getRtp());
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						}
					});
			} else {
				// With no local photos, the claim is saved right away.
				doAddRequest();
			}

		} else {
			// With no detail rows, nothing is sent and only a toast is shown.
			ToastUtils.Toast_default("还未添加任何报销明细！");
		}
	}

	private void doAddRequest(){
		if (page == 1) {
			// "U" updates the claim identified by ddbh, and "I" inserts a new one.
			request.setCzlx("U");
			request.setBxdh(ddbh);
		} else {
			request.setCzlx("I");
		}
		// Totals are whatever refreshData last computed, as strings produced by String.valueOf,
		// for example "130.0".
		request.setZfy(String.valueOf(zfy));
		request.setSqbxzje(String.valueOf(sqbxfy));
		request.setBxbtjh(headinfoses);
		request.setBxmxjh(bodyinfoses);
		// The request is serialized to XML and sent with a progress dialog. The response is kept
		// in the response field so goApprvoal can read the new claim number.
		new ProgressDialog(TravelAndApprovalNewAddReimActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.modifyExpenseAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						response = PraseUtils.parseJson(json, TravelAndApprovalAddReimburseResponse.class);
						if (response.isSuccess()) {
							// A successful save either continues to submission or, for a draft,
							// returns result 200 and closes.
							if (isApproval) {
								goApprvoal();
							} else {
								Intent intent = new Intent();
								TravelAndApprovalNewAddReimActivity.this.setResult(200, intent);
								finish();
							}
						} else {
							ToastUtils.Toast_default(response.getRtp()==null?"新增报销单失败!":response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常，请重试！");
					}
				});
	}

	/**
	 * 送审直接完毕，弹出送审界面
	 */
	private void goApprvoal() {
		// The related-order list holds the saved claim's number with type 99004. It is left empty
		// if no response was stored.
		List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
		RelatedOrderInfo info = new RelatedOrderInfo();
		if (response != null) {
			info.setOno(response.getBxdbh());
			info.setOtp("99004");
			orderinfo.add(info);
		}
		// orderDetailInterface is passed so the approval view can hand back its approver interface
		// and close this screen when done.
		CommonlyLogic.showApprovalViewShow(this, "12", "1", false, orderinfo, null, null,
				orderDetailInterface);
	}

	/**
	 * 底部视图,存为草稿和直接送审按钮
	 */
	public void setAddBottom() {

		// The buttons are matched by title text, so the titles added here must stay identical to
		// the strings compared in onClick.
		bottomPriceInfo = new BottomPriceInfo();// 设置view
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		buttonConfigs.add(new GroupButton.ButtonConfig("存为草稿"));
		buttonConfigs.add(new GroupButton.ButtonConfig("直接送审"));
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// Both buttons run the same upload-and-save path and differ only in isApproval.
				if (config.getTitle().equals("直接送审")) {
					isApproval = true;
					getAddRequestData();
				}
				if (config.getTitle().equals("存为草稿")) {
					isApproval = false;
					getAddRequestData();
				}
			}
		});

		bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Chosen contacts are converted to approvers and pushed to the stored interface. Nothing
		// happens if no interface has been registered yet.
		if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data
						.getSerializableExtra("contacts");
				if (contacts != null && !contacts.isEmpty()) {
					List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
							.changeClkMXToApproverPeople(contacts);
					if (changeClkMXToApproverPeople != null
							&& !changeClkMXToApproverPeople.isEmpty()) {
						if (chooseapprovepeopleinterface != null) {
							chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
						}
					}
				}
			}
		} else if (requestCode == 100) {
			// Request code 100 belongs to the separate fragment, so its results are forwarded
			// there.
			seperateFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A null list leaves everything unchanged. An empty list zeroes zfy and sqbxfy but leaves
	 * finalbxfy and the label as they were. For fpfy "120.5" and "30" with sqbxfy "100" and "30",
	 * zfy becomes 150.5, sqbxfy 130, and the label shows ¥130 as formatted by FormatUtils.
	 */
	public void refreshData(List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses) {
		if (headinfoses != null) {
			zfy = 0;
			sqbxfy = 0;
			if (headinfoses != null && !headinfoses.isEmpty()) {
				for (int i = 0; i < headinfoses.size(); i++) {
					if (headinfoses.get(i) != null) {
						// A null fee is skipped; parseDouble throws on a non-numeric one, so
						// fpfy and sqbxfy must be numeric when present.
						if (headinfoses.get(i).getFpfy() != null) {
							zfy = zfy + Double.parseDouble(headinfoses.get(i).getFpfy());
						}
						if (headinfoses.get(i).getSqbxfy() != null) {
							sqbxfy = sqbxfy + Double.parseDouble(headinfoses.get(i).getSqbxfy());
						}
					}
				}
				// finalbxfy restarts from the fresh sum, discarding any earlier refreshPrice
				// deductions.
				finalbxfy = sqbxfy;
				SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(sqbxfy));
			}
		}
	}

	/**
	 * Only the displayed total drops, for example 130 minus 30 shows 100. zfy and sqbxfy, which
	 * are sent on save, change only when refreshData runs again.
	 */
	public void refreshPrice(double removePrice) {
		finalbxfy = finalbxfy-removePrice;
		SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));
	}

	/**
	 * 设置底部费用
	 * @param listinfos
	 */
	public void setBottomPrice(List<TravelAndApprovalGetReimburseListinfos> listinfos) {
		// Applies the same 99001 and 99003 filter as initView, but to order list rows using pj and
		// editJe. It also fills each row's trip text. ddlx must be non-null.
		double sqjsje = 0, cdje = 0;
		for (int i = 0; i < listinfos.size(); i++) {
			TravelAndApprovalGetReimburseListinfos listinfos1 = listinfos.get(i);
			String ddlx = listinfos1.getDdlx();
			if (ddlx.equals("99001") || ddlx.equals("99003")) {

				applyprice_layout.setVisibility(View.VISIBLE);
				if (listinfos1.getPj() != null) {
					sqjsje += Double.parseDouble(listinfos1.getPj());
				}
				if (listinfos1.getEditJe() != null) {
					cdje += Double.parseDouble(listinfos1.getEditJe());
				}
			}
			// 按订单类型拼接行程信息
			if(!"99001".equals(listinfos1.getYwlx())){
				if (ddlx.equals("01001")) {
					listinfos1.setXcxx(listinfos1.getCfd() + "-" + listinfos1.getDdd());
				} else if (ddlx.equals("06001")) {
					listinfos1.setXcxx(listinfos1.getCfd() + "-" + listinfos1.getDdd());
				} else if (ddlx.equals("10001")) {
					listinfos1.setXcxx(listinfos1.getCxms() + " " + listinfos1.getCfd() + "-" + listinfos1.getDdd());
				} else if (ddlx.equals("03001")) {
					listinfos1.setXcxx(listinfos1.getCxms());
				} else if (ddlx.equals("07001")) {
					listinfos1.setXcxx(listinfos1.getCxms());
				} else if (ddlx.equals("08001")) {
					listinfos1.setXcxx(listinfos1.getCfzd());
				} else if (ddlx.equals("09001")) {
					listinfos1.setXcxx(listinfos1.getCxms());
				} else if (ddlx.equals("05001")) {
					listinfos1.setXcxx(listinfos1.getCxms());
				} else if (ddlx.equals("99003")) {
					listinfos1.setXcxx(listinfos1.getCxms());
				} else if (ddlx.equals("00001")) {
					listinfos1.setXcxx(listinfos1.getCxms());
				}
			}
		}
		// The labels are always rewritten, showing ¥0 when no row matched. The panel is only ever
		// made visible here, never hidden.
		SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));
		SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));
	}
	/**
	 * 设置底部费用
	 * @param listinfos
	 */
	public void setResultBottomPrice(List<TravelAndApprovalReimburseDetailBodyinfos> listinfos) {
		// Same sums as the edit branch of initView, but over the detail rows passed in. Each row's
		// yelx must be non-null.
		double sqjsje = 0, cdje = 0;
		for (int i = 0; i < listinfos.size(); i++) {
			TravelAndApprovalReimburseDetailBodyinfos listinfos1 = listinfos.get(i);
			String ddlx = listinfos1.getYelx();
			if (ddlx.equals("99001") || ddlx.equals("99003")) {

				applyprice_layout.setVisibility(View.VISIBLE);
				if (listinfos1.getFyje() != null) {
					sqjsje += Double.parseDouble(listinfos1.getFyje());
				}
				if (listinfos1.getBxje() != null) {
					cdje += Double.parseDouble(listinfos1.getBxje());
				}
			}
		}
		SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));
		SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));
	}

}
