package com.rentenix.name.Activity;

import android.os.Bundle;

import com.syneno.BeutyActivity;

import java.util.ArrayList;

/**
 * The beauty screen of the camera flow: the picture arrives as "imagePath" and is handed on to
 * BeutyActivity's "KEY_DATA_RESULT" list.
 */
public class Activity_Beauty extends BeutyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<String> lstPaths = new ArrayList<>();
        lstPaths.add(getIntent().getStringExtra("imagePath"));
        // Put into the intent before super.onCreate, so it is there when the base screen starts; a
        // missing extra adds a null entry.
        getIntent().putStringArrayListExtra("KEY_DATA_RESULT", lstPaths);
        super.onCreate(savedInstanceState);
    }
}
