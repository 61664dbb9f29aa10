/*
 * Supplies the label views for a tag flow layout, one inflated item_flow_label_layout per string.
 * Each label is styled by one of three modes fixed at construction: icon, plain with a "#" prefix,
 * or deletable. Selection callbacks restyle labels in the plain and deletable modes only. Once the
 * owning layout is handed in through setTagLayout, the adapter can also read the text and focus of
 * an EditText inside a tag view, by default the last one.
 */
package app.moving;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class FlowTagAdapter extends BaseTagAdapter<String> {
    public static final String FLOW_TYPE_TAG_KEY = "FlowTagAdapter.TAG.Flow.type";
    public static final String EDIT_INPUT_TAG_KEY = "FlowTagAdapter.TAG.Edit.input";
    /**
     * Modes passed to the constructor and read by getView and the selection callbacks; icon mode
     * skips selection restyling.
     */
    public static final int TYPE_ICON_TAG = 1;
    public static final int TYPE_PLAIN_TAG = 2;
    public static final int TYPE_DELETABLE_TAG = 3;

    private Context context;
    private int maxCount = 99;
    private int tagType = TYPE_PLAIN_TAG;
    /**
     * Label text size in pixels, taken from the sp_14 dimension at construction; setTextSizePx
     * changes it only for views built afterwards, since getView reads it on each inflate.
     */
    private int textSizePx;
    /**
     * Set only by setTagLayout; until then the input getters return null and false.
     */
    private CustomTagFlowLayout flowLayout;

    public FlowTagAdapter(Context context, List<String> data, int tagType) {
        super(data);
        this.context = context;
        this.tagType = tagType;
        this.textSizePx = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    public void setMaxCount(int maxCount) {
        // setMaxCount(0) and setMaxCount(-5) both store 1, while 20 stays 20.
        this.maxCount = maxCount <= 0 ? 1 : maxCount; // 防止出现非法值
        notifyDataChanged();
        //调用 notifyDataChanged() 更新界面
    }
    public void setTextSizePx(int px) {
        this.textSizePx = px;
    }
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        if (tagType != TYPE_ICON_TAG) {
            applyTagStyle(view, true, position);
        }
    }
    @Override
    public void onUnselected(int position, View view) {
        super.onUnselected(position, view);
        if (tagType != TYPE_ICON_TAG) {
            applyTagStyle(view, false, position);
        }
    }
    public void setTagLayout(CustomTagFlowLayout layout) {
        flowLayout = layout;
    }

    /**
     * Returns null when no layout is set, when the layout has no tag view at index, or when that
     * view holds no EditText with the add-button id.
     */
    public Editable getInputTextAt(int index) {
        if (null != flowLayout) {
            FrameLayout frameLayout = flowLayout.getTagView(index);
            if (null != frameLayout) {
                EditText editText = (EditText) frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
                if (null != editText) {
                    return editText.getText();
                }
            }
        }
        return null;
    }

    public Editable getInputText() {
        // Targets the last position; with no items the index is -1.
        return getInputTextAt(getCount()-1);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_flow_label_layout, parent, false);
        TextView tvContent = v.findViewById(R.id.tv_item_flow_label_content);
        // Size is given in pixels so the value is not scaled again as sp.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tvContent.setVisibility(View.VISIBLE);
        // A type outside the three constants sets no text, leaving the inflated label as laid out.
        switch (tagType) {
            case TYPE_ICON_TAG: {
                // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
                // nothing without bounds.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_tags);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvContent.setCompoundDrawables(drawable, null, null, null);
                tvContent.setCompoundDrawablePadding(5);
                tvContent.setText(s);
                tvContent.setBackgroundResource(R.drawable.text_bg_gray66_shape);
                tvContent.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case TYPE_PLAIN_TAG: {
                // "music" becomes "#music", "#music" stays as is, and null or empty text is shown
                // unchanged.
                String name = (!TextUtils.isEmpty(s) && s.charAt(0) != '#') ? "#"+s : s;
                tvContent.setText(name);
                break;
            }
            case TYPE_DELETABLE_TAG: {
                // Always prefixes "#" and appends two spaces and X, so "music" gives "#music  X"
                // and "#music" gives "##music  X".
                String name = "#" + s + "  X";
                tvContent.setText(name);
                tvContent.setBackgroundResource(R.drawable.text_bg_black33_shape);
                tvContent.setTextColor(Color.parseColor("#F76432"));
                break;
            }
        }
        return v;
    }
    /**
     * Returns false under the same conditions where getInputTextAt returns null.
     */
    public boolean isInputFocusedAt(int index) {
        if (null != flowLayout) {
            FrameLayout frameLayout = flowLayout.getTagView(index);
            if (null != frameLayout) {
                EditText editText = (EditText) frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
                if (null != editText) {
                    return editText.hasFocus();
                }
            }
        }
        return false;
    }

    public boolean isInputFocused() {
        return isInputFocusedAt(getCount()-1);
    }

    /**
     * Selected labels get the black33 shape and #F76432 text, unselected ones the yellow shape and
     * the black_66 color; a view without the label TextView is left untouched.
     */
    private void applyTagStyle(View v, boolean selected, int position) {
        TextView tv = v.findViewById(R.id.tv_item_flow_label_content);
        if (tv != null) {
            if (selected) {
                tv.setBackgroundResource(R.drawable.text_bg_black33_shape);
                tv.setTextColor(Color.parseColor("#F76432"));
            } else {
                tv.setBackgroundResource(R.drawable.bg_dynamic_yellow_shape);
                tv.setTextColor(ContextCompat.getColor(context, R.color.black_66));
            }
        }
    }
}
