/*
 * Shows a list of emoji images and inserts the tapped emoji's name into an EditText at the cursor.
 * Each name in emojiNames is looked up in EmotionUtils.EMOTION_STATIC_MAP for its drawable. On a
 * tap, the text is rebuilt with the name inserted and passed through
 * EmotionUtils.getEmotionContent, and the cursor is moved past the inserted name.
 */
package com.selrono.app.dating.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrono.app.dating.R;
import com.selrono.app.dating.util.emoji.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<String> emojiNames;
  /**
   * Side length in pixels of each square cell; one seventh of it is used as padding on every side.
   */
  private int itemWidth;
  private EditText editText;
  private Context context;

  public EmojiAdapter(Context context, ArrayList<String> emojiNames, int itemWidth, EditText editText) {
    this.context = context;
    this.emojiNames = emojiNames;
    this.itemWidth = itemWidth;
    this.editText = editText;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_emoji, viewGroup, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int positon) {
    ItemHolder itemHolder = (ItemHolder) holder;
    // Each name must be a key in the map, since its value is used as the image resource id.
    itemHolder.img_emoji.setImageResource(EmotionUtils.EMOTION_STATIC_MAP.get(emojiNames.get(positon)));

    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String emojiName = emojiNames.get(positon);

        // Example: text "hi" with the cursor at 1 and a name "[s]" becomes "h[s]i", and the cursor
        // moves to 1 + 3 = 4, just after the name.
        int index = editText.getSelectionStart();        //获取光标所在位置
        StringBuilder stringBuilder = new StringBuilder(editText.getText().toString());
        stringBuilder.insert(index, emojiName);          //根据光标所在位置插入emoji
        editText.setText(EmotionUtils.getEmotionContent(context, editText, stringBuilder.toString()));
        editText.setSelection(index + emojiName.length());                     //设置新的光标所在位置
      }
    });
  }

  @Override
  public int getItemCount() {
    return emojiNames.size();
  }

  class ItemHolder extends RecyclerView.ViewHolder {

    ImageView img_emoji;

    public ItemHolder(@NonNull View itemView) {
      super(itemView);
      this.img_emoji = itemView.findViewById(R.id.img_emoji);
      // Example: itemWidth 70 gives 70 / 7 = 10 px padding on each side, leaving a 50 px image in
      // a 70 by 70 cell.
      img_emoji.setPadding(itemWidth / 7, itemWidth / 7, itemWidth / 7, itemWidth / 7);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
      img_emoji.setLayoutParams(layoutParams);
    }
  }
}
