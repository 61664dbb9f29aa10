package com.torletor.hiyo;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import pay.PayResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildChainTest {
    @Test
    public void resourcesAndFirstCommitCodeLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Hiyo", app.getString(R.string.app_name));
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        assertEquals("6001", new PayResult(raw).getResultStatus());
    }
}
