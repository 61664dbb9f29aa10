package recycler;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.model.OtherUserBean;

import java.util.List;

/**
 * Binding adapters for the recycler views of the user home layout: the adapter a page hands in,
 * and the topics shown by the topic list's adapter.
 */
public class RecyclerBindingAdapters {

    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hands the topics to the list adapter already set on the view; without one they are not
     * shown.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter("topics")
    public static void bindTopics(RecyclerView recyclerView, List<OtherUserBean.UserTopicDto> topics) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ListAdapter) {
            ((ListAdapter<OtherUserBean.UserTopicDto, ?>) adapter).submitList(topics);
        }
    }
}
