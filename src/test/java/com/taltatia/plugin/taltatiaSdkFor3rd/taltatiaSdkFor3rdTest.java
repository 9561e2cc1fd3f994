/*
 * Robolectric tests drive the taltatiaSdkFor3rd plugin through a real PluginManager, using a web
 * view stub that keeps the last result sent back. Each test prepares the activity, runs one action
 * through exec, then checks the returned status ordinal and the activity's extras, result code or
 * finishing state.
 */
package com.taltatia.plugin.taltatiaSdkFor3rd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import java.util.List;
import org.apache.cordova.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class taltatiaSdkFor3rdTest {
    AppCompatActivity activity = new AppCompatActivity();
    PluginResult result;

    // Runs the action as Cordova's host does and returns what JavaScript would get.
    int exec(String action, String args) {
        // A fresh manager per call gives each call a new plugin instance, so only the activity is
        // shared between calls within a test.
        new PluginManager(new CordovaWebViewImpl(null) {
            @Override public void sendPluginResult(PluginResult r, String id) { result = r; }
        }, new CordovaInterfaceImpl(activity), List.of(new PluginEntry("taltatiaSdkFor3rd", taltatiaSdkFor3rd.class.getName(), false)))
                .exec("taltatiaSdkFor3rd", action, "cb", args);
        // Reads whichever result the plugin last sent; the field is not cleared between calls.
        return result.getStatus();
    }

    @Test public void getsRequestOfLaunchingApp() {
        // The plugin reads the request from the activity's launch intent, so it must be set before
        // exec.
        activity.setIntent(new Intent().putExtra("3rdRequestBy3rdApp", "req"));
        assertEquals(PluginResult.Status.OK.ordinal(), exec("get3rdRequestBy3rdApp", "[]"));
        assertEquals("req", result.getStrMessage());
    }

    @Test public void endsWithResult() {
        assertEquals(PluginResult.Status.OK.ordinal(), exec("endWith3rdResultBy3rdApp", "[\"res\"]"));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("res", shadowOf(activity).getResultIntent().getStringExtra("3rdResultBy3rdApp"));
        assertTrue(activity.isFinishing());
    }

    @Test public void refusesUnknownActionAndMissingArgument() {
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec("other", "[]"));
        // Here the args array "[]" has no string at index 0, which gives a JSON_EXCEPTION status.
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), exec("endWith3rdResultBy3rdApp", "[]"));
        // Neither refused call may finish the activity.
        assertFalse(activity.isFinishing());
    }
}
