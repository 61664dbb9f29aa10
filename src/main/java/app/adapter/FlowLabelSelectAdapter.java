/*
 * Builds selectable label views for a flow layout from strings, using the select-label item
 * layout. The sentinel EDIT_INPUT_TAG item only has its label hidden, and every other string is
 * shown in the style picked by labelType. Selection callbacks switch a label between a dark
 * background with a fixed parsed color and a light grey background. Once setTagLayout links the
 * hosting CustomTagFlowLayout, helpers read focus and text from the input with id
 * et_item_flow_tag_add_btn by position.
 */
package app.adapter;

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
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class FlowLabelSelectAdapter extends BaseTagAdapter<String> {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ROUND = 2;
    public static final int TYPE_COLOR = 3;
    public static final int TYPE_PADDED = 4;

    public static final String FLOW_TYPE_TAG = "FlowTagAdapter.TAG.Flow.type";
    /**
     * Items equal to this string count as the edit slot; TextUtils.equals matches the exact text
     * and also handles null.
     */
    public static final String EDIT_INPUT_TAG = "FlowTagAdapter.TAG.Edit.input";
    private Context context;
    /**
     * Starts at 99; setMaxCount raises values below 1 to 1 and then rebuilds all views.
     */
    private int maxCount;
    private int labelType;
    private int selectedIndex;
    private int textSize;
    private CustomTagFlowLayout tagLayout;

    public FlowLabelSelectAdapter(Context context, List<String> datas, int type) {
        super(datas);
        this.maxCount = 99;
        // Replaced by the type argument three lines later, so the caller's type is what takes
        // effect.
        this.labelType = TYPE_ROUND;
        this.selectedIndex = -1;
        this.context = context;
        this.labelType = type;
        // Pixel size; getView applies it with COMPLEX_UNIT_PX so it is not rescaled.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    /**
     * 检查，最后一个输入框是否获取到了焦点
     */
    public boolean isLastInputFocused() {
        // For an empty list, -1 reaches hasFocusAt unchanged.
        int lastIndex = getCount() - 1;
        return hasFocusAt(lastIndex);
    }

    public void setMaxCount(int max) {
        // For example, setMaxCount(-3) stores 1 before the views are rebuilt.
        if (max <= 0) {
            max = 1;
        }
        this.maxCount = max;
        //清除，重新刷新所有内容
        notifyDataChanged();
    }

    /**
     * Does not trigger a rebuild, so views already shown keep their previous size.
     */
    public void setTextSizeValue(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void onItemSelected(int position, View view) {
        // The base class updates its selection state first; this adapter then restyles the label.
        super.onItemSelected(position, view);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_item_flow_label_content);
        if (null != tvContent) {
            tvContent.setBackgroundResource(R.drawable.black20_big_shape);
            // Same background and parsed color as the TYPE_PADDED style, so a selected label and a
            // padded one look alike.
            tvContent.setTextColor((Color.parseColor("#F76432")));
        }
    }

    @Override
    public void onItemDeselected(int position, View view) {
        super.onItemDeselected(position, view);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_item_flow_label_content);
        if (null != tvContent) {
            tvContent.setBackgroundResource(R.drawable.grey_f5_big_corner_shape);
            // Applied for every labelType, so a padded or white label takes the grey look after it
            // is deselected.
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.black33));
        }
    }

    /**
     * 关联,上一级布局
     */
    public void setTagLayout(CustomTagFlowLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    /**
     * 检查输入框是否 拥有焦点
     */
    public boolean hasFocusAt(int position) {
        // Returns false as soon as any link is missing: layout, view at the position, or input
        // inside it.
        if (null == tagLayout) {
            return false;
        }

        FrameLayout frameLayout = tagLayout.getTagView(position);
        if (null == frameLayout) {
            return false;
        }

        // The cast assumes the view found under this id is an EditText.
        EditText inputTag = (EditText) frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
        if (null == inputTag) {
            return false;
        }

        return inputTag.hasFocus();
    }

    /**
     * 关联的布局，可获取对应位置输入框
     *
     * @return 如果没有关联到对应的布局，或者对应位置不是 editText，返回 null
     */
    public Editable getInputText(int position) {
        // Same lookup as hasFocusAt, returning null where that returns false.
        if (null == tagLayout) {
            return null;
        }

        FrameLayout frameLayout = tagLayout.getTagView(position);
        if (null == frameLayout) {
            return null;
        }

        EditText inputTag = (EditText) frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
        if (null == inputTag) {
            return null;
        }

        // The live Editable of the input, not a copy of its text.
        return inputTag.getText();
    }

    /**
     * 获取列表，最后一个 输入框中文本
     */
    public Editable getLastInputText() {
        // An empty list gives lastIndex -1, which is passed on as is.
        int lastIndex = getCount() - 1;
        return getInputText(lastIndex);
    }

    @Override
    public View getView(FlowLayout parent, int pos, String data) {
        // The parent is passed only for layout params; the flow layout attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_flow_label_select_layout, parent, false);
        TextView tvTagContent = (TextView) view.findViewById(R.id.tv_item_flow_label_content);
        tvTagContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The edit slot gets its label hidden and nothing else from this method.
        if (TextUtils.equals(data, EDIT_INPUT_TAG)) {
            //编辑状态item
            tvTagContent.setVisibility(View.GONE);
        } else {
            tvTagContent.setVisibility(View.VISIBLE);

            // A labelType outside 1–4 matches no case, so the label keeps the layout's default
            // text and background.
            switch (labelType) {
                case TYPE_TEXT://这种样式 列表类型
                    tvTagContent.setText(data);
                    tvTagContent.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_f5_big_corner_shape));
                    break;
                case TYPE_ROUND:
                    tvTagContent.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_f5_big_corner_shape));
                    // All three branches set the text unchanged, so "#music" and "music" both
                    // appear exactly as given.
                    if (!TextUtils.isEmpty(data)) {
                        char f = data.charAt(0);
                        if (f == '#') {
                            tvTagContent.setText(data);
                        } else {
                            tvTagContent.setText(data);
                        }
                    } else {
                        tvTagContent.setText(data);
                    }
                    break;
                case TYPE_COLOR:
                    tvTagContent.setText(data);
                    // A solid white color is used instead of a shaped drawable.
                    tvTagContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case TYPE_PADDED:
                    tvTagContent.setText(data);
                    tvTagContent.setBackgroundResource(R.drawable.black20_big_shape);
                    tvTagContent.setTextColor((Color.parseColor("#F76432")));
                    break;

            }

        }
        return view;
    }
}
