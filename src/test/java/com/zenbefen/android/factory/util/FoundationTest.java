package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zenbefen.android.factory.ModuleFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void routerOpensTheLinkedScreenWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "7");
        params.put("mxu_params", "a=1&id=42");
        String link = Go2Util.join("special5", "ModuleFragment", params);
        assertEquals("special5#ModuleFragment?id=7&mxu_params=a%3D1%26id%3D42", link);
        Bundle bundle = new Bundle();
        bundle.putString("title", "T");
        Go2Util.goTo(app, link, null, null, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ModuleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("special5", intent.getStringExtra("sign"));
        assertEquals("a=1&id=42", intent.getStringExtra("mxu_params"));
        assertEquals("T", intent.getStringExtra("title"));

        // a screen that is not in this app is asked for by its name
        Go2Util.goTo(app, Go2Util.join("news", "CommentEdit", null), null, null, null);
        assertEquals("com.zenbefen.android.factory.CommentEditActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // an outlink wins over the link, and an outside address is opened as a view of it
        Go2Util.goTo(app, link, "http://example.org/a", null, null);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.org/a", intent.getDataString());
        // no class name and no configured detail screen: the link itself is asked for
        Go2Util.goTo(app, "harvest#?id=5", null, null, null);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("harvest#?id=5", intent.getDataString());
        assertEquals("5", intent.getStringExtra("id"));
    }

    @Test
    public void configurationPathsWalkNestedValues() {
        Map<String, String> module = ConfigureUtils.toMap(
                "{\"attrs\":{\"_listStyleSet\":{\"36\":{\"indexPicRadian\":\"6\"}},\"x\":\"1\"},\"api\":{\"list\":\"a/list\",\"abs\":\"http://h/b?k=1\"}}");
        assertEquals("6", ConfigureUtils.getMultiValue(module, "attrs/_listStyleSet/36/indexPicRadian", "0"));
        assertEquals("1", ConfigureUtils.getMultiValue(module, "attrs//x", "0"));
        assertEquals("0", ConfigureUtils.getMultiValue(module, "attrs/x/y", "0"));
        assertEquals("0", ConfigureUtils.getMultiValue(module, "attrs/none", "0"));
        assertEquals("0", ConfigureUtils.getMultiValue(null, "attrs/x", "0"));
        assertEquals(6, ConfigureUtils.getMultiNum(module, "attrs/_listStyleSet/36/indexPicRadian", 0));
        assertNull(ConfigureUtils.getModuleData("no_such_module"));

        Map<String, String> api = ConfigureUtils.toMap(module.get("api"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("offset", "20");
        params.put("q", "a b");
        assertEquals(ConfigureUtils.config_map.get(ConfigureUtils.API_BASE) + "a/list?&offset=20&q=a%20b",
                ConfigureUtils.getUrl(api, "list", params));
        assertEquals("http://h/b?k=1", ConfigureUtils.getUrl(api, "abs"));
        assertEquals("", ConfigureUtils.getUrl(api, "none"));
    }
}
