package com.torletor.hiyo.ui.mvvm.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.databinding.ActivityLikeYouBinding;
import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.BackendServer;

/**
 * The visitors page gets its binding from DataBindingUtil with every view of its layout mapped,
 * and a title set on its view model shows in the title view.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeYouActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.current() != null ? BackendServer.current() : new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
    }


    @Test
    public void bindsItsViewsAndShowsTheTitle() throws Exception {
        LikeYouActivity page = Robolectric.buildActivity(LikeYouActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ViewDataBinding found = DataBindingUtil.getBinding(root);
        assertTrue(found instanceof ActivityLikeYouBinding);
        ActivityLikeYouBinding binding = (ActivityLikeYouBinding) found;
        for (Field field : ActivityLikeYouBinding.class.getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(binding));
            }
        }

        page.getViewModel(LikeYouViewModel.class).titleText.setValue("Send to all");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Send to all", binding.titleText.getText().toString());
    }
}
