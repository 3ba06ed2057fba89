/*
 * Builds a bottom-anchored, full-width dialog from a layout and keeps references to its title,
 * album and take-photo rows. The fluent setters then change only those views' visibility or click
 * handlers, so each one needs the views that builder looked up. Row clicks pass through row(),
 * which closes the dialog before the caller's listener runs.
 */
package com.selrono.app.dating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selrono.app.dating.R;

/**
 * Bottom sheet to pick a photo: optional title, "from album" row (shown by isAlbum), "take photo"
 * row (hidden by hideTakePhoto) and cancel. A row closes the sheet, then runs its listener.
 * builder() must be called first.
 */
public class PhotoChoseDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvAlbum;
    private TextView tvTake;

    public PhotoChoseDialog(Context context) {
        this.context = context;
    }

    public PhotoChoseDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_chose, null);
        tvTitle = view.findViewById(R.id.photo_chose_title);
        tvAlbum = view.findViewById(R.id.photo_chose_album);
        tvTake = view.findViewById(R.id.photo_chose_take);
        // Cancel only closes the dialog; it runs no caller code.
        view.findViewById(R.id.photo_chose_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // If the dialog has no window, the slide animation, bottom gravity and full-width layout
        // are skipped, and the dialog keeps its style's defaults.
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public PhotoChoseDialog setTitle(String title) {
        tvTitle.setText(title);
        // The title is shown only after this call, which means the layout keeps it hidden
        // otherwise.
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public PhotoChoseDialog isAlbum() {
        tvAlbum.setVisibility(View.VISIBLE);
        return this;
    }

    public PhotoChoseDialog hideTakePhoto() {
        tvTake.setVisibility(View.GONE);
        return this;
    }

    public PhotoChoseDialog setLocalPhoto(View.OnClickListener listener) {
        // The handler only fires if the row is visible, which needs isAlbum.
        tvAlbum.setOnClickListener(row(listener));
        return this;
    }

    public PhotoChoseDialog setTakePhoto(View.OnClickListener listener) {
        tvTake.setOnClickListener(row(listener));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private View.OnClickListener row(final View.OnClickListener listener) {
        // Closes the dialog first, then calls the listener with the clicked view. The listener is
        // called without a null check.
        return v -> {
            dialog.dismiss();
            listener.onClick(v);
        };
    }
}
