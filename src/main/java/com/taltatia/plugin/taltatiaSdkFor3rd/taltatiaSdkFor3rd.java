/*
 * Bridges the Cordova web layer and the Android app that started this activity: one action returns
 * the request string sent in the launch intent, the other sends a result string back and closes
 * the activity. Unrecognized actions return false so Cordova reports them as invalid.
 */
package com.taltatia.plugin.taltatiaSdkFor3rd;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class taltatiaSdkFor3rd extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {


        boolean actionValid = true;

        if (action.equals("get3rdRequestBy3rdApp")) {
            get3rdRequestBy3rdApp(callbackContext);
        }else if (action.equals("endWith3rdResultBy3rdApp")) {
            // A missing first argument makes getString throw JSONException, which leaves execute.
            endWith3rdResultBy3rdApp(args.getString(0),callbackContext);
        }
        else {
            actionValid = false;
        }

        return actionValid;
    }

    private void get3rdRequestBy3rdApp(CallbackContext callbackContext){

        // Null when the launching intent lacks this extra; passed to success as is.
        String requestBy3rdApp = cordova.getActivity().getIntent().getStringExtra("3rdRequestBy3rdApp");
        callbackContext.success(requestBy3rdApp);
    }

    private void endWith3rdResultBy3rdApp(String resultBy3rdApp,CallbackContext callbackContext) {

        Intent intent=new Intent();
        intent.putExtra("3rdResultBy3rdApp", resultBy3rdApp);
        // setResult must precede finish so the result reaches the caller.
        cordova.getActivity().setResult(Activity.RESULT_FIRST_USER, intent);
        cordova.getActivity().finish();
        callbackContext.success();
    }




}
