/*
 * Shows the logged-in member's profile, switches it between view and edit mode, and saves changes
 * or a new head image to the server. initWidget puts the cached member id into the shared
 * modifyRequest, then builds the top bar and the fragment pager. The top bar's right button
 * toggles isEdit; leaving edit mode validates the form and calls updateMemberInfo. In edit mode,
 * tapping the head image asks for storage permission and opens the photo picker. onActivityResult
 * uploads the picked photo, caches a copy locally, stores the returned address in modifyRequest
 * and calls updateMemberInfo.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.request.UploadPhotoRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.response.UploadPhotoResponse;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.UserInfoB2GFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：用户信息
 * 
 */
@ContentView(R.layout.user_info_act)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.user_topview)
	TopView topView;
	@ViewInject(R.id.user_head_img)
	ImageView user_head_img;
	@ViewInject(R.id.user_head_img_layout)
	RelativeLayout user_head_img_layout;
	@ViewInject(R.id.user_info_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;
	@ViewInject(R.id.user_head_arrow_layout)
	private LinearLayout arrow_layout;
	/**
	 * Edit-mode flag; it controls the arrow's visibility, the fragment's mode and whether the head
	 * image can be tapped. It starts false, so the head image is not clickable until editing
	 * begins.
	 */
	public boolean isEdit = false;
	/**
	 * Always the first pager page, and the only page the edit/save button acts on.
	 */
	private MemberInfoFragment memberInfoFragment = new MemberInfoFragment();
	private UserInfoB2GFragment uerinfob2Gfragment;
	/**
	 * A single request reused across saves: initWidget sets the member id, fromatRequest fills the
	 * form fields, and the upload callbacks set yhtx. A head address set earlier therefore stays
	 * in later saves.
	 */
	public MemberModifyRequest modifyRequest = new MemberModifyRequest();
	/**
	 * Request code that onActivityResult checks to recognise the picker's result.
	 */
	public static final int UPDATE_HEAR_IMG = 100;
	/**
	 * Passed to the picker as the current selection, then replaced by the paths the picker
	 * returns.
	 */
	private ArrayList<String> photoPaths = new ArrayList<>();


	/**
	 * 初始化fragments
	 */
	private void initBindFragment() {
		// Stays empty outside the B2G case, so the single page gets no tab labels.
		ArrayList<String> icatorStr = new ArrayList<>();
		ArrayList<Fragment> fragments = new ArrayList<>();
		fragments.add(memberInfoFragment);
		// apptraveltype is not declared here, so it is inherited; only the B2G type adds the
		// second page and its tab line.
		if ("B2G".equals(apptraveltype)) {
			toolbuttom.setLineHeight((int) getResources().getDimension(R.dimen.dp_5));
			icatorStr.add("个人信息");
			icatorStr.add("员工信息");
			uerinfob2Gfragment = new UserInfoB2GFragment();
			fragments.add(uerinfob2Gfragment);
		} else {
			toolbuttom.setLineShow(false);
		}
		toolbuttom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldPos, int newPos) {
				// The edit button is shown only on page 0, because only memberInfoFragment
				// supports editing.
				topView.setRightVisible(newPos == 0);
			}
		});
	}

	private void initTopView(){
		topView.setTitle("个人资料");
		topView.setRightButtonBg(R.mipmap.user_edit);
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Saving happens only when checkInput passes; otherwise isEdit stays true and the
				// lines after this block reapply edit mode.
				if (isEdit) {//当前编辑状体，设置未不编辑模式
					if (memberInfoFragment.checkInput()) {
						isEdit = false;
						topView.setRightButtonBg(R.mipmap.user_edit);
						topView.setRightButtontext("");
						updateMemberInfo();
					}
				}else {//当前不可编辑模式，设置为编辑状态
					isEdit = true;
					topView.setRightButtontext("保存");
					// The button now shows the text "保存", so 0 is passed in place of the edit
					// icon.
					topView.setRightButtonBg(0);
				}
				// Runs after both branches so the arrow, the fragment and the head layout always
				// match the new isEdit value.
				SetViewUtils.setVisible(arrow_layout, isEdit);
				memberInfoFragment.changeModel(isEdit);
				user_head_img_layout.setClickable(isEdit);
			}
		});
	}

	//修改个人信息
	public void updateMemberInfo(){
		// Must run before toXML below, or the request would be serialized without the form's
		// current values.
		memberInfoFragment.fromatRequest(modifyRequest);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String rspnXML) {
				LoginResponse response = PraseUtils.parseJson(rspnXML, LoginResponse.class);
				if (response.isSuccess()) {
					// For B2G, the cached member is patched from the values that were sent.
					// Otherwise the response replaces the cached member and the login status is
					// set again.
					if ("B2G".equals(VeApplication.getAppTravelType())){
						LoginResponse cacheResponse = CacheLoginMemberInfo.getVipMember();
						cacheResponse.setXm(modifyRequest.getYgxm());
						cacheResponse.setYwxm(modifyRequest.getYwm());
						cacheResponse.setXb(modifyRequest.getXb());
						cacheResponse.setCsrq(modifyRequest.getSr());
						cacheResponse.setSjh(modifyRequest.getSjh());
						cacheResponse.setEmail(modifyRequest.getYx());
						cacheResponse.setLxdz(modifyRequest.getLxdz());
						cacheResponse.setZjjh(modifyRequest.getZjjh());
						cacheResponse.setEmail(modifyRequest.getYx());
						memberInfoFragment.refreshViewShow(cacheResponse);
					}else {
						CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UserInfoActivity.this);
						CacheLoginMemberInfo.setVipMember(response);
						memberInfoFragment.refreshViewShow(response);
					}
				} else {
					// Shows the server's message when the response is not a success.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) { }
		});
	}

	@Override
	public void initWidget() {
		// No cached member means no id is set. Both ids come from getClkid; B2G stores it as
		// psgid, other types as clkid.
		if (CacheLoginMemberInfo.getVipMember() != null) {
			LoginResponse cacheResponse = CacheLoginMemberInfo.getVipMember();
			if ("B2G".equals(VeApplication.getAppTravelType())){
				modifyRequest.setPsgid(cacheResponse.getClkid());
			}else {
				modifyRequest.setClkid(cacheResponse.getClkid());
			}
		}
		// The top bar is set up before the pager, and the head layout's clickability is then tied
		// to the initial isEdit (false).
		initTopView();
		initBindFragment();
		SetViewUtils.setHeadBg(user_head_img);
		user_head_img_layout.setOnClickListener(this);
		user_head_img_layout.setClickable(isEdit);
		SetViewUtils.setVisible(arrow_layout, isEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_head_img_layout:
				// Opens the picker only once the storage permission is granted: one photo, three
				// columns, no GIFs, camera allowed, with the last selection preselected.
				checkSdCardPermission(new MemberLoginLogic.RequestCallBack() {
					@Override
					public void execut(boolean isSuccess) {
						if (isSuccess) {
							PhotoPicker.builder()
									.setPhotoCount(1)
									.setGridColumnCount(3)
									.setShowGif(false)
									.setShowCamera(true)
									.setSelected(photoPaths)
									.start(UserInfoActivity.this, UPDATE_HEAR_IMG);
						}else {
							ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
						}
					}
				});
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a successful result from this activity's picker that carries data; every
		// call still reaches super at the end.
		if (RESULT_OK == resultCode && requestCode == UPDATE_HEAR_IMG && data != null){
			photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
			// The picker allows one photo, so the first path is the chosen image.
			String path = photoPaths.get(0);
			File file = new File(path);
			// If the picked file is gone, nothing is uploaded.
			if (file.exists()) {//判断文件是否存在
				//转换64位编码上传
				String urlData = BitmapUtils.Bitmap2StrByBase64(path, 500);
				// B2C sends one flat upload request; every other type wraps a single photo entry
				// in the wjjh list.
				if("B2C".equals(apptraveltype)){//b2c
					final UploadPhotoRequest request = new UploadPhotoRequest();
					request.setTpsj(urlData);
					request.setTplb("1");
					// The extension is the text after the last dot, e.g. "/sdcard/DCIM/a.jpg"
					// gives "jpg". With no dot, lastIndexOf gives -1, so the whole path is sent.
					String tphz = path.substring(path.lastIndexOf(".")+1);
					request.setTphz(tphz);
					CommonlyLogic.uploadPhoto(UserInfoActivity.this, request, new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String rspnXML) {
							UploadPhotoResponse response = PraseUtils.parseJson(rspnXML, UploadPhotoResponse.class);
							if (response.isSuccess()){
								if(StringUtils.isNotBlank(response.getTpdz())){
									String destPath = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
									// Every "/" is removed from the returned address to make a
									// flat file name, e.g. "head/12/a.png" becomes "head12a.png"
									// in the external cache directory.
									String destName = response.getTpdz().replaceAll("\\/", "");
									if ("B2C".equals(apptraveltype)){
										// The preference key holding the cached head-image path
										// depends on the travel type.
										SharedPreferencesUtils.put("HEAD_NAME_B2C", destPath + "/" + destName);
									}else if ("B2G".equals(apptraveltype)){
										SharedPreferencesUtils.put("HEAD_NAME_B2G", destPath + "/" + destName);
									}
									try {
										String path = photoPaths.get(0);
										File file = new File(path);
										if(file.exists()){
											// Copies the picked file into the cache under that
											// name, then refreshes the head image view; an
											// IOException is only printed.
											FileUtils.copyFile(file, new File(destPath, destName));
											SetViewUtils.setHeadBg(user_head_img);
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
									// The uploaded address goes into modifyRequest, and the
									// profile is saved with the current form values as well.
									modifyRequest.setYhtx(response.getTpdz());
									updateMemberInfo();
								}
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						}
					});
				}else{//b2g
					UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
					List<UploadPhotoinfos> wjjh = new ArrayList<UploadPhotoinfos>();
					UploadPhotoinfos uploadPhotoinfos = new UploadPhotoinfos();
					uploadPhotoinfos.setTpsj(urlData);
					uploadPhotoinfos.setTplb("1");
					String tphz = path.substring(path.lastIndexOf(".")+1);
					uploadPhotoinfos.setTphz(tphz);
					wjjh.add(uploadPhotoinfos);
					request.setWjjh(wjjh );
					CommonlyLogic.uploadPhoto(UserInfoActivity.this, request, new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String rspnXML) {
							UploadPhotoB2GResponse response = PraseUtils.parseJson(rspnXML, UploadPhotoB2GResponse.class);
							if (response.isSuccess()){
								// Only the first returned entry is used; a null or empty list, or
								// a blank address, ends the flow without saving.
								List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
								if(tpdzjh!=null&&!tpdzjh.isEmpty()){
									UpLoadPhotoResinfos tpdzdx = tpdzjh.get(0);
									if(StringUtils.isNotBlank(tpdzdx.getTpdz())){
										String destPath = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
										String destName = tpdzdx.getTpdz().replaceAll("\\/", "");
										if ("B2C".equals(apptraveltype)){
											SharedPreferencesUtils.put("HEAD_NAME_B2C", destPath + "/" + destName);
										}else if ("B2G".equals(apptraveltype)){
											SharedPreferencesUtils.put("HEAD_NAME_B2G", destPath + "/" + destName);
										}
										try {
											String path = photoPaths.get(0);
											File file = new File(path);
											if(file.exists()){
												FileUtils.copyFile(file, new File(destPath, destName));
												SetViewUtils.setHeadBg(user_head_img);
											}
										} catch (IOException e) {
											e.printStackTrace();
										}
										modifyRequest.setYhtx(tpdzdx.getTpdz());
										updateMemberInfo();
									}
								}


							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						}
					});
				}
			}
		}
		// Passes every result on to BaseActivity, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
