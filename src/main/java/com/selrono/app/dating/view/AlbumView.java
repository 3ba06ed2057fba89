/*
 * A registration step with six photo slots: the user picks one gallery image per slot, can delete
 * photos, and then uploads the chosen files before moving on. datas holds local paths in slot
 * order, and setDelete redraws all six slots and the next button from it after every change. A
 * slot click stores a 1-based slot number and opens the picker through the host RegisterActivity,
 * and setImage later uses that number to place the returned path. The next button posts each
 * existing file to the upload endpoint, turns the returned URLs into a JSON array string saved on
 * the registration model, and asks the activity to advance.
 */
package com.selrono.app.dating.view;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.RegisterActivity;
import com.selrono.app.dating.enums.UploadEnum;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.model.AddPhotoVo;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.RegisterModel;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.FileUploadNetWordResult;
import com.selrono.app.dating.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.dating.util.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用看在注册页面上传头像view
 */
public class AlbumView extends LinearLayout implements ConfigViews {
	@BindView(R.id.ll_parent)
	LinearLayout ll_parent;
	@BindView(R.id.ll_top)
	LinearLayout ll_top;
	@BindView(R.id.ll_bottom)
	LinearLayout ll_bottom;
	@BindView(R.id.tv_next)
	TextView tv_next;
	@BindViews({R.id.iv_album1,R.id.iv_album2,R.id.iv_album3,R.id.iv_album4,R.id.iv_album5,R.id.iv_album6})
	List<ImageView> imageViews;
	@BindViews({R.id.icon_delete1,R.id.icon_delete2,R.id.icon_delete3,R.id.icon_delete4,R.id.icon_delete5,R.id.icon_delete6})
	List<ImageView> deletes;
	/**开启权限请求码 */
	private static int PERMISSON_REQUESTCODE = 101;

	private Uri imageUri;

	/**
	 * Host screen, used for the picker, the progress dialog, toasts and moving to the next step.
	 */
	private RegisterActivity activity;

	/**
	 * 1-based number of the last tapped slot (1 to 6), 0 until a slot is tapped; setImage reads it
	 * to choose between appending and replacing.
	 */
	private int index=0;
	/**
	 * Local paths of picked images, packed from the first slot with no gaps; its size decides how
	 * many slots show a photo and a delete icon.
	 */
	private ArrayList<String> datas=new ArrayList<>();
	private Context context;
	/**
	 * An isLogin of 1 reveals the skip button; any other value leaves it as the layout defines it.
	 */
	public AlbumView(RegisterActivity activity, Context context, int isLogin) {
		super(context);
		this.context=context;
		this.activity=activity;

		//Java动态加载布局
		View mInflate = LayoutInflater.from(context).inflate(R.layout.ll_album, this);
		if(isLogin==1){
			mInflate.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
		}
		// Binding has to follow inflation so the annotated fields resolve in the inflated layout,
		// and setDelete has to follow binding because it uses those fields; it draws the empty
		// state with next disabled.
		ButterKnife.bind(this, mInflate);
		setDelete();

	}
	/**
	 * If the tapped slot is past the end of the list, for example slot 4 with two photos, the path
	 * is appended. Otherwise the path at index-1 is removed and the new one goes to the end, so
	 * replacing slot 1 of three photos puts the new one in slot 3. Next is enabled because at
	 * least one photo now exists.
	 */
	public void setImage(String path){
		tv_next.setEnabled(true);
		tv_next.setBackgroundResource(R.drawable.btn_next_enable);
		if(index>datas.size()){
			datas.add(path);
		}else{
			datas.remove(index-1);
			datas.add(path);
		}
		setDelete();

	}
	/**
	 * Redraws from scratch: every delete icon is hidden first, then slot i shows datas[i] with its
	 * delete icon when i is below the list size, or a placeholder otherwise. Only slot 0 sets the
	 * next button, so next is enabled exactly when the list is not empty.
	 */
	private void setDelete() {

		for (int i = 0; i < deletes.size(); i++) {
			deletes.get(i).setVisibility(INVISIBLE);
		}

		for (int i = 0; i < imageViews.size(); i++) {
			// Filled slots load the local file with a rounded transform of radius 6; only the
			// first slot also gets the bg_album background.
			if(datas.size()>i){
				if(i==0){
					tv_next.setEnabled(true);
					tv_next.setBackgroundResource(R.drawable.btn_next_enable);
					imageViews.get(i).setBackgroundResource(R.drawable.bg_album);
					Glide.with(this).load(datas.get(i)).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 6))).into(imageViews.get(i));
				}else{
					Glide.with(this).load(datas.get(i)).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 6))).into(imageViews.get(i));
				}

				deletes.get(i).setVisibility(VISIBLE);
			}else{
				// The empty first slot clears that background and shows the large placeholder,
				// while later empty slots show the add icon.
				if(i==0){
					tv_next.setEnabled(false);
					tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
					imageViews.get(i).setBackground(null);
					Glide.with(this).load(R.mipmap.icon_big).apply(RequestOptions.bitmapTransform(new RoundedCorners(6))).into(imageViews.get(i));
				}else{
					Glide.with(this).load(R.mipmap.icon_add_n).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 6))).into(imageViews.get(i));
				}

			}
		}
	}

	/**
	 * 处理相册格子、跳过、下一步和删除按钮的点击
	 *
	 * @param v
	 */
	@OnClick({R.id.iv_album1,R.id.iv_album2,R.id.iv_album3,R.id.iv_album4,R.id.iv_album5,R.id.iv_album6,R.id.tv_jump,R.id.tv_next,
			R.id.icon_delete1,R.id.icon_delete2,R.id.icon_delete3,R.id.icon_delete4,R.id.icon_delete5,R.id.icon_delete6})
	public void onClick(View v) {
		switch (v.getId()) {
			// Slot numbers run one above the list position they refer to.
			case R.id.iv_album1:
				index=1;
				showTakePhoto();
				break;
			case R.id.iv_album2:
				index=2;
				showTakePhoto();
				break;
			case R.id.iv_album3:
				index=3;
				showTakePhoto();
				break;
			case R.id.iv_album4:
				index=4;
				showTakePhoto();
				break;
			case R.id.iv_album5:
				index=5;
				showTakePhoto();
				break;
			case R.id.iv_album6:
				index=6;
				showTakePhoto();
				break;
			case R.id.tv_jump:
				activity.nextView();
				break;
			// Blank paths and files that no longer exist are skipped. Keys are "file" plus the
			// list position, so a skipped entry leaves a gap such as file0, file2.
			case R.id.tv_next:
				activity.showProgressDlg();
				Map<String, File> map = new HashMap<>();
				for (int i = 0; i < datas.size(); i++) {
					String path=datas.get(i);
					if(StringUtil.isNotBlank(path)){
						File file = new File(path);
						if (file.exists()) {
							map.put("file" + i, file);
						}
					}
				}
				// The progress dialog shown above is dismissed on success, on failure, and when
				// upload throws, so every outcome closes it.
				OkhttpUploadMultipleFileUtil okhttpUploadMutipleFileUtil= new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
					@Override
					public void onBeforeUpload() {
						Logutil.printD("onBeforeUpload");
					}
					@Override
					public void onUploadSuccess(FileUploadNetWordResult fileUploadNetWordResult) {
						activity.dissmissProgressDlg();
						ArrayList<String> list= fileUploadNetWordResult.getResult();
						// Each URL becomes an AddPhotoVo of type 1, serialised with toJson and
						// followed by a comma; the final comma is cut before the closing bracket,
						// so URLs a and b give "[" + json(a) + "," + json(b) + "]".
						StringBuilder stringBuilder = new StringBuilder("[");
						for (int i = 0; i < list.size(); i++) {
							AddPhotoVo addPhotoVo = new AddPhotoVo();
							addPhotoVo.setType(1);
							addPhotoVo.setUrl(list.get(i));
							stringBuilder.append(addPhotoVo.toJson(addPhotoVo)+",");
						}
						stringBuilder.setLength(stringBuilder.toString().length()-1);
						stringBuilder.append("]");

						// The stored registration model is read, given the photo list and written
						// back before the view advances, so the next step can read the photos.
						RegisterModel registeredModel = UserUtil.register();
						registeredModel.setPhotoList(stringBuilder.toString());
						UserUtil.saveRegister(registeredModel);
						activity.nextView();
					}

					@Override
					public void onUploadFail(String string) {
						activity.dissmissProgressDlg();
						activity.showCustomToast(string);
					}
					@Override
					public void onAfterUpload() {
						Logutil.printD("onAfterUpload");
					}
					@Override
					public void onProgress(long totalSize, long currentSize, boolean done) {

					}
				});
				// A NetworkErrorException thrown while starting the upload is handled here rather
				// than by onUploadFail, and shows a fixed "upload failed" message.
				try {
					okhttpUploadMutipleFileUtil.upload(Constant.PROXY_SERVER_URL+"/api/files/upload", map, UploadEnum.TYPE_2.getType());
				} catch (NetworkErrorException e) {
					activity.dissmissProgressDlg();
					activity.showCustomToast("上传失败");
					e.printStackTrace();
				}
				break;
			// A delete icon is visible only while its slot holds a photo, so the removal index is
			// in range; later photos shift down one slot when redrawn.
			case R.id.icon_delete1:
				datas.remove(0);
				setDelete();
				break;
			case R.id.icon_delete2:
				datas.remove(1);
				setDelete();
				break;
			case R.id.icon_delete3:
				datas.remove(2);
				setDelete();
				break;
			case R.id.icon_delete4:
				datas.remove(3);
				setDelete();
				break;
			case R.id.icon_delete5:
				datas.remove(4);
				setDelete();
				break;
			case R.id.icon_delete6:
				datas.remove(5);
				setDelete();
				break;
		}
	}

	/**
	 * Marks the album as the activity's source, then opens a single-image gallery with no camera,
	 * crop or GIFs. Images of 50 KB or more are compressed into getPath(), and the pick is
	 * returned to the activity under PictureConfig.CHOOSE_REQUEST.
	 */
	private void showTakePhoto(){
		activity.setSource(RegisterActivity.SOURCE_ALBUM);
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
				.imageSpanCount(4)// 每行显示个数
				.selectionMode(PictureConfig.SINGLE)// 多选 or 单选
				.previewImage(false)// 是否可预览图片
				.isCamera(false)// 是否显示拍照按钮
				.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
				.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
				.setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
				.enableCrop(false)// 是否裁剪
				.compress(true)// 是否压缩
				.withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
				.hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
				.isGif(false)// 是否显示gif图片
				.compressSavePath(getPath())//压缩图片保存地址
				.showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
				.showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
				.minimumCompressSize(50)// 小于多少kb的图片不压缩
				.rotateEnabled(false) // 裁剪是否可旋转图片
				.scaleEnabled(false)// 裁剪是否可放大缩小图片

				.forResult(PictureConfig.CHOOSE_REQUEST);
	}
	/**
	 * mkdirs returns false both on failure and when the directory already exists, and both
	 * branches return the same path.
	 */
	private String getPath() {
		String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
		File file = new File(path);
		if (file.mkdirs()) {
			return path;
		}
		return path;
	}

	/**
	 * Config delivered through ConfigViews is persisted via AppUtil.
	 */
	@Override
	public void onConfig(ConfigModel model) {
		AppUtil.saveConfig(model);
	}



	/**
	 * Context.checkSelfPermission exists only from API 23, hence the annotation; on older versions
	 * this must not be called.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public boolean checkPersmissionAvaiable(String permisson) {
		return context.checkSelfPermission(permisson) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onMessageShow(String msg) {

	}

}
