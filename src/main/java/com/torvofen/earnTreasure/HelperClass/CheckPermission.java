package com.torvofen.earnTreasure.HelperClass;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class CheckPermission  {

    /**
     * True only when fine location is granted. Coarse location alone returns false.
     */
    public static  boolean checkPermission(Activity context){
     return    (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * When a rationale is due, a toast explains it before the request. The result arrives in the
     * activity tagged with reqCode.
     */
    public static void requestPermission(Activity context,int reqCode){

        if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            // Show an explanation to the user, then request the permission.
            Toast.makeText(context, "GPS permission allows us to access location data.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    reqCode);

        } else {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    reqCode);
        }

    }
}
