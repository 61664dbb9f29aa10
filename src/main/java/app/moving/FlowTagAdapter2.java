/*
 * Turns a list of MedalBean tags into label views for a flow layout and restyles each label as it
 * is selected or unselected. getView takes the label text from the bean's tag type according to
 * the mode passed to the constructor, and sizes it with the pixel text size. The edit-box helpers
 * find a tag view through the CustomTagFlowLayout given to setTagLayout, so that call must come
 * first; until then they return null or false. The no-argument variants query the last position,
 * getCount() - 1.
 */
package app.moving;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class FlowTagAdapter2 extends BaseTagAdapter<MedalBean> {
    public static final String KEY_FLOW_TYPE = "FlowTagAdapter.TAG.Flow.type";
    public static final String KEY_EDIT_INPUT = "FlowTagAdapter.TAG.Edit.input";
    public static final int MODE_PLAIN = 1;
    public static final int MODE_HASH = 2;
    public static final int MODE_COLORED = 3;
    private Context context;
    private List<MedalBean> tags;
    private CustomTagFlowLayout tagLayout;
    /**
     * setMaxCount clamps this to at least 1, so 0 or -5 both become 1 while 12 stays 12, and then
     * asks the adapter to notify its layout.
     */
    private int maxCount = 99;
    /**
     * Held in pixels, because getView applies it with COMPLEX_UNIT_PX; setTextSize does not
     * notify, so only views built afterwards pick up a new size.
     */
    private int textSize;
    private int mode = MODE_HASH;

    public FlowTagAdapter2(Context context, List<MedalBean> tags, int mode) {
        super(tags);
        this.context = context;
        this.tags = tags;
        this.mode = mode;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount <= 0 ? 1 : maxCount;
        notifyDataChanged();
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    @Override
    public void onItemSelected(int position, View view) {
        super.onItemSelected(position, view);
        applySelectedStyle(view, true, position);
    }

    @Override
    public void onItemUnselected(int position, View view) {
        super.onItemUnselected(position, view);
        applySelectedStyle(view, false, position);
    }

    /**
     * Selected labels get the black33 background and a fixed hex text color; unselected ones go
     * back to the yellow background and black_66 text. A view without the label TextView is left
     * untouched.
     */
    private void applySelectedStyle(View view, boolean selected, int position) {
        TextView textView = view.findViewById(R.id.tv_item_flow_label_content);
        if (textView != null) {
            int color;
            if (selected) {
                textView.setBackgroundResource(R.drawable.text_bg_black33_shape);
                color = Color.parseColor("#F76432");
            } else {
                textView.setBackgroundResource(R.drawable.bg_dynamic_yellow_shape);
                color = ContextCompat.getColor(context, R.color.black_66);
            }
            textView.setTextColor(color);
        }
    }

    public void setTagLayout(CustomTagFlowLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    public Editable getEditTextAt(int position) {
        if (tagLayout != null) {
            FrameLayout tagView = tagLayout.getTagView(position);
            if (tagView != null) {
                EditText editText = tagView.findViewById(R.id.et_item_flow_tag_add_btn);
                if (editText != null) {
                    return editText.getText();
                }
            }
        }
        // Null when no layout has been set, when there is no tag view at position, or when that
        // view has no edit box.
        return null;
    }

    public Editable getEditText() {
        // With 4 tags this reads position 3, the last one.
        return getEditTextAt(getCount() - 1);
    }


    @Override
    public View getView(FlowLayout parent, int position, MedalBean bean) {
        // A fresh view is inflated on every call; attachToRoot is false so that the flow layout
        // can add the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_flow_label_layout, parent, false);
        TextView textView = v.findViewById(R.id.tv_item_flow_label_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setVisibility(View.VISIBLE);
        String content;
        // MODE_COLORED sets its text and a white background and returns early; an unknown mode
        // returns with the label text left as inflated.
        switch (mode) {
            case MODE_PLAIN:
                content = bean.getTagType();
                break;
            // isEmpty also covers null, so charAt is only reached on a non-empty string; "music"
            // becomes "#music" and "#music" stays as it is.
            case MODE_HASH:
                // prefix the tag with '#' unless it already has one
                if (TextUtils.isEmpty(bean.getTagType()) || bean.getTagType().charAt(0) == '#') {
                    content = bean.getTagType();
                } else {
                    content = "#" + bean.getTagType();
                }
                break;
            case MODE_COLORED:
                content = bean.getTagType();
                textView.setText(content);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                return v;
            default:
                return v;
        }
        textView.setText(content);
        return v;
    }

    public boolean hasFocusAt(int position) {
        if (tagLayout != null) {
            FrameLayout tagView = tagLayout.getTagView(position);
            if (tagView != null) {
                EditText editText = tagView.findViewById(R.id.et_item_flow_tag_add_btn);
                if (editText != null) {
                    return editText.hasFocus();
                }
            }
        }
        // False in the same lookup cases that make getEditTextAt return null.
        return false;
    }

    public boolean hasEditFocus() {
        return hasFocusAt(getCount() - 1);
    }
}
