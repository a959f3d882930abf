/*
 * Shows a list of files, each row with a thumbnail, a name and a checkbox. Each row's checkbox is
 * kept in step with its FileEntity's observable checked flag in both directions. Callers replace
 * the whole list with addAllAndClear, read or remove single items by position, or read the backing
 * list directly. Each ViewHolder watches only the entity it currently shows and drops that watch
 * when it is rebound to another entity.
 */
package com.net.speedvery.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.net.speedvery.R;
import com.net.speedvery.entitys.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FIlesClearRecyclerAdapter extends RecyclerView.Adapter<FIlesClearRecyclerAdapter.ViewHolder> {
    private final Context context;
    private final List<FileEntity> datas = new ArrayList<>();

    public FIlesClearRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void addAllAndClear(List<FileEntity> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the
     * RecyclerView out of step with the data.
     */
    public List<FileEntity> getAllDatas() {
        return datas;
    }

    public FileEntity getItem(int position) {
        return datas.get(position);
    }

    /**
     * Later positions shift down by one; position must be in 0..size-1 or List.remove throws.
     */
    public void reMoveItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unhooks the callback from the previously bound entity first, otherwise a recycled row
        // would keep changing its checkbox whenever an old entity's flag changes.
        if (holder.entity != null) holder.entity.checked.removeOnPropertyChangedCallback(holder.follow);
        holder.entity = getItem(position);
        File file = new File(holder.entity.getPath());
        holder.tvName.setText(file.getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height to save memory, so a 4000x3000 image
        // becomes about 1000x750.
        options.inSampleSize = 4;
        holder.ivFile.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
        // A null checked value shows as unchecked.
        holder.cbCheck.setChecked(Boolean.TRUE.equals(holder.entity.checked.get()));
        holder.entity.checked.addOnPropertyChangedCallback(holder.follow);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivFile;
        final TextView tvName;
        final CheckBox cbCheck;
        FileEntity entity;
        final Observable.OnPropertyChangedCallback follow = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                cbCheck.setChecked(Boolean.TRUE.equals(entity.checked.get()));
            }
        };

        ViewHolder(View itemView) {
            super(itemView);
            ivFile = itemView.findViewById(R.id.iv_file);
            tvName = itemView.findViewById(R.id.tv_name);
            cbCheck = itemView.findViewById(R.id.cb_check);
            cbCheck.setOnCheckedChangeListener((button, isChecked) -> {
                // Writes only when the box and the entity disagree, so the setChecked issued by
                // the follow callback does not write the same value back again.
                if (entity != null && isChecked != Boolean.TRUE.equals(entity.checked.get())) entity.checked.set(isChecked);
            });
        }
    }
}
