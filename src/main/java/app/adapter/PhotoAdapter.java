/*
 * Shows avatar entries in a list widget. A non-null entry loads its image URL into a rounded image
 * view, and a null entry becomes an add-photo tile whose clicks go to OnAddPhotoListener. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

import java.util.List;

import image.ImageLoader;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<OtherUserBean.AvatarDto> avatars;
    /**
     * Read at click time, so it can be set or replaced after the rows have been built.
     */
    private OnAddPhotoListener clickListener;

    public PhotoAdapter(Context context, List<OtherUserBean.AvatarDto> avatarDtoList) {
        this.context = context;
        this.avatars = avatarDtoList;
    }

    public void setClickListener(OnAddPhotoListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // The constructor's list must not be null, since size() is called on it directly.
        return avatars.size();
    }

    @Override
    public OtherUserBean.AvatarDto getItem(int i) {
        return avatars.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        // A new row and holder are built only when there is nothing to recycle; otherwise the
        // holder is read back from the tag set here.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_photo, null);
            viewHolder = new PhotoViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.iv_item_my_banner_img_mine);
            viewHolder.addView = convertView.findViewById(R.id.rl_add_header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        OtherUserBean.AvatarDto data = getItem(position);
        // A null entry marks the add slot. For a list [a, null], row 0 shows a's image and row 1
        // shows the add tile.
        if (data != null) {
            ImageLoader.with(context).load(data.getImageUrl()).into(viewHolder.imageView);
            // Both visibilities are set on every bind because a recycled row may come from the
            // other kind of slot.
            viewHolder.addView.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // Attached on every bind; a null listener makes the click do nothing.
        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onAddPhotoClick(v);
            }
        });

        return convertView;
    }

    public interface OnAddPhotoListener {
        void onAddPhotoClick(View view);
    }


    public class PhotoViewHolder {
        private RoundAngleImageViewCorner imageView;
        private RelativeLayout addView;
    }
}
