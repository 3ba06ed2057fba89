/*
 * Edits the user's own album in six image slots backed by the photos list, whose order is the
 * display order. Each server call is started with the loading dialog shown; add and delete
 * callbacks reload the album through getAlbumList, and onGetAlbums or onMessageShow ends the
 * dialog. Adding a photo takes three steps: the gallery picker returns a compressed file,
 * OkhttpUploadMultipleFileUtil uploads it, and the returned URL is posted through addPhotoList.
 * Reordering changes only the local list until the save action sends the whole order with setReq.
 */
package com.selrono.app.dating.activity;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.enums.UploadEnum;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.model.AddPhotoVo;
import com.selrono.app.dating.mvp.album.AlbumPresenter;
import com.selrono.app.dating.mvp.album.AlbumViews;
import com.selrono.app.dating.network.model.RecommendAlbumModel;
import com.selrono.app.dating.util.FileUploadNetWordResult;
import com.selrono.app.dating.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.dating.util.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The own album in six slots. An empty slot adds a photo (upload, then api/user/photo/add), a
 * delete icon removes one, a filled slot moves its photo to the front, and tv_right saves the
 * order. Any change answers RESULT_OK so the profile editor reloads.
 */
@Route(path = "/app/editalbum")
public class EditAlbumActivity extends BaiduBaseActivity implements AlbumViews {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_album1)
    ImageView iv1;
    @BindView(R.id.iv_album2)
    ImageView iv2;
    @BindView(R.id.iv_album3)
    ImageView iv3;
    @BindView(R.id.iv_album4)
    ImageView iv4;
    @BindView(R.id.iv_album5)
    ImageView iv5;
    @BindView(R.id.iv_album6)
    ImageView iv6;
    @BindViews({R.id.icon_delete1, R.id.icon_delete2, R.id.icon_delete3, R.id.icon_delete4, R.id.icon_delete5, R.id.icon_delete6})
    List<ImageView> deletes;

    /**
     * Receives the album requests; its results come back through the AlbumViews callbacks below.
     */
    private AlbumPresenter presenter;
    /**
     * Photos in display order; index i fills slots[i], so it must be replaced, not mutated, only
     * in ways that showPhotos then redraws.
     */
    private ArrayList<RecommendAlbumModel> photos = new ArrayList<>();
    /**
     * Slot images in layout order, matching the deletes list index by index.
     */
    private ImageView[] slots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_album);
        // Runs after setContentView because fullScreen looks up the first child of the content
        // view.
        fullScreen(true);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind, since the image fields are still null before binding.
        slots = new ImageView[]{iv1, iv2, iv3, iv4, iv5, iv6};
        tv_title.setText("我的相册");
        tv_right.setVisibility(View.VISIBLE);
        presenter = new AlbumPresenter(this);
        load();
    }

    /**
     * Reads the logged-in user each time it is needed; every album call here acts on the user's
     * own id.
     */
    private long me() {
        return UserUtil.user().getUser().getUserId();
    }

    private void load() {
        showProgressDlg();
        // The same id is passed twice, so the album loaded is the viewer's own.
        presenter.getAlbumList(me(), me());
    }

    private void showPhotos() {
        for (int i = 0; i < slots.length; i++) {
            if (i < photos.size()) {
                // Filled slots show their photo with rounded corners and a visible delete icon.
                Glide.with(this).load(photos.get(i).getUrl()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 6))).into(slots[i]);
                deletes.get(i).setVisibility(View.VISIBLE);
            } else {
                Glide.with(this).load(R.mipmap.icon_add_n).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 6))).into(slots[i]);
                // Empty slots show the add icon; INVISIBLE hides the delete icon but keeps its
                // place in the layout.
                deletes.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_album1, R.id.iv_album2, R.id.iv_album3, R.id.iv_album4, R.id.iv_album5, R.id.iv_album6, R.id.img_back,
            R.id.icon_delete1, R.id.icon_delete2, R.id.icon_delete3, R.id.icon_delete4, R.id.icon_delete5, R.id.icon_delete6})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Nothing to save with an empty album, so it just closes.
                if (photos.isEmpty()) {
                    finish();
                    return;
                }
                // The order is sent as the photo ids, comma-separated, first photo first.
                StringBuilder ids = new StringBuilder();
                for (RecommendAlbumModel photo : photos) {
                    // Three photos with ids 5, 9 and 2 produce "5,9,2": the separator is added
                    // only once something has been appended.
                    ids.append(ids.length() > 0 ? "," : "").append(photo.getPhotoId());
                }
                showProgressDlg();
                presenter.setReq(me(), ids.toString());
                break;
            default:
                // Finds which slot or delete icon was tapped by comparing view identity at each
                // index.
                for (int i = 0; i < slots.length; i++) {
                    if (v == deletes.get(i)) {
                        showProgressDlg();
                        // Deletion happens on the server; the list is updated only when the reload
                        // arrives in onGetAlbums.
                        presenter.deletePhoto(me(), String.valueOf(photos.get(i).getPhotoId()));
                    } else if (v == slots[i]) {
                        if (i < photos.size()) {
                            // Moves the tapped photo to the front: [A, B, C] with the third slot
                            // tapped becomes [C, A, B]. Only the screen changes until the order is
                            // saved.
                            photos.add(0, photos.remove(i));
                            showPhotos();
                        } else {
                            // Opens the picker for one image, without the camera, compressed into
                            // the cache directory; the choice arrives in onActivityResult.
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(false)
                                    .compress(true)
                                    .compressSavePath(getCacheDir().getPath())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single selection mode, so the first result is the picked image, and its compressed file
        // is the one uploaded.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            upload(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
        }
    }

    /**
     * Uploads the file as an album photo, then adds its URL to the album.
     */
    private void upload(String path) {
        // The dialog stays up through upload, add and reload, and is dismissed by onGetAlbums or
        // by a failure.
        showProgressDlg();
        Map<String, File> map = new HashMap<>();
        map.put("file", new File(path));
        OkhttpUploadMultipleFileUtil util = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onBeforeUpload() {
            }

            @Override
            public void onProgress(long writed, long totalCount, boolean done) {
            }

            @Override
            public void onUploadSuccess(FileUploadNetWordResult result) {
                AddPhotoVo addPhotoVo = new AddPhotoVo();
                addPhotoVo.setType(1);
                // Takes the first URL in the upload reply as the new photo.
                addPhotoVo.setUrl(result.getResult().get(0));
                // The add call expects a JSON array, so the single photo object is wrapped in
                // brackets.
                presenter.addPhotoList(me(), "[" + addPhotoVo.toJson(addPhotoVo) + "]");
            }

            @Override
            public void onUploadFail(String errMsg) {
                dissmissProgressDlg();
                showCustomToast(errMsg);
            }

            @Override
            public void onAfterUpload() {
            }
        });
        try {
            util.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", map, UploadEnum.TYPE_2.getType());
        } catch (NetworkErrorException e) {
            // Upload could not start, so the dialog is closed here since no callback will end it.
            dissmissProgressDlg();
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAlbums(NetWordResult netWordResult) {
        dissmissProgressDlg();
        photos.clear();
        // Replaces the whole list with the server's order; an empty or missing result gives an
        // empty album.
        photos.addAll(GsonUtil.GsonToList(netWordResult.getResult(), RecommendAlbumModel.class));
        showPhotos();
    }

    @Override
    public void onAddPhoto(NetWordResult netWordResult) {
        // Marks the album as changed even if the user later leaves with back, so the caller still
        // reloads.
        setResult(RESULT_OK);
        load();
    }

    @Override
    public void onDelete() {
        // Same as after an add: mark the album changed and refetch it so the slots match the
        // server.
        setResult(RESULT_OK);
        load();
    }

    @Override
    public void onSetReq() {
        // Only the save action finishes the screen after a successful server call.
        dissmissProgressDlg();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessageShow(String msg) {
        // Any failure message closes the dialog, so a failed add, delete or save does not leave it
        // showing.
        dissmissProgressDlg();
        showCustomToast(msg);
    }
}
