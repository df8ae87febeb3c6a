/*
 * Captures the current activity window to a PNG on external storage and opens the ShareSDK one-key
 * share dialog. Both showShare overloads first take the screenshot, then initialise the SDK, fill
 * the OnekeyShare fields and show it. The static pic_path is shared between them: the capture sets
 * it to the saved file path, and showShare shares it when the caller supplies no image.
 * getTopActivity separately reports the component of the topmost running task.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SharedUtils {
	
	/**
	 * Starts as the screenshot directory; GetandSaveCurrentImage replaces it with the PNG file
	 * path, and the showShare overloads share that file when given no image.
	 */
	private static String pic_path = getSDCardPath()+"/Demo/ScreenImages";
	/**
	 * Delegates to the varargs showShare, so a screenshot is taken and the first given path, if
	 * any, is shared.
	 */
	public static void showOnekeyshare(String platform,boolean silent ,Context context,String... shareImagePath){
		showShare(context, shareImagePath);
	}
	/**
	 * The context must be an Activity, otherwise both casts throw ClassCastException; the saved
	 * image is the decor view's drawing cache.
	 */
	private static void GetandSaveCurrentImage(Context mContext) {
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		View decorview = ((Activity) mContext).getWindow().getDecorView();
		decorview.setDrawingCacheEnabled(true);
		// Enabling the cache first lets getDrawingCache render the decor view; that render is the
		// bitmap written below.
		Bmp = decorview.getDrawingCache();
		// When external storage is not mounted nothing is written and pic_path keeps its previous
		// value.
		if(getSDCardPath()!=null) {
			String SavePath = getSDCardPath()+"/Demo/ScreenImages";
			try {
				File path = new File(SavePath);
				// The name is always Screen_1.png, so each capture overwrites the last one.
				String filepath = SavePath + "/Screen_" + 1 + ".png";
				// Set before any I/O, so pic_path names the file even if the write below fails.
				pic_path = filepath;
				File file = new File(filepath);
				if (!path.exists()) {
					path.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}

				FileOutputStream fos = null;
				fos = new FileOutputStream(file);
				if (null != fos) {
					// PNG is lossless, so the quality value 90 has no effect.
					Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns null unless external storage is in the mounted state.
	 */
	private static String getSDCardPath(){  
       	boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
       	return sdcardExist?Environment.getExternalStorageDirectory().toString():null;
    }  
	public static void showShare(Context context, String... shareImagePath) {     
		// Capturing first ensures pic_path points at a fresh screenshot before the fallback below
		// reads it.
		GetandSaveCurrentImage(context);
		OnekeyShare oks = new OnekeyShare();
		ShareSDK.initSDK(context,"YOUR_SHARESDK_APP_KEY");
		// The share link is the stored namespace followed by a fixed path and the stored company
		// id as the compid query value.
		String sharedUrl = SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+"/b2g/login/viewwx?compid="+SharedPreferencesUtils.get(PropertiesUtil.VDMS_COMPID);
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// title标题	
		oks.setTitle("分享");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(sharedUrl);
		// text是分享文本      
		oks.setText("下载地址："+sharedUrl);
		//imagePath是图片的本地路径
		if(shareImagePath!=null&&shareImagePath.length>0){
			// Only the first of the given paths is used.
			oks.setImagePath(shareImagePath[0]);
		}else{
			oks.setImagePath(pic_path);
		}
		oks.setUrl(sharedUrl);
		//comment是对这条分享的评论
		oks.setComment("分享");
		//site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));  
		//siteUrl是分享此内容的网站地址
		oks.setSiteUrl(sharedUrl);      
		// 启动分享GUI    
		oks.show(context);
	}
	/**
	 * Caller supplies title, comment, image path and link; the share text is the link itself.
	 */
	public static void showShare(Context context, String title,String content,String imgUrl,String sharedUrl) {     
		GetandSaveCurrentImage(context);
		OnekeyShare oks = new OnekeyShare();
		ShareSDK.initSDK(context,"YOUR_SHARESDK_APP_KEY");
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题	
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(sharedUrl);
		// text是分享文本      
		oks.setText(sharedUrl);
		//imagePath是图片的本地路径
		if(StringUtils.isNotBlank(imgUrl)){
			// A null or blank imgUrl falls back to the screenshot path.
			oks.setImagePath(imgUrl);
		}else{
			oks.setImagePath(pic_path);
		}
		oks.setUrl(sharedUrl);
		//comment是对这条分享的评论
		oks.setComment(content);
		//site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));  
		//siteUrl是分享此内容的网站地址
		oks.setSiteUrl(sharedUrl);      
		// 启动分享GUI    
		oks.show(context);
	}
	/**
	 * @param context
	 * @return 顶层的Activity
	 */
	public static String getTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asking for at most one task returns only the topmost one.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);

		if (runningTaskInfos != null) {
			// ComponentName.toString() gives the package and class of the top activity.
			return runningTaskInfos.get(0).topActivity.toString();
		} else
			return null;
	}
}
