/*
 * Shows a grid or list of gifts, each row with a name, an optional received count and an image.
 * getView reuses recycled rows through a GiftViewHolder kept in the row tag. The gift's received
 * count then decides both the count text and which image URL is loaded. setShowCount turns the
 * count label on or off for every row and redraws only when the value actually changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;

import java.util.List;

import image.ImageLoader;
import utils.NumberUtils;

public class GiftAdapter2 extends BaseAdapter {

    private Context context;
    private List<OtherUserBean.GiftDto> gifts;
    /**
     * True by default. When false, received gifts still show their normal image but no count
     * label.
     */
    private boolean showCount;

    public GiftAdapter2(Context context, List<OtherUserBean.GiftDto> gifts) {
        this.context = context;
        this.gifts = gifts;
        showCount = true;
    }

    @Override
    public OtherUserBean.GiftDto getItem(int position) {
        return gifts.get(position);
    }

    public void setShowCount(boolean showCount) {
        // Skipping equal values avoids a needless refresh of the whole list.
        if(this.showCount != showCount) {
            this.showCount = showCount;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_gift_layout, null);

            viewHolder = new GiftViewHolder();

            GiftViewHolder.setImageView(viewHolder, convertView.findViewById(R.id.iv_item_my_gift_img));
            GiftViewHolder.setCountView(viewHolder, convertView.findViewById(R.id.tv_item_my_gift_count));
            GiftViewHolder.setNameView(viewHolder, convertView.findViewById(R.id.iv_item_my_gift_name));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }
        OtherUserBean.GiftDto gift = getItem(position);
        if (gift != null) {
            GiftViewHolder.getNameView(viewHolder).setText(gift.getName());
            // The received count is parsed by NumberUtils with 0 passed as the fallback. Zero and
            // negative values both take the not-received branch.
            int count = NumberUtils.toInt(gift.getReceivedCount(), 0);
            if(count > 0) {
                if (showCount) {
                    // A count of 3 shows as "x3".
                    GiftViewHolder.getCountView(viewHolder).setText("x" + count);
                } else {
                    // Cleared explicitly because the row may be recycled and would otherwise keep
                    // the previous gift's label.
                    GiftViewHolder.getCountView(viewHolder).setText("");
                }
                ImageLoader.with(context).load(gift.getNormalUrl()).centerCrop().into(GiftViewHolder.getImageView(viewHolder));
            } else {
                // Gifts not received yet are shown with their greyed-out image
                GiftViewHolder.getCountView(viewHolder).setText("");
                ImageLoader.with(context).load(gift.getBlackUrl()).centerCrop().into(GiftViewHolder.getImageView(viewHolder));
            }
        }
        return convertView;
    }

    /**
     * Holds the three child views of one row so rebinding skips lookups. Each static setter
     * returns the view it stored.
     */
    public static class GiftViewHolder {
        private ImageView imageView;
        private TextView countView;
        private TextView nameView;

        public static ImageView getImageView(GiftViewHolder viewHolder) {
            return viewHolder.imageView;
        }

        public static ImageView setImageView(GiftViewHolder viewHolder, ImageView imageView) {
            viewHolder.imageView = imageView;
            return imageView;
        }

        public static TextView getCountView(GiftViewHolder viewHolder) {
            return viewHolder.countView;
        }

        public static TextView setCountView(GiftViewHolder viewHolder, TextView countView) {
            viewHolder.countView = countView;
            return countView;
        }

        public static TextView getNameView(GiftViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public static TextView setNameView(GiftViewHolder viewHolder, TextView nameView) {
            viewHolder.nameView = nameView;
            return nameView;
        }
    }
}
