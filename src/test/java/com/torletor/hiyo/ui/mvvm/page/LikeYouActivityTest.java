/*
 * Checks the visitors page's data binding using values set directly on its view model. The page is
 * built, the main looper is idled, and the binding is fetched from the content view's first child.
 * The first test reflects over the binding class's public View fields and asserts that each one is
 * set, then pushes texts into the view model's fields and reads them back from the bound views.
 * The second test adds a visit and a header user to the view model's lists and sets the empty
 * flag. It then finds the lists under the content frame and the header and counts their items.
 */
package com.torletor.hiyo.ui.mvvm.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.databinding.ActivityLikeYouBinding;
import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.BackendServer;

/**
 * The visitors page gets its binding from DataBindingUtil with every view of its layout mapped;
 * the send button's label, the header's title, the visits and the header users set on its view
 * model show in their own views.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeYouActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }


    @Test
    public void bindsItsViewsAndShowsEachTextInItsPlace() throws Exception {
        LikeYouActivity page = Robolectric.buildActivity(LikeYouActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The inflated layout is the first child of android.R.id.content, and that root view is
        // the one DataBindingUtil.getBinding is given.
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ViewDataBinding found = DataBindingUtil.getBinding(root);
        assertTrue(found instanceof ActivityLikeYouBinding);
        ActivityLikeYouBinding binding = (ActivityLikeYouBinding) found;
        // getFields returns only public fields, inherited ones included. Every View-typed field
        // must be non-null, so a view missing from the binding fails with its field name as the
        // message.
        for (Field field : ActivityLikeYouBinding.class.getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(binding));
            }
        }

        // Values set here appear in the views only because the page binds this same view model
        // instance.
        LikeYouViewModel viewModel = page.getViewModel(LikeYouViewModel.class);
        viewModel.titleText.setValue("Send to all");
        viewModel.subtitleText.setValue("2 visitors");
        viewModel.footerText.setValue("sjapp://vip.pop.html");
        // The values set above reach the views only after this idle, so the texts are read after
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // titleText is the send button's label, subtitleText the header's title; footerText is the
        // send button's link and shows nowhere.
        TextView sendLabel = (TextView) binding.bottomLayout.getChildAt(0);
        assertEquals("Send to all", sendLabel.getText().toString());
        assertEquals("2 visitors", binding.countText.getText().toString());
        // Guards against the label also landing in the header's titleText.
        assertNotEquals("Send to all", binding.titleText.getText().toString());
        assertNotEquals("sjapp://vip.pop.html", binding.tipText.getText().toString());
    }

    @Test
    public void listsTheVisitsAndTheHeaderUsers() throws Exception {
        LikeYouActivity page = Robolectric.buildActivity(LikeYouActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityLikeYouBinding binding = (ActivityLikeYouBinding) DataBindingUtil.getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        LikeYouViewModel viewModel = page.getViewModel(LikeYouViewModel.class);

        // Only the name and text of the visit are set; its other fields keep their defaults.
        VisitorBean.DetailsBean visit = new VisitorBean.DetailsBean();
        visit.setNickName("Alice");
        visit.setText("Alice visited you");
        viewModel.visitorDetails.add(visit);
        VisitorBean.VisitorMsgBean.MsgUsersBean user = new VisitorBean.VisitorMsgBean.MsgUsersBean();
        user.setAccountId("7");
        viewModel.topUsers.add(user);
        // Even with isEmptyField true, the header and the bottom bar are expected to stay visible,
        // as the last two assertions check.
        viewModel.isEmptyField.set(true);
        shadowOf(Looper.getMainLooper()).idle();

        // The visits list is looked for inside contentFrame and the header list under countText's
        // parent, so the two lists are searched in separate subtrees.
        RecyclerView visits = findList(binding.contentFrame);
        assertNotNull(visits);
        assertEquals(1, visits.getAdapter().getItemCount());
        RecyclerView header = findList((ViewGroup) binding.countText.getParent());
        assertNotNull(header);
        assertEquals(1, header.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) binding.countText.getParent()).getVisibility());
        assertEquals(View.VISIBLE, binding.bottomLayout.getVisibility());
    }

    /**
     * Searches children in order and depth-first, never testing group itself. It returns the first
     * RecyclerView found, or null when there is none.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView inner = findList((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
