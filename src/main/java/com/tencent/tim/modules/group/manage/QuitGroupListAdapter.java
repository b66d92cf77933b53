/*
 * Adapts the activity's QuitListData list into rows that each show a circle-cropped avatar and a
 * name. It keeps the list it is given, not a copy, so the owner's changes appear after
 * notifyDataSetChanged.
 */
package com.tencent.tim.modules.group.manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.tim.R;
import com.tencent.tim.bean.QuitListData;

import java.util.List;

public class QuitGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QuitListData> list;
    private Context            context;


    public QuitGroupListAdapter(Context context, List<QuitListData> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_quit_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NormalViewHolder.
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

        QuitListData data = list.get(position);
        // An empty avatar URL starts no Glide request and puts back the row's empty image. A
        // non-empty one is loaded circle-cropped into the row icon.
        if (!TextUtils.isEmpty(data.touxiang))
            Glide.with(context)
                 .load(data.touxiang)
                 .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                 .into(normalViewHolder.groupListIcon);
        else {
            Glide.with(context).clear(normalViewHolder.groupListIcon);
            normalViewHolder.groupListIcon.setImageResource(R.drawable.pic_empty_image);
        }
        // Falls back to usercode when nickname is empty or null.
        if (!TextUtils.isEmpty(data.nickname)) {
            normalViewHolder.groupListName.setText(data.nickname);
        } else {
            normalViewHolder.groupListName.setText(data.usercode);
        }

    }

    /**
     * Looks up the icon and name views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView groupListIcon;
        private TextView groupListName;

        NormalViewHolder(View itemView) {
            super(itemView);
            groupListIcon = itemView.findViewById(R.id.group_list_icon);
            groupListName = itemView.findViewById(R.id.group_list_name);
        }
    }

}
