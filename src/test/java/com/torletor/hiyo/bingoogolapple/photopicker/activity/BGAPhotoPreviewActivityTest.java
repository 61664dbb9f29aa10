package com.torletor.hiyo.bingoogolapple.photopicker.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import server.BackendServer;

/**
 * Photo preview (job 24): a post's second photo, tapped, opens the preview on that photo, each
 * photo a full page, numbered "2/2".
 */
@RunWith(RobolectricTestRunner.class)
public class BGAPhotoPreviewActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void opensOnTheTappedPhoto() {
        Phone.logIn(Phone.member(server, "13800002401", "Ann", "FEMALE"));
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(server.baseUrl() + "files/a.jpg", server.baseUrl() + "files/b.jpg"));
        Activity preview = Robolectric.buildActivity(BGAPhotoPreviewActivity.class,
                new BGAPhotoPreviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                        .setPhotos(photos).setFrom("topic").setCurrentPosition(1).build()).setup().get();

        ViewPager2 pager = preview.findViewById(R.id.hvp_photo_preview_content);
        Phone.waitFor(() -> Phone.findId(R.id.tv_photo_preview_num) != null
                && "2/2".contentEquals(((TextView) Phone.findId(R.id.tv_photo_preview_num)).getText()));
        assertEquals(1, pager.getCurrentItem());
    }
}
