/*
 * Shows a list of avatar pictures, one row per entry in the list given to the constructor, for a
 * BaseAdapter-backed grid or list. getView inflates a row once and keeps its image view in an
 * AvatarViewHolder stored as the row's tag. On every call it loads the entry's image URL into that
 * view through ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

import java.util.List;

import image.ImageLoader;

public class AvatarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. getCount and getItem read it on every call, so it must not be
     * null, and changes to it appear only after notifyDataSetChanged.
     */
    private List<OtherUserBean.AvatarDto> avatars;

    public AvatarAdapter(Context context, List<OtherUserBean.AvatarDto> avatars) {
        this.context = context;
        this.avatars = avatars;
    }

    @Override
    public OtherUserBean.AvatarDto getItem(int position) {
        return avatars.get(position);
    }

    @Override
    public int getCount() {
        return avatars.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_photo, null);

            viewHolder = new AvatarViewHolder();

            // Looking the view up once here and keeping it in the holder spares a findViewById
            // call each time a row is recycled.
            AvatarViewHolder.setAvatarImage(viewHolder, convertView.findViewById(R.id.iv_item_my_banner_img_mine));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AvatarViewHolder) convertView.getTag();
        }
        OtherUserBean.AvatarDto avatar = getItem(position);
        if (avatar != null) {
            ImageLoader.with(context).load(avatar.getImageUrl()).into(AvatarViewHolder.getAvatarImage(viewHolder));
        }
        return convertView;
    }


    public static class AvatarViewHolder {
        private RoundAngleImageViewCorner avatarImage;

        public static RoundAngleImageViewCorner getAvatarImage(AvatarViewHolder viewHolder) {
            return viewHolder.avatarImage;
        }

        public static RoundAngleImageViewCorner setAvatarImage(AvatarViewHolder viewHolder, RoundAngleImageViewCorner avatarImage) {
            viewHolder.avatarImage = avatarImage;
            return avatarImage;
        }
    }
}
